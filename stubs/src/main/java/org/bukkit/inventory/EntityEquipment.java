// Stand-in for org.bukkit.inventory.EntityEquipment (Bukkit API): what a living entity wears and holds.
package org.bukkit.inventory;

import org.bukkit.entity.Entity;

public interface EntityEquipment {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);

    ItemStack getLeggings();

    ItemStack getBoots();

    ItemStack[] getArmorContents();

    void clear();

    Entity getHolder();
}
