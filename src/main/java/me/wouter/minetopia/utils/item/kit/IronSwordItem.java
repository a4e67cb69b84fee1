/*
 * create builds a fresh one-item IRON_SWORD stack with no meta on each call, so each caller gets
 * its own copy.
 */
package me.wouter.minetopia.utils.item.kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class IronSwordItem implements Skidder {

    @WhyDoYouSkid
    public IronSwordItem() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack create() {
        return new ItemStack(Material.IRON_SWORD);
    }
}
