/*
 * Awards levels for distance moved and adjusts stored values by food level. refresh runs the
 * movement reward and then expires timed PlayerStrikes entries. onHourPlayed applies the food
 * bonus. Movement rewards read the player's Bukkit distance statistics, level up through
 * ItemListener.addLevel and reset the statistic that paid out.
 */
package me.wouter.minetopia.listeners.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.listeners.ItemListener;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.config.PlayerStrikes;

@WhyDoYouSkid
public class PlayerRefresher implements Skidder {
    @WhyDoYouSkid
    public PlayerRefresher() {
    }

    @WhyDoYouSkid
    public static double toCentimeters(double kilometers) {
        // Multiplies by 100000 cm per km, so a configured 1.5 km becomes a threshold of 150000 cm.
        return kilometers * 100000;
    }

    @Override
    public void YouLikeToSkid() {

    }

    // Run for every online player by WorldTimeTask: movement rewards, then expired timed level entries
    @WhyDoYouSkid
    public static void refresh(Player player) {
        rewardMovement(player);
        PlayerStrikes.getInstance().expireEntries(player, false);
    }

    // Run by PlayerStatsTask for every hour played
    @WhyDoYouSkid
    public static void onHourPlayed(Player player) {
        applyFoodBonus(player);
    }

    @WhyDoYouSkid
    public static void rewardMovement(Player player) {
        int walkPts = PlayerData.getInt(player, API.decodeString(""));
        int sprintPts = PlayerData.getInt(player, SDBPlayer.decodeString(""));
        int swimPts = PlayerData.getInt(player, API.decodeString(""));
        int climbPts = PlayerData.getInt(player, SDBPlayer.decodeString(""));
        int aviatePts = PlayerData.getInt(player, API.decodeString(""));
        // Walking is checked first, then swimming, climbing, flying and sprinting. Each reward
        // returns at once, so a single call grants at most one level.
        if (player.getStatistic(Statistic.WALK_ONE_CM) >= toCentimeters(Main.plugin.getConfig().getDouble(SDBPlayer.decodeString(""))) && walkPts < Main.plugin.getConfig().getInt(API.decodeString(""))) {
            ItemListener.addLevel(player, 1);
            PlayerData.setInt(player, SDBPlayer.decodeString(""), walkPts + 1);
            // Resetting the statistic to 0 makes the next reward need the full distance again.
            player.setStatistic(Statistic.WALK_ONE_CM, 0);
            Main.levelLog.log(player.getName() + API.decodeString(""));
            return;
        }
        // Swimming pays out only while its counter is below the configured cap; a capped type no
        // longer resets its statistic.
        if (player.getStatistic(Statistic.SWIM_ONE_CM) >= toCentimeters(Main.plugin.getConfig().getDouble(SDBPlayer.decodeString(""))) && swimPts < Main.plugin.getConfig().getInt(API.decodeString(""))) {
            ItemListener.addLevel(player, 1);
            PlayerData.setInt(player, SDBPlayer.decodeString(""), swimPts + 1);
            player.setStatistic(Statistic.SWIM_ONE_CM, 0);
            Main.levelLog.log(player.getName() + API.decodeString(""));
            return;
        }
        // Climbing and flying use a strict greater-than, so they need more than the exact
        // threshold, while the other three pay out at the threshold itself.
        if (player.getStatistic(Statistic.CLIMB_ONE_CM) > toCentimeters(Main.plugin.getConfig().getDouble(SDBPlayer.decodeString(""))) && climbPts < Main.plugin.getConfig().getInt(API.decodeString(""))) {
            ItemListener.addLevel(player, 1);
            PlayerData.setInt(player, SDBPlayer.decodeString(""), climbPts + 1);
            player.setStatistic(Statistic.CLIMB_ONE_CM, 0);
            Main.levelLog.log(player.getName() + API.decodeString(""));
            return;
        }
        if (player.getStatistic(Statistic.AVIATE_ONE_CM) > toCentimeters(Main.plugin.getConfig().getDouble(SDBPlayer.decodeString(""))) && aviatePts < Main.plugin.getConfig().getInt(API.decodeString(""))) {
            ItemListener.addLevel(player, 1);
            PlayerData.setInt(player, SDBPlayer.decodeString(""), aviatePts + 1);
            player.setStatistic(Statistic.AVIATE_ONE_CM, 0);
            Main.levelLog.log(player.getName() + API.decodeString(""));
            return;
        }
        // Sprinting is checked last; it is the one branch without a return, as nothing follows it.
        if (player.getStatistic(Statistic.SPRINT_ONE_CM) >= toCentimeters(Main.plugin.getConfig().getDouble(SDBPlayer.decodeString(""))) && sprintPts < Main.plugin.getConfig().getInt(API.decodeString(""))) {
            ItemListener.addLevel(player, 1);
            PlayerData.setInt(player, SDBPlayer.decodeString(""), sprintPts + 1);
            player.setStatistic(Statistic.SPRINT_ONE_CM, 0);
            Main.levelLog.log(player.getName() + API.decodeString(""));
        }
    }

    @WhyDoYouSkid
    public static void applyFoodBonus(Player player) {
        // Food at 18 or more adds 4. At 4 or less the value drops by 100, and from 5 to 10 it
        // drops by 50. Levels 11 to 17 change nothing; for example, food 8 takes the middle branch
        // and subtracts 50.
        if (player.getFoodLevel() >= 18){
            PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) + 4);
        } else if (player.getFoodLevel() <= 4){
            PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) - 100);
        } else if (player.getFoodLevel() <= 10){
            PlayerData.setInt(player, SDBPlayer.decodeString(""), PlayerData.getInt(player, API.decodeString("")) - 50);
        }
        // Once the stored value reaches 750 while another stored value is below 10, the first is
        // set to 0 and the stored values are rewritten as read plus one.
        if (PlayerData.getInt(player, SDBPlayer.decodeString("")) >= 750 && PlayerData.getInt(player, API.decodeString("")) < 10) {
            PlayerData.setInt(player, SDBPlayer.decodeString(""), 0);
            PlayerData.setInt(player, API.decodeString(""), PlayerData.getInt(player, SDBPlayer.decodeString(""))+1);
            PlayerData.setInt(player, API.decodeString(""), PlayerData.getInt(player, SDBPlayer.decodeString(""))+1);
        }
    }
}
