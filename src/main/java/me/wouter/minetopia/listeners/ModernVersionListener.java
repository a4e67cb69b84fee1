/*
 * Restricts glide toggling to spots above a column of the configured support material.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

// Cancels a player's glide toggle unless the four blocks below are all of the configured material.
@WhyDoYouSkid
public class ModernVersionListener implements Listener, Skidder {
    @WhyDoYouSkid
    public ModernVersionListener() {
    }

    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @EventHandler
    public void onToggleGlide(final EntityToggleGlideEvent event) {
        // Non-players, players already gliding (so ending a glide is never blocked) and a true
        // config flag all leave the event untouched.
        if (!(event.getEntity() instanceof Player) || ((Player) event.getEntity()).isGliding() || Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) return;

        boolean allBelowMatch = false;

        // Check the four blocks below the entity
        Block block = event.getEntity().getLocation().getBlock().getRelative(BlockFace.DOWN);
        // Walks from the block under the feet down four blocks. The first block of another type
        // cancels the toggle, so for example support, support, stone is rejected.
        for (int i = 0; i < 4; i++) {
            if (block != null && block.getType() != MenuItems.SUPPORT.getMaterial()) {
                allBelowMatch = false;
                break;
            } else {
                allBelowMatch = true;
                block = block.getRelative(BlockFace.DOWN);
            }
        }

        if (!allBelowMatch) event.setCancelled(true);
    }
}
