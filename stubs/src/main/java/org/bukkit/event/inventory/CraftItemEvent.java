// Stand-in for org.bukkit.event.inventory.CraftItemEvent (Bukkit API): a player takes the result of a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(InventoryView what, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(what, type, slot, click, action);
    }

    @Override
    public CraftingInventory getInventory() {
        return (CraftingInventory) getView().getTopInventory();
    }
}
