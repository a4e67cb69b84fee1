/*
 * Sets a player's walk speed and jump boost from their level, using per-tier values from the
 * config, and pays level rewards. updateWalkSpeed corrects out-of-range stored levels, picks the
 * highest tier the level reaches, and asks applyJumpBoost for that tier's speed. applyJumpBoost
 * also refreshes the jump effect as it goes. The speed is applied on the next tick, reduced during
 * storms or sub-zero temperatures when those options are on. payLevelReward fires a cancellable
 * event so listeners can block or change the payout before it is deposited and announced.
 */
package me.wouter.minetopia.utils.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.player.PlayerReceiveLevelPaymentEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PlayerLevelEffects implements Skidder {

    /**
     * Read once when the class initialises, so later config changes are not seen here.
     */
    @WhyDoYouSkid
    static Boolean enabled = Main.plugin.getConfig().getBoolean(API.decode(""));


    @WhyDoYouSkid
    public PlayerLevelEffects() {
    }

    /**
     * One static value shared by all players; it only holds the last computed speed until it is
     * copied into a local.
     */
    @WhyDoYouSkid
    private static float walkSpeed = 0.0f;

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static void updateWalkSpeed(Player player) {
        if (!enabled) return;
        int level = PlayerPlaceholders.getLevel(player);
        // A level above the configured maximum resets the stored level to a configured value and
        // forces tier 140 for this call; with a maximum of 250, a level of 500 lands on tier 140.
        if (level > Main.plugin.getConfig().getDouble(SDBPlayer.H(""))) {
            PlayerData.setInt(player, API.decode(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
            level = 140;
        } else if (level < 0) {
            // The stored level becomes 1, but the local level stays negative and falls through to
            // the tier-1 branch.
            PlayerData.setInt(player, API.decode(""), 1);
        }
        // Picks the largest threshold not above the level, so 75 maps to 70, 215 to 210 and 5 to
        // 1; the final check always holds once level is below 10.
        if      (level >= 210) walkSpeed = applyJumpBoost(player, 210);
        else if (level >= 200) walkSpeed = applyJumpBoost(player, 200);
        else if (level >= 180) walkSpeed = applyJumpBoost(player, 180);
        else if (level >= 160) walkSpeed = applyJumpBoost(player, 160);
        else if (level >= 140) walkSpeed = applyJumpBoost(player, 140);
        else if (level >= 120) walkSpeed = applyJumpBoost(player, 120);
        else if (level >= 100) walkSpeed = applyJumpBoost(player, 100);
        else if (level >= 80) walkSpeed = applyJumpBoost(player, 80);
        else if (level >= 70) walkSpeed = applyJumpBoost(player, 70);
        else if (level >= 60) walkSpeed = applyJumpBoost(player, 60);
        else if (level >= 50) walkSpeed = applyJumpBoost(player, 50);
        else if (level >= 40) walkSpeed = applyJumpBoost(player, 40);
        else if (level >= 30) walkSpeed = applyJumpBoost(player, 30);
        else if (level >= 20) walkSpeed = applyJumpBoost(player, 20);
        else if (level >= 10) walkSpeed = applyJumpBoost(player, 10);
        else if (level <= 9) walkSpeed = applyJumpBoost(player, 1);
        // Captured as a final local so the task keeps this player's value even if another call
        // changes the static field first.
        final float speed = walkSpeed;

        @WhyDoYouSkid
        class WalkSpeedTask implements Runnable, Skidder {
            @WhyDoYouSkid
            WalkSpeedTask() {
            }

            @Override
            public void YouLikeToSkid() {
            }

            @WhyDoYouSkid
            @Override
            public void run() {

                // Because && binds tighter than ||, this means either a storm with its option on,
                // or a temperature below zero with its option on.
                if (player.getWorld().hasStorm() && Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H("")) || TemperatureUtil.getTemperature(player) < 0 && Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
                    // For example, a tier speed of 0.215 becomes 0.165.
                    player.setWalkSpeed(speed - .05f);
                } else {
                    player.setWalkSpeed(speed);
                }

            }
        }

        // Runs on the next server tick on the main thread.
        Bukkit.getScheduler().runTask(Main.plugin, new WalkSpeedTask());
    }

    @WhyDoYouSkid
    private static float applyJumpBoost(Player player, int level) {
        float multiplier;

        // Get speed from a config file to update.
        multiplier = (float) Main.plugin.getConfig().getDouble((SDBPlayer.H("") + level));

        // A missing key makes getDouble return 0.0, so missing or tiny values both fall back to
        // 0.215.
        if (multiplier < 0.05) {
            multiplier = 0.215F;
        } // Fallback

        // A missing key gives 0 from getInt, which means no jump effect for that tier.
        int jump = Main.plugin.getConfig().getInt(API.decode("") + level);
        // The old effect is cleared first so that a new amplifier replaces it instead of stacking.
        player.removePotionEffect(PotionEffectType.JUMP);
        if (jump > 0) {
            final int amplifier = jump;
            @WhyDoYouSkid
            class JumpEffectTask implements Runnable, Skidder {
                @Override
                public void YouLikeToSkid() {
                }

                @WhyDoYouSkid
                JumpEffectTask() {
                }

                @WhyDoYouSkid
                @Override
                public void run() {
                    PotionEffect effect = new PotionEffect(PotionEffectType.JUMP, 99999999, amplifier-1, true, true); // Need to use -1, for some reason the numbers are +1 higher.
                    player.addPotionEffect(effect);
                }
            }

            // The five-tick delay lets the new effect be added after the removal above.
            Bukkit.getScheduler().runTaskLater(Main.plugin, new JumpEffectTask(), 5L);
        } else {
            player.removePotionEffect(PotionEffectType.JUMP);
        }
        // The speed is returned whether or not a jump effect was set.
        return multiplier;
    }

    @WhyDoYouSkid
    public static void payLevelReward(Player player) {

        // Pays only in worlds listed in worldConfig and only to online players.
        if (!Main.worldConfig.getConfig().contains(player.getWorld().getName()) || !player.isOnline()) return;

        if (Main.dataManager.getConfig().getBoolean(SDBPlayer.H(""))) {
            // The amount key contains the player's numeric rank, and a missing key yields 0.0.
            double payoutAmount = Main.dataManager.getConfig().getDouble(API.decode("") + PlayerPlaceholders.getRank(player) + SDBPlayer.H(""));
            PlayerReceiveLevelPaymentEvent event = new PlayerReceiveLevelPaymentEvent(player, payoutAmount);
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) return;

            // Listeners may have changed the amount, so the event's value is the one deposited.
            payoutAmount = event.getLevelPayment();

            Main.economy.depositPlayer(player, payoutAmount);

            String message = MessageTranslator.translateForSender(player, API.decode(""))
                    .replace(SDBPlayer.H(""), API.decode(""));

            // The amount is formatted with AccountUtils.moneyFormat and inserted through a regex
            // replaceAll.
            player.sendMessage(message.replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(payoutAmount)));
        }
    }
}
