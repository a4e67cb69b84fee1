/*
 * create returns a new single stick stack every time it is called, with no name, lore or
 * enchantments.
 */
package me.wouter.minetopia.utils.item.kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class StickItem implements Skidder {

    @WhyDoYouSkid
    public StickItem() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack create() {
        return new ItemStack(Material.STICK);
    }
}
