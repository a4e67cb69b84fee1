/*
 * Inventory holder that tags an open menu with any value and, if given, a phone menu type, so code
 * handling the menu's events can read both back. getValue, getData and getId all return the same
 * stored value.
 */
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

    /**
     * Stays null when the single-argument constructor is used.
     */
    @WhyDoYouSkid
    MenuType type;

    /**
     * The phone menus, told apart by the phone listener
     */
    @WhyDoYouSkid
    public enum MenuType {
        CONTACTS, CONTACT_LIST, ENTRIES_MENU, ENTRIES_PAGE
    }

    @WhyDoYouSkid
    public Object getValue() {
        return value;
    }

    /**
     * Returns null, so the holder only carries data and has no inventory of its own.
     */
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

    @WhyDoYouSkid
    public MenuHolder(Object value, MenuType type) {
        this.value = value;
        this.type = type;
    }

    @WhyDoYouSkid
    public MenuType getType() {
        return type;
    }

    @WhyDoYouSkid
    public Object getData() {
        return getValue();
    }

    @WhyDoYouSkid
    public Object getId() {
        return getValue();
    }

}
