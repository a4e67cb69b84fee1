/*
 * Right-clicking an armor stand in a configured world while holding an item other than air cancels
 * the normal interaction and opens an ArmorStandMenu built for that item on that stand.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.help.ArmorStandMenu;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class EntityListener implements Listener, Skidder {

    @WhyDoYouSkid
    public EntityListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    // Right-clicking an armor stand with an item opens the armor stand menu for that item
    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        if (!(event.getRightClicked() instanceof ArmorStand)) return;
        Player player = event.getPlayer();
        // Worlds are matched by looking up the player's world name as a path in the world config.
        if (!Main.worldConfig.getConfig().contains(player.getWorld().getName())) return;
        ItemStack item = Main.getHeldItem(player);
        if (item == null || item.getType() == Material.AIR) return;

        // Cancels first so the stand does not also swap equipment with the player's hand.
        event.setCancelled(true);
        new ArmorStandMenu(item).openMenu(player, (ArmorStand) event.getRightClicked());
    }
}
