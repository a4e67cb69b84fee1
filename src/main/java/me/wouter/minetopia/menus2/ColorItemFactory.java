/*
 * Builds a named, dyed item of the given material through ItemBuilder.
 */
package me.wouter.minetopia.menus2;

import me.wouter.minetopia.utils.items.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Dyed leather items for the loot crate defaults
 */
@WhyDoYouSkid
public class ColorItemFactory implements Skidder {

    @WhyDoYouSkid
    public ColorItemFactory() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack createColorItem(Material material, int rgb, String name) {
        // Color.fromRGB throws IllegalArgumentException for values with bits set above the low 24;
        // 0xFF0000, for example, gives pure red.
        return new ItemBuilder(material).setColor(Color.fromRGB(rgb)).setName(name).getItemStack();
    }
}
