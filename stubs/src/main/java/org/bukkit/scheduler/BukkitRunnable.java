// Stand-in for org.bukkit.scheduler.BukkitRunnable (Bukkit API): a runnable that schedules and cancels itself.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
