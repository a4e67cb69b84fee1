/*
 * Blocks crafting in worlds named in Main.worldConfig; a config flag or a permission exempts the
 * crafter, otherwise the result slot shows MenuItems.BLOCKED_RESULT and the craft is cancelled.
 */
package me.wouter.minetopia.inventory;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class CraftItemListener implements Listener, Skidder {

    @WhyDoYouSkid
    public CraftItemListener() {}

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onCraftItem(CraftItemEvent event) {
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H("")))
            return;

        if (event.getWhoClicked().hasPermission(API.H(""))) return;
        // Worlds absent from the world config are not restricted, so crafting there proceeds
        // normally.
        if (!Main.worldConfig.getConfig().contains(event.getWhoClicked().getWorld().getName())) return;

        // The result slot shows the blocked item in place of the recipe output.
        event.getInventory().setResult(MenuItems.BLOCKED_RESULT.copy());
        event.setCancelled(true);

    }
}
