// Stand-in for org.bukkit.inventory.ItemFactory (Bukkit API): makes the item meta for each material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {
    ItemMeta getItemMeta(Material material);

    boolean isApplicable(ItemMeta meta, Material material);

    boolean equals(ItemMeta meta1, ItemMeta meta2);

    ItemMeta asMetaFor(ItemMeta meta, Material material);

    // Not in the real interface (the real server deserializes through its serialization registry): reads back a meta
    // written by ItemMeta.serialize().
    ItemMeta deserializeMeta(java.util.Map<String, Object> map);
}
