// Stand-in for org.bukkit.inventory.meta.LeatherArmorMeta (Bukkit API): the colour of leather armour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {

    void setColor(Color color);

    @Override
    LeatherArmorMeta clone();
}
