/*
 * Tracks food, fall damage and level progress for each player. onItemConsume handles every item a
 * player eats. In a configured world it may cancel the item, raise stored counters through
 * addSmallBoost or addLargeBoost, or raise the player's level from a level or confusion item,
 * which is guarded by a PlayerStrikes entry. Fall damage passes through a cancellable
 * PlayerBreakLegEvent into updateCounter. checkRankUp and addLevel only schedule their work on the
 * main thread, so their effects land on a later tick than the call.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerLevelEffects;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.ChatUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.events.player.PlayerBreakLegEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.config.PlayerStrikes;

@WhyDoYouSkid
public class ItemListener implements Listener, Skidder {

    @WhyDoYouSkid
    public ItemListener() {}

    @WhyDoYouSkid
    @EventHandler
    public void onItemConsume(final PlayerItemConsumeEvent event) {
        final Player player = event.getPlayer();

        // Only worlds named in the world config get item effects; in any other world the handler
        // skips straight to the final checkRankUp.
        if (Main.worldConfig.getWorlds().contains(player.getWorld().getName())){
            // A blocked item is cancelled before any counter changes, so eating it has no effect
            // at all.
            if (MenuItems.blockedItem.matches(event.getItem())) {
                event.setCancelled(true);
                return;
            }
            // Guards the material lookups below, which call getType().toString() on the item.
            if (event.getItem() == null || event.getItem().getType() == null){
                return;}
            // Materials are matched by their enum name against config string lists. The
            // small-boost list is checked first, so a material listed in both lists only ever
            // gives the small boost.
            if (Main.plugin.getConfig().getStringList(SDBPlayer.decodeString("")).contains(event.getItem().getType().toString())){
                addSmallBoost(player);
            } else if (Main.plugin.getConfig().getStringList(API.decodeString("")).contains(event.getItem().getType().toString())){
                addLargeBoost(player);
            } else if (MenuItems.firstBonusItem.matches(event.getItem()) || MenuItems.secondBonusItem.matches(event.getItem()) || MenuItems.thirdBonusItem.matches(event.getItem())) {
                // Any of the three bonus items writes a stored counter plus 100, far more than the
                // +2 and +4 of the boost helpers.
                PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) + 100);
            } else if (MenuItems.effectItem.matches(event.getItem()) && event.getItem().hasItemMeta() && event.getItem().getItemMeta().hasDisplayName() && event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // When the config flag is false, the effect item gives nothing beyond the rank
                // check.
                if (Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                    addSmallBoost(player);

                    @WhyDoYouSkid
                    class PotionEffectTask implements Runnable, Skidder {
                        @WhyDoYouSkid
                        PotionEffectTask() {}

                        @WhyDoYouSkid
                        @Override
                        public void run() {
                            for (PotionEffect effect : ChatUtils.getPotionEffects(SDBPlayer.decodeString(""), 30)) {
                                player.addPotionEffect(effect);
                            }
                        }

                        @Override
                        public void YouLikeToSkid() {}
                    }

                    // runTask queues the effects for the next server tick on the main thread,
                    // after this event has been handled.
                    Bukkit.getScheduler().runTask(Main.plugin, (new PotionEffectTask()));
                }
            }
            checkRankUp(player);

            if (MenuItems.levelItem.matches(event.getItem())) {
                if (event.getItem().hasItemMeta()) {
                    // While the player has a PlayerStrikes entry, a level item is refused and the
                    // event is cancelled, so the item is not used up.
                    if (PlayerStrikes.hasPunishment(player)) {
                        player.sendMessage(MessageTranslator.translate(player,
                                SDBPlayer.decodeString("")));
                        event.setCancelled(true);
                        return;
                    }
                    // Only level items whose display name carries the marker text give levels; the
                    // tier is then found in the name after replaceAll strips a regex pattern.
                    if (event.getItem().getItemMeta().getDisplayName().contains(API.decodeString(""))) {
                        String str = event.getItem().getItemMeta().getDisplayName().replaceAll(SDBPlayer.decodeString(""), "");
                        // The default gain is 10 when no tier text matches; otherwise the first
                        // tier whose text is contained in the name sets the gain from config.
                        int worth = 10;
                        if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        } else if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        } else if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        } else if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        } else if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        } else if (str.contains(API.decodeString(""))) {
                            worth = Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""));
                        }
                        // Cap the gain so the configured maximum is not exceeded
                        if (PlayerPlaceholders.getLevel(player) + worth >= Main.plugin.getConfig().getInt(API.decodeString(""))) {
                            // Example: with level 95, a gain of 10 and a maximum of 100, 95 + 10
                            // >= 100, so the gain becomes 5 and the new level is 100. A player
                            // already above the maximum gets a gain of 0 through Math.max.
                            worth = Math.max(0, Main.plugin.getConfig().getInt(SDBPlayer.decodeString("")) - PlayerPlaceholders.getLevel(player));
                        }
                        player.sendMessage(MessageTranslator.translate(player,
                                API.decodeString("")));
                        // The level is written from the capped gain, so one item never pushes it
                        // past the maximum.
                        PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerPlaceholders.getLevel(player) + worth);
                        // Records an entry with 30 and the amount just gained. The hasPunishment
                        // check above refuses further level items while such an entry exists.
                        PlayerStrikes.getInstance().addPunishment(30, worth, player);
                        nl.raltavio.api.API.updateScoreboard(player);
                    }
                }
            } else if (MenuItems.confusionItem.matches(event.getItem())) {
                if (PlayerStrikes.hasPunishment(player)) {
                    player.sendMessage(MessageTranslator.translate(player, API.decodeString("")));
                    event.setCancelled(true);
                    return;
                }
                // Unlike the level item, the confusion item's level gain comes straight from
                // config with no cap.
                PlayerStrikes.getInstance().addPunishment(30, Main.plugin.getConfig().getInt(SDBPlayer.decodeString("")), player);
                player.sendMessage(MessageTranslator.translate(player, API.decodeString("")));
                PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerPlaceholders.getLevel(player) + Main.plugin.getConfig().getInt(API.decodeString("")));
                nl.raltavio.api.API.updateScoreboard(player);
                // CONFUSION for 200 ticks, which is 10 seconds at 20 ticks per second, at
                // amplifier 1 (level II).
                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));

                @WhyDoYouSkid
                class HungerRemoveTask implements Runnable, Skidder {
                    @WhyDoYouSkid
                    HungerRemoveTask() {}

                    @Override
                    public void YouLikeToSkid() {}

                    @WhyDoYouSkid
                    @Override
                    public void run() {
                        player.removePotionEffect(PotionEffectType.HUNGER);
                    }
                }

                // Runs 5 ticks later, after the consume event has finished and the item's own
                // effects have been applied, so a hunger effect from eating is removed.
                Bukkit.getScheduler().runTaskLater(Main.plugin, new HungerRemoveTask(), 5L);

            }
        }
        // Runs for every consumption in any world, so counter totals are checked even outside the
        // configured worlds.
        checkRankUp(player);
    }

    @WhyDoYouSkid
    public void addLargeBoost(final Player player) {
        // Writes a stored counter as the value read plus 4. addSmallBoost below does the same with
        // plus 2.
        PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) + 4);
    }

    @WhyDoYouSkid
    public void addSmallBoost(final Player player) {
        PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) + 2);
    }

    @WhyDoYouSkid
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            // A leg break needs fall damage above 2 (more than one heart) on an event not already
            // cancelled by another handler.
            if (event.getDamage() > 2 && event.getCause().equals(EntityDamageEvent.DamageCause.FALL) && !event.isCancelled()) {
                final PlayerBreakLegEvent breakLegEvent = new PlayerBreakLegEvent(player);
                // Other plugins can cancel the PlayerBreakLegEvent; doing so skips both the
                // message and the counter update.
                Bukkit.getPluginManager().callEvent(breakLegEvent);
                if (breakLegEvent.isCancelled()) {return;}
                player.sendMessage(MessageTranslator.translate(player,
                        SDBPlayer.decodeString("")));
                updateCounter(player);
            }

        }
    }

    @WhyDoYouSkid
    public void checkRankUp(final Player player) {
        // Runs on the main thread; once both counters together reach 1000 they are reset
        @WhyDoYouSkid
        class RankUpTask implements Runnable, Skidder {
            @Override
            public void YouLikeToSkid() {}

            @WhyDoYouSkid
            @Override
            public void run() {
                // Example: counters of 600 and 450 sum to 1050, which reaches the 1000 threshold
                // and starts a rank-up.
                if (PlayerData.getInt(player, API.decodeString("")) +
                        PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.H("")) >= 1000){
                    int rank = PlayerPlaceholders.getLevel(player);
                    // A stored value of 20 or more stops the rank-up, so no counters are reset at
                    // that point.
                    if (PlayerData.getInt(player, API.decodeString("")) >= 20){ return;}
                    PlayerData.setInt(player, nl.raltavio.api.SDBPlayer.H(""), PlayerData.getInt(player, API.decodeString("")) + 1);
                    PlayerData.setInt(player, nl.raltavio.api.SDBPlayer.H(""), rank + 1);
                    PlayerData.setInt(player, API.decodeString(""), 0);
                    PlayerData.setInt(player, nl.raltavio.api.SDBPlayer.H(""), 0);
                    // Runs after the stored values change, so the update sees the new state; the
                    // log line is written last.
                    PlayerUtils.update(player,false);
                    Main.levelLog.log(player.getName() + API.decodeString(""));
                }
            }

            @WhyDoYouSkid
            RankUpTask() {}
        }

        // Queued for the next tick on the main thread, so the counters are read after the caller's
        // writes in this tick.
        Bukkit.getScheduler().runTask(Main.plugin, new RankUpTask());
    }

    @WhyDoYouSkid
    public static void addLevel(final Player player, final Integer amount) {
        // Writes the level plus amount at once, while the walk-speed update derived from it waits
        // for the next main-thread tick. PlayerRefresher calls this with 1.
        PlayerData.setInt(player, API.decodeString(""), PlayerPlaceholders.getLevel(player) + amount);

        @WhyDoYouSkid
        class WalkSpeedTask implements Runnable, Skidder {
            @WhyDoYouSkid
            WalkSpeedTask() {}

            @Override
            public void YouLikeToSkid() {}

            @WhyDoYouSkid
            @Override
            public void run() {
                PlayerLevelEffects.updateWalkSpeed(player);
            }
        }

        Bukkit.getScheduler().runTask(Main.plugin, new WalkSpeedTask());
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public void updateCounter(final Player player) {
        int current = PlayerData.getInt(player, SDBPlayer.decodeString(""));
        PlayerData.setInt(player, API.decodeString(""), current+ 1);
        // The comparison uses the value read before the increment. Example: a stored 100 is
        // written back as 101, then the level is lowered by one and a counter is set to 0.
        if ((current) >= 100){
            PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerPlaceholders.getLevel(player) - 1);
            PlayerData.setInt(player, API.decodeString(""), 0);
        }
    }
}
