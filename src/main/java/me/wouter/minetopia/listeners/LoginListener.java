/*
 * Refuses logins at the pre-login stage for players with a registered kick in PlayerKickManager.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.utils.player.PlayerKickManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LoginListener implements Listener, Skidder {

    @WhyDoYouSkid
    public LoginListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    // Refuses the login when a registered kick entry exists for the UUID
    @EventHandler
    @WhyDoYouSkid
    public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
        // With no entry for the UUID, the login proceeds untouched.
        if (!PlayerKickManager.kicks.containsKey(event.getUniqueId())) {
            return;
        }
        PlayerKickManager.Kick kick = PlayerKickManager.kicks.get(event.getUniqueId());
        // An entry that is not registered lets the player in; a registered one rejects with
        // KICK_BANNED and the kick's message.
        if (kick.isRegistered()) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, kick.getMessage());
        }
    }
}
