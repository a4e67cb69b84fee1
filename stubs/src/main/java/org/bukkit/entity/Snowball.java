// Stand-in for org.bukkit.entity.Snowball (Bukkit API): a projectile.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
