// Stand-in for org.bukkit.entity.Arrow (Bukkit API): a projectile.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
