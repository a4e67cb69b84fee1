/*
 * Forwards commands typed by players to online players who have the spy permission and a stored
 * spy toggle set.
 */
package me.wouter.minetopia.listeners.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class CommandListener implements Listener, Skidder {

    // Cleared by PeriodicClearTask
    @WhyDoYouSkid
    public static List<UUID> usedCommands = new ArrayList<>();

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public CommandListener() {}

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        // When the config flag is false, no command is forwarded at all.
        if(Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            for(String predisabled : Main.plugin.getConfig().getStringList(SDBPlayer.H(""))) {
                // A command starting with any listed prefix is not forwarded to anyone.
                if(e.getMessage().startsWith(predisabled)) return;
            }
            for(Player spy : Bukkit.getOnlinePlayers()) {
                if(spy.hasPermission(SDBPlayer.H(""))) {
                    if(PlayerData.getBoolean(spy, SDBPlayer.H(""))) {
                        // The sender is compared by name so they never receive their own command.
                        if(!spy.getName().equals(e.getPlayer().getName())) {
                            // The translated template's placeholders are replaced with the
                            // sender's name and the full command text.
                            spy.sendMessage(MessageTranslator.translate(SDBPlayer.H("")).replace(SDBPlayer.H(""), e.getPlayer().getName()).replace(SDBPlayer.H(""), e.getMessage()));
                        }
                    }
                }
            }
        }

    }
}
