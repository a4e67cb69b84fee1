// Stand-in for org.bukkit.inventory.meta.ItemMeta (Bukkit API): an item's display name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;

/**
 * Unlike Bukkit's ItemMeta, this stub has no item flag methods, no hasEnchants and no getEnchants.
 */
public interface ItemMeta extends Cloneable, ConfigurationSerializable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    int getEnchantLevel(Enchantment ench);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment ench);

    org.bukkit.inventory.meta.tags.CustomItemTagContainer getCustomTagContainer();

    ItemMeta clone();
}
