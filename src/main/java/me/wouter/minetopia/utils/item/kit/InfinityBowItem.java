/*
 * create starts from BowItem's plain bow and adds Infinity at level 1 with addUnsafeEnchantment,
 * which skips Bukkit's level and item checks. Each call gives a new stack.
 */
package me.wouter.minetopia.utils.item.kit;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class InfinityBowItem implements Skidder {

    @WhyDoYouSkid
    public InfinityBowItem() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack create() {
        ItemStack bow = BowItem.create();
        bow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
        return bow;
    }
}
