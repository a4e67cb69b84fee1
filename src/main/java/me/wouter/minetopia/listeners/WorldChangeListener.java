/*
 * At lowest priority on a world change, players outside the worlds listed in AutoCreateConfig are
 * reset; inside one, they get any strike-marker notice, a scoreboard, title and state refresh,
 * then a message about their title.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.PlayerStrikes;

@WhyDoYouSkid
public class WorldChangeListener implements Listener, Skidder {


    /**
     * Fetched once when the class loads and shared by every instance.
     */
    @WhyDoYouSkid
    static AutoCreateConfig settings = AutoCreateConfig.getInstance();

    @WhyDoYouSkid
    public WorldChangeListener() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();

        // getWorld() already returns the destination, since the event fires after the move.
        if (!settings.getConfig().contains(player.getWorld().getName())) {
            PlayerUtils.resetPlayer(player);
            return;
        }

        if (PlayerStrikes.getInstance().hasMarker(player.getUniqueId())) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
        }
        nl.raltavio.api.API.updateScoreboardAndTitle(player);
        PlayerUtils.update(player, true);
        if (!PlayerPlaceholders.getTitle(player).equals(SDBPlayer.H(""))) {
            // A missing key gives an empty list, so titles is 0; a list of three entries gives 3.
            int titles = Main.messageService.getConfig().getStringList(PlayerPlaceholders.getTitle(player) + API.H("")).size();
            // With no entries, only the title is substituted and the count message is skipped.
            if (titles < 1) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.H("")).replaceAll(SDBPlayer.H(""), PlayerPlaceholders.getTitle(event.getPlayer())));
                return;
            }
            // The count is substituted first, then the title.
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(API.H(""), titles + "").replaceAll(SDBPlayer.H(""), PlayerPlaceholders.getTitle(event.getPlayer())));
        }
    }
}
