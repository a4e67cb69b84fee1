// Stand-in for org.bukkit.scoreboard.Objective (Bukkit API): a named score column of a scoreboard.
package org.bukkit.scoreboard;

public interface Objective {
    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
