// Stand-in for org.bukkit.inventory.EntityEquipment (Bukkit API): what a living entity wears and holds.
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);
}
