package me.wouter.minetopia.utils.items;

import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

/**
 * Something that hands out an item to build from (ItemBuilder takes it; MenuItems is one)
 */
@WhyDoYouSkid
public interface ItemWrapper {

    @WhyDoYouSkid
    ItemStack getItem();
}
