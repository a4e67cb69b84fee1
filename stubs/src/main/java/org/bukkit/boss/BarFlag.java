// Stand-in for org.bukkit.boss.BarFlag (Bukkit API): boss bar flags.
package org.bukkit.boss;

public enum BarFlag {
}
