// Stand-in for org.bukkit.Server (Bukkit API): the server the plug-in runs in.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares only some of the methods of Bukkit's Server, which has many more.
 */
public interface Server {
    String getVersion();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    Logger getLogger();

    BukkitScheduler getScheduler();

    ScoreboardManager getScoreboardManager();

    org.bukkit.inventory.ItemFactory getItemFactory();

    ConsoleCommandSender getConsoleSender();

    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer[] getOfflinePlayers();

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    World getWorld(String name);

    List<World> getWorlds();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    org.bukkit.command.PluginCommand getPluginCommand(String name);

    void reload();
}
