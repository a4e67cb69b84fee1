/*
 * Handles two kinds of block click. When its flag is on, one handler blocks items whose type name
 * contains a fragment from being used on the protected block. The other turns wand clicks into the
 * two region corner positions stored in PlayerLocations.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.protection.commands.WandCommand;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class InteractListener implements Listener, Skidder {

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteract(PlayerInteractEvent event) {
        // When the flag is off, this whole handler is disabled.
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) return;
        if (event.getClickedBlock() == null || event.getItem() == null) return;

        // Only blocks of the protected menu item's material are guarded, and any other block is
        // ignored.
        if (MenuItems.PROTECTED_BLOCK.getMaterial() != event.getClickedBlock().getType()) return;

        if (event.getItem().getType().toString().contains(wouter.is.cool.SDBPlayer.H(""))) {
            event.setCancelled(true);
        }
    }

    // The region wand (WandCommand): a left-clicked block becomes the first position, a right-clicked block the second
    @EventHandler
    @WhyDoYouSkid
    public void onWandInteract(PlayerInteractEvent event) {
        if (event.getClickedBlock() == null || !WandCommand.isWand(event.getItem())) return;
        boolean first = event.getAction() == Action.LEFT_CLICK_BLOCK;
        if (!first && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // Cancelling stops a left click from breaking the block and a right click from using it.
        event.setCancelled(true);
        // The block's location is stored as the first corner on a left click and as the second on
        // a right click.
        PlayerLocations.setLocation(event.getPlayer(), first, event.getClickedBlock().getLocation());
        event.getPlayer().sendMessage(MessageTranslator.translateForSender(event.getPlayer(), SDBPlayer.H("")).replaceAll(API.decodeString(""), SDBPlayer.H("")));
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public InteractListener() {}
}
