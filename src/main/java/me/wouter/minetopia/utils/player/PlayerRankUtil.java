package me.wouter.minetopia.utils.player;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The temperature where a player stands, from the block's biome
 */
@WhyDoYouSkid
public class PlayerRankUtil implements Skidder {

    @WhyDoYouSkid
    public PlayerRankUtil() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static Double getRank(Player player) {
        return player.getLocation().getBlock().getTemperature();
    }

    @WhyDoYouSkid
    public static double getScore(Player player) {
        return getRank(player);
    }
}
