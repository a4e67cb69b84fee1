/*
 * Pays the player's level reward through PlayerLevelEffects whenever onHourPlayed is called.
 */
package me.wouter.minetopia.utils.player;

import org.bukkit.entity.Player;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlaytimeRewards extends PlayerLevelEffects {

    @WhyDoYouSkid
    public static void onHourPlayed(Player player) {
        payLevelReward(player);
    }
}
