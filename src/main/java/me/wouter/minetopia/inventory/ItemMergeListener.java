/*
 * Cancels every item-merge event while a boolean in the plugin config is true, keeping dropped
 * stacks separate.
 */
package me.wouter.minetopia.inventory;

import me.wouter.minetopia.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemMergeEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ItemMergeListener implements Listener, Skidder {

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onItemMerge(ItemMergeEvent event) {
        // The flag is read from the loaded config on each event, so merges resume once it becomes
        // false.
        if (Main.plugin.getConfig().getBoolean(API.H(""))) event.setCancelled(true);
    }

    @WhyDoYouSkid
    public ItemMergeListener() {}
}
