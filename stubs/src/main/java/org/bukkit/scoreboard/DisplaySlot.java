// Stand-in for org.bukkit.scoreboard.DisplaySlot (Bukkit API): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    BELOW_NAME, PLAYER_LIST, SIDEBAR
}
