/*
 * Diverts chat from players whose UUID is in ToggleChatCommand.toggledPlayers: their chat event is
 * cancelled and the message is passed to ToggleChatCommand.broadcast instead.
 */
package me.wouter.minetopia.features.chat;

import me.wouter.minetopia.commands3.ToggleChatCommand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ChatFormatListener implements Listener, Skidder {

    @WhyDoYouSkid
    public ChatFormatListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    // Players who toggled staff chat on (ToggleChatCommand) talk in staff chat
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    @WhyDoYouSkid
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (ToggleChatCommand.toggledPlayers.contains(player.getUniqueId())) {
            // Cancelling keeps the message out of normal chat. Because of ignoreCancelled, a
            // message already cancelled by another listener never reaches this handler and is not
            // rebroadcast.
            event.setCancelled(true);
            ToggleChatCommand.broadcast(player, event.getMessage());
        }
    }
}
