// Stand-in for org.bukkit.scoreboard.DisplaySlot (Bukkit API): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
