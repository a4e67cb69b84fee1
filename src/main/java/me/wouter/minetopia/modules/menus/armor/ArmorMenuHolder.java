package me.wouter.minetopia.modules.menus.armor;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

/**
 * Holder of the armour-stand menu: the stand's equipment and the item offered to it
 */
@WhyDoYouSkid
public interface ArmorMenuHolder {

    @WhyDoYouSkid
    EntityEquipment getEquipment();

    @WhyDoYouSkid
    ItemStack getItem();
}
