// Stand-in for org.bukkit.scoreboard.Scoreboard (Bukkit API): objectives, scores and teams.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria);

    void resetScores(String entry);

    Team getTeam(String teamName);

    Team registerNewTeam(String name);

    Set<String> getEntries();
}
