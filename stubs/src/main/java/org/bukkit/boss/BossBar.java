// Stand-in for org.bukkit.boss.BossBar (Bukkit API): a boss bar shown to some players.
package org.bukkit.boss;

import java.util.List;
import org.bukkit.entity.Player;

public interface BossBar {
    void setProgress(double progress);

    void addPlayer(Player player);

    void removeAll();

    List<Player> getPlayers();

    void setVisible(boolean visible);
}
