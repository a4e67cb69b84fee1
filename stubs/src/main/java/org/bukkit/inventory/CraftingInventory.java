// Stand-in for org.bukkit.inventory.CraftingInventory (Bukkit API): a crafting grid with its result slot.
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {

    void setResult(ItemStack newResult);
}
