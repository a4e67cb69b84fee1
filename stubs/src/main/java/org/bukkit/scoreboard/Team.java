// Stand-in for org.bukkit.scoreboard.Team (Bukkit API): a team of entries with prefix and suffix.
package org.bukkit.scoreboard;

public interface Team {
    void setPrefix(String prefix);

    void addEntry(String entry);

    boolean hasEntry(String entry);
}
