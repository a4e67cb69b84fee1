package me.wouter.minetopia.projectile.guard;

import me.wouter.minetopia.listeners.DamageListener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The ArmorDurabilityListener class listens for PlayerItemDamageEvent
 * and prevents item damage for specific players while updating their
 * armor counts in the DamageListener.
 */
@WhyDoYouSkid
public class ArmorDurabilityListener implements Listener, Skidder {

    // Event handler to process player item damage events.
    @EventHandler
    @WhyDoYouSkid
    public void onItemDamage(PlayerItemDamageEvent event) {
        // Check if the player has an entry in the armor counts.
        if (DamageListener.armorCounts.keySet().contains(event.getPlayer().getUniqueId())) {
            // Cancel the item damage event.
            event.setCancelled(true);

            // Decrement the armor count for this player.
            int armorCount = DamageListener.armorCounts.get(event.getPlayer().getUniqueId()) - 1;

            // Remove the player's armor count entry.
            DamageListener.armorCounts.remove(event.getPlayer().getUniqueId());

            // If there are remaining armor counts, update the map.
            if (armorCount > 0) {
                DamageListener.armorCounts.put(event.getPlayer().getUniqueId(), armorCount);
            }
        }
    }

    // Constructor for the ArmorDurabilityListener class.
    @WhyDoYouSkid
    public ArmorDurabilityListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
