/*
 * Blocks hotbar slot changes and item drops for players whose name is a key in Main.messageCache.
 * For other players, it removes dropped items whose display name equals a translated label or
 * contains two decoded markers. Both handlers look up the cache by player name, not UUID.
 */
package me.wouter.minetopia.features.playermenu;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PlayerMenuListener implements Listener, Skidder {

    @WhyDoYouSkid
    public PlayerMenuListener() {}

    @EventHandler
    @WhyDoYouSkid
    public void onItemHeld(PlayerItemHeldEvent event) {
        if (Main.messageCache.containsKey(event.getPlayer().getName())) {
            // Cancelling keeps the held slot unchanged while the player's name stays in the cache.
            event.setCancelled(true);
        }
    }

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onItemDrop(PlayerDropItemEvent event) {
        // Check if the player is in the cache
        if (Main.messageCache.containsKey(event.getPlayer().getName())) {
            event.setCancelled(true);
            // The return keeps a cancelled drop from being inspected or removed below.
            return;
        }

        // Remove dropped items whose display name marks them as menu items
        ItemStack item = event.getItemDrop().getItemStack();
        // The display-name check guards getDisplayName. The first condition compares against text
        // translated for the dropping player, and the second needs both markers present at once.
        if (item.getItemMeta().hasDisplayName()) {
            String name = item.getItemMeta().getDisplayName();
            if (name.equals(MessageTranslator.translateForSender(event.getPlayer(), SDBPlayer.H("")))
                    || (name.contains(API.decodeString("")) && name.contains(SDBPlayer.H("")))) {
                // The drop itself is not cancelled, so removing the dropped entity takes the item
                // out of both the inventory and the world.
                event.getItemDrop().remove();
            }
        }
    }

}
