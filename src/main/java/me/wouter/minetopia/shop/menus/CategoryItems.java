/*
 * Builds a stack of the given material and amount, with a display name and a one-line lore.
 */
package me.wouter.minetopia.shop.menus;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Counted items of a category menu, to take
 */
@WhyDoYouSkid
public class CategoryItems implements Skidder {

    @WhyDoYouSkid
    public enum Category {
        EvviRia, GCKOliT, C2Bly7d
    }

    @WhyDoYouSkid
    public CategoryItems() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack createItem(Material material, String name, int amount, String lore) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // Arrays.asList with a single string gives a lore of exactly one line; a null lore becomes
        // a one-element list holding null.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
