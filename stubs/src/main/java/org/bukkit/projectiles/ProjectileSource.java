// Stand-in for org.bukkit.projectiles.ProjectileSource (Bukkit API): whatever can shoot projectiles.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
