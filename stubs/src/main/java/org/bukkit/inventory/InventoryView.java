// Stand-in for org.bukkit.inventory.InventoryView (Bukkit API): what a player sees with an inventory open: the top
// inventory above the player's own, numbered by raw slots (top first).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract InventoryType getType();

    public void setItem(int slot, ItemStack item) {
        // An OUTSIDE slot does nothing here, while Bukkit drops the item naturally at the player's
        // location.
        if (slot == OUTSIDE) {
            return;
        }
        if (slot < getTopInventory().getSize()) {
            getTopInventory().setItem(convertSlot(slot), item);
        } else {
            getBottomInventory().setItem(convertSlot(slot), item);
        }
    }

    public ItemStack getItem(int slot) {
        if (slot == OUTSIDE) {
            return null;
        }
        if (slot < getTopInventory().getSize()) {
            return getTopInventory().getItem(convertSlot(slot));
        }
        return getBottomInventory().getItem(convertSlot(slot));
    }

    public final ItemStack getCursor() {
        return getPlayer().getItemOnCursor();
    }

    public int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }
        int slot = rawSlot - numInTop;
        if (getType() == InventoryType.CRAFTING) {
            if (slot < 4) {
                return 39 - slot;
            }
            slot -= 4;
        }
        if (slot >= 27) {
            slot -= 27;
        } else {
            slot += 9;
        }
        return slot;
    }

    public final int countSlots() {
        return getTopInventory().getSize() + getBottomInventory().getSize();
    }

    public final String getTitle() {
        return getTopInventory().getTitle();
    }
}
