// Stand-in for org.bukkit.entity.ArmorStand (Bukkit API): an armour stand.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
}
