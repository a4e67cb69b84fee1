// Stand-in for org.bukkit.boss.BarStyle (Bukkit API): boss bar styles.
package org.bukkit.boss;

public enum BarStyle {
    SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20
}
