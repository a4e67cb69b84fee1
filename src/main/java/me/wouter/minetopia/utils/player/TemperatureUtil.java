package me.wouter.minetopia.utils.player;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The temperature where a player stands, from the block's biome
 */
@WhyDoYouSkid
public class TemperatureUtil implements Skidder {

    @WhyDoYouSkid
    public TemperatureUtil() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static Double getTemperature(Player player) {
        return player.getLocation().getBlock().getTemperature();
    }
}
