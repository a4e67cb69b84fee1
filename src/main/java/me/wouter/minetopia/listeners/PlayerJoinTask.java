/*
 * Carries out the join-time work for one player, using the player and the join event it was built
 * with. It schedules an update notice and pays a starting balance on first join. Only in the
 * worlds listed by ConfigCache, it announces the player's title, strips a helmet item and
 * refreshes player state. It finishes by sending the configured resource pack.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.bootstrap.UpdateChecker;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
class PlayerJoinTask implements Runnable, Skidder {

    final JoinListener listener;

    @WhyDoYouSkid
    private final Player player;
    @WhyDoYouSkid
    private final PlayerJoinEvent event;

    PlayerJoinTask(JoinListener listener, Player player, PlayerJoinEvent event) {
        this.listener = listener;
        this.player = player;
        this.event = event;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @Override
    @WhyDoYouSkid
    public void run() {
        UpdateChecker.scheduleUpdateNotice(this.player);

        // Deposit the configured starting amount for players that haven't logged on before.
        if (!this.player.hasPlayedBefore()) {
            // If the key is absent, getInt yields 0, so the deposit is 0.
            Main.economy.depositPlayer(this.player, Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        }

        if (ConfigCache.getWorldNames().contains(this.player.getWorld().getName())) {
            int titles;
            // Title announcements are skipped when the title equals the compared value.
            if (!PlayerPlaceholders.getTitle(this.player).equals(API.H(""))) {
                // Number of configured entries for the player's title
                titles = Main.messageService.getConfig().getStringList(PlayerPlaceholders.getTitle(this.player) + SDBPlayer.H("")).size();
                // With 3 configured entries, for example, the count placeholder becomes "3" and
                // the title placeholder becomes the title. replaceAll reads both patterns as
                // regular expressions.
                if (titles >= 1) {
                    this.player.sendMessage(MessageTranslator.translate(API.H("")).replaceAll(SDBPlayer.H(""), titles + "").replaceAll(API.H(""), PlayerPlaceholders.getTitle(this.event.getPlayer())));
                } else {
                    // With no entries, a different message is used, translated for this player,
                    // and only the title is substituted.
                    this.player.sendMessage(MessageTranslator.translateForSender(this.player, SDBPlayer.H("")).replaceAll(API.H(""), PlayerPlaceholders.getTitle(this.event.getPlayer())));
                }
            }

            // The null check keeps isHelmetItem from being handed an empty helmet slot.
            if (this.player.getInventory().getHelmet() != null && HelmetCommand.isHelmetItem(this.player.getInventory().getHelmet())) {
                HelmetCommand.removeHelmet(this.player);
            }

            PlayerUtils.update(this.player, true);
        }

        // Resource pack
        if (!ConfigCache.getResourcePack().equalsIgnoreCase(SDBPlayer.H(""))) {
            // The pack is sent on every join, returning players included.
            this.player.setResourcePack(ConfigCache.getResourcePack());
        }
    }
}
