// Stand-in for org.bukkit.scoreboard.ScoreboardManager (Bukkit API): the main scoreboard and new ones.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
