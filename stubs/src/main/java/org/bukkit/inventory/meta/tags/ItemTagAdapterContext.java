// Stand-in for org.bukkit.inventory.meta.tags.ItemTagAdapterContext (Bukkit API): makes nested tag containers.
package org.bukkit.inventory.meta.tags;

public interface ItemTagAdapterContext {
}
