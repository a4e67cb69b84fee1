// Stand-in for org.bukkit.boss.BarColor (Bukkit API): boss bar colours.
package org.bukkit.boss;

public enum BarColor {
    RED
}
