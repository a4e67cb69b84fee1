// Stand-in for org.bukkit.event.EventPriority (Bukkit API): the order listeners are called in, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
