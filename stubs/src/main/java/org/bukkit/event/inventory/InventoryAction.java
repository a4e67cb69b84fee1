// Stand-in for org.bukkit.event.inventory.InventoryAction (Bukkit API): what an inventory click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR,
    DROP_ALL_CURSOR, MOVE_TO_OTHER_INVENTORY
}
