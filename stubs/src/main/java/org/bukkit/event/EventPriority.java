// Stand-in for org.bukkit.event.EventPriority (Bukkit API): the order listeners are called in, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST(0), LOW(1), NORMAL(2), HIGH(3), HIGHEST(4), MONITOR(5);

    private final int slot;

    EventPriority(int slot) {
        this.slot = slot;
    }
}
