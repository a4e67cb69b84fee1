package me.wouter.minetopia.utils.particle;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This is an inventory holder with an attached item stack
 * The usage for this class is attaching the item stack to the menu
 *
 */
@WhyDoYouSkid
public class ParticleMenuHolder implements InventoryHolder, Skidder {

    @WhyDoYouSkid
    ItemStack item;

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public Inventory getInventory() {
        return null;
    }

    @WhyDoYouSkid
    public ItemStack getItem() {
        return item;
    }

    @WhyDoYouSkid
    public ParticleMenuHolder(ItemStack item) {
        this.item = item;
    }
}
