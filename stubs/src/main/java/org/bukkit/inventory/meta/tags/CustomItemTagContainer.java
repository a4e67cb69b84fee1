// Stand-in for org.bukkit.inventory.meta.tags.CustomItemTagContainer (Bukkit API): values a plug-in keeps on an item.
package org.bukkit.inventory.meta.tags;

import org.bukkit.NamespacedKey;

public interface CustomItemTagContainer {
    <T, Z> void setCustomTag(NamespacedKey key, ItemTagType<T, Z> type, Z value);

    <T, Z> boolean hasCustomTag(NamespacedKey key, ItemTagType<T, Z> type);

    <T, Z> Z getCustomTag(NamespacedKey key, ItemTagType<T, Z> type);

    void removeCustomTag(NamespacedKey key);

    boolean isEmpty();
}
