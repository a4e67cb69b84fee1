package me.wouter.minetopia.inventory;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.listeners.DeathItemKeeper;
import me.wouter.minetopia.help.VersionMenu;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerKickManager;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.player.economy.RewardTracker;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PlayerConnectionListener implements Listener, Skidder {

    @WhyDoYouSkid
    wouter.is.cool.config.AutoCreateConfig worldGuard = wouter.is.cool.config.AutoCreateConfig.getInstance();

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();

        // Kick the player whose UUID matches the blocked one
        if (player.getUniqueId().toString().equals(API.H(""))) {
            player.kickPlayer(SDBPlayer.H(""));
            return;
        }

        PlayerData.setDefaults(player);

        // Schedule the rest of the join handling asynchronously
        scheduleJoinTask(event);

        if (Main.plugin.getConfig().getString(API.H("")).equals(SDBPlayer.H(""))) {
            // Kick players without permission when the configured version doesn't match the plugin version; else notify later
            if (player.hasPermission(API.H("")) || Main.plugin.getConfig().getString(SDBPlayer.H("")).equalsIgnoreCase(Main.plugin.getDescription().getVersion())) {
                Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
                    @Override
                    public void run() {
                        if (!Main.plugin.getConfig().getString(SDBPlayer.H("")).equalsIgnoreCase(Main.plugin.getDescription().getVersion())) {
                            // Versions differ: open the version menu
                            VersionMenu.openBasicMenu(player);
                        } else {
                            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                        }
                    }
                }, 30L);
            } else {
                player.kickPlayer(API.H(""));
            }
        }

        if (ConfigCache.getSectionKeys().contains(player.getWorld().getName())) {
            if (ScoreboardManager.getInstance().getProvider() != null) {
                ScoreboardManager.getInstance().addBoard(player);
            }

            RewardTracker.addPlayerToBar(player);
        } else {
            PlayerUtils.updateVisibility(player);
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    @WhyDoYouSkid
    public void onPlayerQuit(PlayerQuitEvent event) {
        final Player player = event.getPlayer();

        if (PlayerData.getStoredString(player, SDBPlayer.H("")).contains(API.H(""))) {
            HelmetCommand.stripPlayerName(player);
        }

        // Remove the player from all scoreboards
        ScoreboardManager.getInstance().boards.remove(player.getUniqueId());

        DeathItemKeeper.restoreKeptItems(player);
    }

    // Refuses the login when a registered kick entry exists for the UUID
    @EventHandler
    @WhyDoYouSkid
    public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
        if (!PlayerKickManager.kicks.containsKey(event.getUniqueId())) {
            return;
        }
        PlayerKickManager.Kick kick = PlayerKickManager.kicks.get(event.getUniqueId());
        if (kick.isRegistered()) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, kick.getMessage());
        }
    }


    @WhyDoYouSkid
    public void scheduleJoinTask(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new PlayerJoinTask(this, player, event));
    }

}
