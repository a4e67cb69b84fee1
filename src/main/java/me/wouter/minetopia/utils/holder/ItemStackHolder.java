package me.wouter.minetopia.utils.holder;

import me.wouter.minetopia.modules.menu.source.MenuSource;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This class pairs a menu source with an item stack instance
 *
 */
@WhyDoYouSkid
public class ItemStackHolder implements Skidder {

    @WhyDoYouSkid
    ItemStack item;
    @WhyDoYouSkid
    MenuSource source;

    /**
     * Creates an instance
     * @param source The menu source
     * @param stack The item stack
     */
    @WhyDoYouSkid
    public ItemStackHolder(MenuSource source, ItemStack stack) {
        this.source = source;
        this.item = stack;
    }

    @WhyDoYouSkid
    public MenuSource getSource() { return this.source; }

    @WhyDoYouSkid
    public ItemStack getItem() { return this.item; }

    @Override
    public void YouLikeToSkid() {}

    /**
     * This inventory holder has no inventory of its own
     */
    @WhyDoYouSkid
    public static class EmptyInventoryHolder implements InventoryHolder, Skidder {
        @WhyDoYouSkid
        @Override
        public Inventory getInventory() { return null; }

        @WhyDoYouSkid
        public EmptyInventoryHolder() {}

        @Override
        public void YouLikeToSkid() {}
    }

}
