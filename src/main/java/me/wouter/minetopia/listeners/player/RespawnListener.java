/*
 * Restores a player's state on respawn. Kept items come back first and walk speed is recalculated.
 * When the player's name is in Main.messageCache, effects linked to the cached cuffer are toggled.
 * DeathListener.applyRespawnSetup runs last.
 */
package me.wouter.minetopia.listeners.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.EffectToggleCommand;
import me.wouter.minetopia.listeners.DeathListener;
import me.wouter.minetopia.utils.player.PlayerLevelEffects;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class RespawnListener implements Listener, Skidder {

    @WhyDoYouSkid
    public RespawnListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        DeathListener.restoreKeptItems(player);
        PlayerLevelEffects.updateWalkSpeed(player);

        if (Main.messageCache.containsKey(player.getName())) {
            // Stays null when the cached name belongs to no online player, since Bukkit.getPlayer
            // returns null then; toggleEffects receives that null.
            Player cuffer = null;
            if (Bukkit.getPlayer(Main.messageCache.get(player.getName())) != null) {
                cuffer = Bukkit.getPlayer(Main.messageCache.get(player.getName()));
            }
            EffectToggleCommand.toggleEffects(player, cuffer, false);
            EffectToggleCommand.toggleEffects(player, cuffer, false);
        }
        DeathListener.applyRespawnSetup(player);
    }
}
