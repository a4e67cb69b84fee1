// Stand-in for org.bukkit.scoreboard.Team (Bukkit API): a team of entries with prefix and suffix.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Team {
    String getName();

    String getDisplayName();

    void setDisplayName(String displayName);

    String getPrefix();

    void setPrefix(String prefix);

    Set<String> getEntries();

    int getSize();

    void addEntry(String entry);

    boolean removeEntry(String entry);

    boolean hasEntry(String entry);
}
