// Stand-in for org.bukkit.scoreboard.Score (Bukkit API): the score of one entry in one objective.
package org.bukkit.scoreboard;

public interface Score {

    void setScore(int score);
}
