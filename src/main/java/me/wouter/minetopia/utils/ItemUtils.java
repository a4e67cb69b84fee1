package me.wouter.minetopia.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Item lookups for the note and repair commands
 */
@WhyDoYouSkid
public class ItemUtils implements Skidder {

    @WhyDoYouSkid
    public ItemUtils() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static me.wouter.minetopia.utils.items.MenuItems getItem(String name) {
        return me.wouter.minetopia.utils.items.MenuItems.fromString(name);
    }

    @WhyDoYouSkid
    public static class ItemValidator {

        // Whether the item is the placeholder that stands for a note that is switched off
        @WhyDoYouSkid
        public static boolean isValid(ItemStack item) {
            return me.wouter.minetopia.utils.items.MenuItems.PLACEHOLDER.matches(item);
        }
    }

    @WhyDoYouSkid
    public static class MenuItems {

        @WhyDoYouSkid
        public static Material getEmptyMaterial() {
            return me.wouter.minetopia.utils.items.MenuItems.getEmptyMaterial();
        }
    }
}
