// Stand-in for org.bukkit.entity.Firework (Bukkit API): a firework rocket.
package org.bukkit.entity;

public interface Firework extends Entity {
}
