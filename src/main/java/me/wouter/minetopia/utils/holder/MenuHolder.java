package me.wouter.minetopia.utils.holder;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This inventory holder can contain an object and can be used on any menu
 *
 */
@WhyDoYouSkid
public class MenuHolder implements InventoryHolder, Skidder {

    @WhyDoYouSkid
    Object value;

    @WhyDoYouSkid
    public Object getValue() {
        return value;
    }

    @WhyDoYouSkid
    @Override
    public Inventory getInventory() {
        return null;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public MenuHolder(Object value) {
        this.value = value;
    }

}
