// Stand-in for org.bukkit.inventory.InventoryHolder (Bukkit API): whatever an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
