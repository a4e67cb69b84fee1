package me.wouter.minetopia.utils.menu;

import me.wouter.minetopia.shop.menus.ItemEditor;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * One edit of an item: what is changed and on which item
 */
@WhyDoYouSkid
public class ItemEdit implements Skidder {

    @WhyDoYouSkid
    ItemEditor.EditMode mode;

    @WhyDoYouSkid
    ItemStack item;

    @WhyDoYouSkid
    public ItemEdit(ItemEditor.EditMode mode, ItemStack item) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void YouLikeToSkid() {}

    /**
     * Holder of the item edit menu
     */
    @WhyDoYouSkid
    public static class EditHolder implements InventoryHolder, Skidder {

        @WhyDoYouSkid
        @Override
        public Inventory getInventory() {
            return null;
        }

        @Override
        public void YouLikeToSkid() {}
    }
}
