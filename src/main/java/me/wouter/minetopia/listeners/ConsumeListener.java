/*
 * Rewards eating flagged items in configured worlds with points kept in player data. A named
 * flagged item grants 50 points; an unnamed one grants 20 only if the player's name is not yet in
 * the shared list, and otherwise the eating is cancelled. addPoints records the name on each
 * award, and once the total reaches 1000 it carries the excess over and raises the level, unless a
 * stored value is already 15 or more.
 */
package me.wouter.minetopia.listeners;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ConsumeListener implements Listener, Skidder {

    @WhyDoYouSkid
    public ConsumeListener() {
    }

    /**
     * Shared by all instances; addPoints appends a name on every award without checking, so one
     * name can appear more than once.
     */
    @WhyDoYouSkid
    public static List<String> consumedPlayers = new ArrayList<>();

    @WhyDoYouSkid
    @EventHandler(priority = EventPriority.LOWEST)
    public void onItemConsume(PlayerItemConsumeEvent e) {
        Player player = e.getPlayer();
        if (Main.worldConfig.getWorlds().contains(player.getWorld().getName())) {
            if (MenuItems.flagChecker.isFlagged(e.getItem())) {
                // Named items skip the once-only check, yet addPoints still puts the player on the
                // list.
                if (e.getItem().getItemMeta().hasDisplayName()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.decodeString("")));
                    addPoints(player, 50);
                } else {
                    if (consumedPlayers.contains(player.getName())) {
                        e.setCancelled(true);
                    } else {
                        addPoints(player, 20);
                        player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                    }
                }
            }
        }
    }

    @WhyDoYouSkid
    public void addPoints(Player player, int points) {
        int originalPoints = PlayerData.getInt(player, API.decodeString(""));
        int level = PlayerPlaceholders.getLevel(player);
        PlayerData.setInt(player, SDBPlayer.decodeString(""), originalPoints + points);
        consumedPlayers.add(player.getName());
        // Example: 990 stored plus 20 gives 1010, which crosses the threshold and leaves 10 points
        // after the carry.
        if (originalPoints + points >= 1000) {
            // At 15 or more the method returns early, so the full total written above stays
            // stored.
            if (PlayerData.getInt(player, API.decodeString("")) >= 15) {
                return;
            } else {
                PlayerData.setInt(player, SDBPlayer.decodeString(""), originalPoints + points - 1000);
                PlayerData.setInt(player, API.decodeString(""), PlayerData.getInt(player, SDBPlayer.decodeString("")) + 1);
                // Uses the level read before any write in this call.
                PlayerData.setInt(player, API.decodeString(""), level+1);
            }
        }
    }

    @Override
    public void YouLikeToSkid() {

    }
}
