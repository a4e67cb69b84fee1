/*
 * Inventory holder that carries a list of strings for a menu and exposes it both as its entries
 * and, through SlotMenuHolder, as its values.
 */
package me.wouter.minetopia.utils.holder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import me.wouter.minetopia.utils.menu.SlotMenuHolder;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This inventory holder contains a list of string values
 *
 */
@WhyDoYouSkid
public class StringListHolder implements InventoryHolder, SlotMenuHolder, Skidder {

    @WhyDoYouSkid
    List<String> entries = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later changes by either side show on the other; a null
     * argument leaves entries null.
     */
    @WhyDoYouSkid
    public StringListHolder(List<String> entries) {
        this.entries = entries;
    }

    @WhyDoYouSkid
    public List<String> getEntries() {
        return this.entries;
    }

    @WhyDoYouSkid
    @Override
    public List<String> getValues() {
        return getEntries();
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public Inventory getInventory() {
        return null;
    }
}
