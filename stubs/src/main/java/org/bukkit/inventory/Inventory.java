// Stand-in for org.bukkit.inventory.Inventory (Bukkit API): slots of item stacks with a title and a holder.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    int getMaxStackSize();

    String getName();

    String getTitle();

    InventoryType getType();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    ItemStack[] getContents();

    boolean contains(Material material);

    int firstEmpty();

    InventoryHolder getHolder();
}
