// Stand-in for org.bukkit.entity.Item (Bukkit API): a dropped item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
