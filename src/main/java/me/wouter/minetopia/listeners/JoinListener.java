/*
 * Prepares each joining player. A single configured UUID is kicked at once. Otherwise data
 * defaults and a phone UUID entry are set up and an async PlayerJoinTask is queued. When a config
 * value matches, the configured version is compared with the plugin version. Players in configured
 * worlds then get a scoreboard and a reward bar, while players elsewhere get a visibility update.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.help.VersionMenu;
import me.wouter.minetopia.phone.PlayerUuidStore;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.player.economy.RewardTracker;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class JoinListener implements Listener, Skidder {

    @WhyDoYouSkid
    wouter.is.cool.config.AutoCreateConfig worldSettings = wouter.is.cool.config.AutoCreateConfig.getInstance();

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

        // Defaults are stored before the async join task is queued, so that task reads initialised
        // player data.
        PlayerData.setDefaults(player);
        // Phone number entry (nothing else assigns one)
        PlayerUuidStore.ensureUuidEntry(player);

        // Schedule the rest of the join handling asynchronously
        scheduleJoinTask(event);

        // The version check is skipped entirely unless this config string equals the set value.
        if (Main.plugin.getConfig().getString(API.H("")).equals(SDBPlayer.H(""))) {
            // Kick players without permission when the configured version doesn't match the plugin version; else notify later
            if (player.hasPermission(API.H("")) || Main.plugin.getConfig().getString(SDBPlayer.H("")).equalsIgnoreCase(Main.plugin.getDescription().getVersion())) {
                // Runs 30 ticks (1.5 seconds) after join, letting the join finish before a menu or
                // message is shown.
                Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
                    @Override
                    public void run() {
                        // The outer check passed on permission or a matching version. A version
                        // mismatch here therefore means a permitted player, who gets the version
                        // menu instead of the message.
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

        if (ConfigCache.getWorldNames().contains(player.getWorld().getName())) {
            // A board is only added when a scoreboard provider has been registered.
            if (ScoreboardManager.getInstance().getProvider() != null) {
                ScoreboardManager.getInstance().addBoard(player);
            }

            RewardTracker.addPlayerToBar(player);
        } else {
            PlayerUtils.updateVisibility(player);
        }
    }

    @WhyDoYouSkid
    public void scheduleJoinTask(PlayerJoinEvent event) {
        // Passes both the player and the event to PlayerJoinTask, which runs off the main thread.
        // It is queued even for a player kicked later in onPlayerJoin.
        Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new PlayerJoinTask(this, event.getPlayer(), event));
    }

}
