// Stand-in for org.bukkit.Particle (Bukkit API): particle kinds (those the plug-in names).
package org.bukkit;

public enum Particle {
    DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, FLAME, HEART, NOTE, REDSTONE, SLIME, SMOKE_NORMAL
}
