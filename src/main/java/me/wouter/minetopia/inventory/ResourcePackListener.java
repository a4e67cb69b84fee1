/*
 * Reacts to a player declining the server resource pack by scheduling a short-delayed task.
 * Depending on config values, the task sends the player a translated message, kicks them, or does
 * both.
 */
package me.wouter.minetopia.inventory;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ResourcePackListener implements Listener, Skidder {

    @WhyDoYouSkid
    public ResourcePackListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @EventHandler
    @WhyDoYouSkid
    public void onResourcePackStatus(final PlayerResourcePackStatusEvent event) {
        // Other statuses, such as accepted or successfully loaded, are ignored.
        if (event.getStatus() == PlayerResourcePackStatusEvent.Status.DECLINED) {
            // Depending on the config, message and/or kick the player
            class ResourcePackTask implements Runnable, Skidder {
                @WhyDoYouSkid
                ResourcePackTask() {
                }

                @WhyDoYouSkid
                public void run() {
                    // If the configured string matches the compared value, ignoring case, the task
                    // returns before both actions.
                    if (Main.plugin.getConfig().getString(SDBPlayer.H("")).equalsIgnoreCase(SDBPlayer.H(""))) return;

                    if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                        event.getPlayer().sendMessage(MessageTranslator.translateForSender(event.getPlayer(), SDBPlayer.H("")));
                    }

                    // This flag is checked independently of the message flag. When both are true,
                    // the message is sent before the kick.
                    if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                        event.getPlayer().kickPlayer(MessageTranslator.translateForSender(event.getPlayer(), SDBPlayer.H("")));
                    }
                }

                public void YouLikeToSkid() {
                }
            }

            // The task runs on the main server thread after 5 ticks, which is a quarter second at
            // the normal 20 ticks per second.
            Bukkit.getScheduler().runTaskLater(Main.plugin, new ResourcePackTask(), 5L);
        }
    }
}
