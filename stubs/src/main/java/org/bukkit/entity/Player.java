// Stand-in for org.bukkit.entity.Player (Bukkit API): an online player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Bukkit's Player also extends Conversable and PluginMessageRecipient; this stub extends neither.
 */
public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();

    boolean canSee(Player player);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    int getFoodLevel();

    void setFoodLevel(int value);

    void kickPlayer(String message);

    void chat(String msg);

    void sendTitle(String title, String subtitle);

    void setScoreboard(Scoreboard scoreboard);

    int getStatistic(Statistic statistic);

    void setStatistic(Statistic statistic, int newValue);

    void setResourcePack(String url);

    void setWalkSpeed(float value);
}
