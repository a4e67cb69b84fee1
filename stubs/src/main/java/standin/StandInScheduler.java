// Stand-in server part: the scheduler. Sync and async tasks alike run on the server tick they are due (so runs are
// deterministic); delay 0 means the next tick. A task that throws is reported and, if repeating, keeps its schedule.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick = 0;

    final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.id = nextId++;
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(1, delay);
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (runnable == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        // Bukkit's scheduler throws IllegalPluginAccessException for a disabled plug-in; this stub
        // throws IllegalStateException.
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        if (period == 0) {
            period = 1;
        } else if (period < -1) {
            period = -1;
        }
        Task t = new Task(plugin, runnable, delay < 0 ? 0 : delay, period);
        tasks.put(t.id, t);
        return t;
    }

    /** Runs one tick: every task due now, in order of scheduling. */
    void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task t : tasks.values()) {
                if (!t.cancelled && t.nextRun <= currentTick) {
                    due.add(t);
                }
            }
        }
        for (Task t : due) {
            synchronized (this) {
                if (t.cancelled) {
                    continue;
                }
            }
            try {
                t.runnable.run();
            } catch (Throwable ex) {
                Out.error("Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception", ex);
            } finally {
                synchronized (this) {
                    if (t.period > 0 && !t.cancelled) {
                        t.nextRun = currentTick + t.period;
                    } else {
                        t.cancelled = true;
                        tasks.remove(t.id);
                    }
                }
            }
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period).id;
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period).id;
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        Task t = tasks.remove(taskId);
        if (t != null) {
            t.cancelled = true;
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks.values())) {
            if (t.owner.equals(plugin)) {
                cancelTask(t.id);
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }
}
