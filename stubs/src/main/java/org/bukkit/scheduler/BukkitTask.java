// Stand-in for org.bukkit.scheduler.BukkitTask (Bukkit API): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
