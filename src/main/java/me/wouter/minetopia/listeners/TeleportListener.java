package me.wouter.minetopia.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class TeleportListener implements Listener, Skidder {

    @WhyDoYouSkid
    public TeleportListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    /**
     * Update the player's scoreboard and its title after a teleport
     *
     * @param event PlayerTeleportEvent that was called
     */
    @EventHandler
    @WhyDoYouSkid
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        nl.raltavio.api.API.updateScoreboardAndTitle(event.getPlayer());
    }
}
