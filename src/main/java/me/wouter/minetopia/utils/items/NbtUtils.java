/*
 * Reads a value from an item's stored data by following the given path keys, handing the work to
 * ItemDataUtils.get.
 */
package me.wouter.minetopia.utils.items;

import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class NbtUtils extends ItemDataUtils {

    @WhyDoYouSkid
    public static Object getTag(ItemStack item, Object... path) {
        return get(item, path);
    }
}
