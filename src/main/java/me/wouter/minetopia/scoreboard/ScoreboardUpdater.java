/*
 * Refreshes all scoreboards through ScoreboardManager on a repeating main-thread Bukkit task. The
 * constructor registers the task only if the manager reports scoreboards enabled at that moment.
 */
package me.wouter.minetopia.scoreboard;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ScoreboardUpdater implements Runnable, Skidder {

    @WhyDoYouSkid
    public ScoreboardUpdater() {
        if (ScoreboardManager.getInstance().isEnabled()) {
            // The first run comes after a delay of zero, then every 240 ticks, which is about 12
            // seconds at 20 ticks per second.
            int taskId = Main.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, this, 0L, 240L);
            Main.plugin.getLogger().info(SDBPlayer.H("") + taskId);
        }
    }

    @Override
    public void YouLikeToSkid() {}

    @Override
    @WhyDoYouSkid
    public void run() {
        ScoreboardManager.getInstance().refreshAll();
    }
}
