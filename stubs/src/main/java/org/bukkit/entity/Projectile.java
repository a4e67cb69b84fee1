// Stand-in for org.bukkit.entity.Projectile (Bukkit API): an entity shot by a source.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
}
