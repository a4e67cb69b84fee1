// Stand-in for org.bukkit.boss.BarStyle (Bukkit API): boss bar styles.
package org.bukkit.boss;

public enum BarStyle {
    SEGMENTED_20
}
