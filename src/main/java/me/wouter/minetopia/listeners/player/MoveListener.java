/*
 * Tracks player movement between WorldGuard regions. Every move event queues a RegionMoveTask on
 * the main thread, carrying this listener and the event. refreshPlayerState sends a title and
 * refreshes the scoreboard and its title on the next tick. In debug mode it first drops the
 * player's cached values in PluginBootstrap. regionsDiffer and getApplicableRegions are static
 * region lookups built on RegionSettings and the WorldGuard region manager.
 */
package me.wouter.minetopia.listeners.player;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.bootstrap.PluginBootstrap;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class MoveListener implements Listener, Skidder {
    @WhyDoYouSkid
    Boolean enteredRegion = false;

    @WhyDoYouSkid
    public static Boolean regionsDiffer(Location from, Location to) {
        // True when the region sets at the two locations are not equal, that is, when a move
        // crosses a region border.
        return !RegionSettings.getRegionsAt(from).equals(RegionSettings.getRegionsAt(to));
    }

    @WhyDoYouSkid
    public static void refreshPlayerState(final Player player) {
        // Removing the cached entry in debug mode means the next lookup for this player starts
        // fresh.
        if (ConfigCache.getDebugMode()) PluginBootstrap.cachedValues.remove(player.getUniqueId());

        class TitleTask implements Runnable, Skidder {
            @WhyDoYouSkid
            TitleTask() {
            }

            @WhyDoYouSkid
            public void run() {
                PlayerUtils.sendTitle(player, MessageTranslator.translate(SDBPlayer.H("")), MessageTranslator.translate(API.H("")));

                // Update the player's scoreboard
                nl.raltavio.api.API.updateScoreboard(player);
                nl.raltavio.api.API.updateScoreboardTitle(player);
            }

            public void YouLikeToSkid() {
            }
        }

        // The title and the scoreboard updates run together on the next main-thread tick.
        Bukkit.getScheduler().runTask(Main.plugin, new TitleTask());
    }

    public void YouLikeToSkid() {
    }

    /**
     * Run the RegionMoveTask on the main thread for this move
     *
     * @param event PlayerMoveEvent that was called
     */
    @EventHandler
    @WhyDoYouSkid
    public void onPlayerMove(PlayerMoveEvent event) {
        // One task is queued per move event, so each movement is checked on a later tick.
        Bukkit.getScheduler().runTask(Main.plugin, new RegionMoveTask(this, event));
    }

    @WhyDoYouSkid
    public static ApplicableRegionSet getApplicableRegions(Location location) {
        // Asks WorldGuard's region manager for the location's world which regions contain that
        // point.
        return RegionContainer.getWorldGuard().getRegionManager(location.getWorld()).getApplicableRegions(location);
    }

}
