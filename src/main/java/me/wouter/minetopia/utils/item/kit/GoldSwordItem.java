/*
 * create builds a fresh stack of one GOLD_SWORD on each call, so callers may change it without
 * affecting later ones.
 */
package me.wouter.minetopia.utils.item.kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class GoldSwordItem implements Skidder {

    @WhyDoYouSkid
    public GoldSwordItem() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack create() {
        return new ItemStack(Material.GOLD_SWORD);
    }
}
