/*
 * Cleans up a quitting player's helmet name, scoreboard entry and kept death items.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class QuitListener implements Listener, Skidder {

    @WhyDoYouSkid
    public QuitListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    /**
     * LOWEST priority makes this run before other quit handlers, while the player's data is still
     * in place.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    @WhyDoYouSkid
    public void onPlayerQuit(PlayerQuitEvent event) {
        final Player player = event.getPlayer();

        // The name is only stripped when the stored string contains the marker text.
        if (PlayerData.getStoredString(player, SDBPlayer.H("")).contains(API.H(""))) {
            HelmetCommand.stripPlayerName(player);
        }

        // Remove the player from all scoreboards
        ScoreboardManager.getInstance().boards.remove(player.getUniqueId());

        // Returns items DeathListener was keeping, so they are not left behind when the player
        // leaves.
        DeathListener.restoreKeptItems(player);
    }
}
