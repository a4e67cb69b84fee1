// Stand-in for org.bukkit.Statistic (Bukkit API): player statistics (those the plug-in names).
package org.bukkit;

public enum Statistic {
    WALK_ONE_CM, SWIM_ONE_CM, SPRINT_ONE_CM, CLIMB_ONE_CM, AVIATE_ONE_CM
}
