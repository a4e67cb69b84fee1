/*
 * Keeps per-player purchase counts in memory, keyed by UUID, and compares them with a cap read
 * from the plugin config on every check.
 */
package me.wouter.minetopia.menus;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Counts the tickets each player bought in the sales menu, up to the configured cap
 */
@WhyDoYouSkid
public class PurchaseLimit implements Skidder {

    @WhyDoYouSkid
    static HashMap<UUID, Integer> purchases = new HashMap<>();

    @WhyDoYouSkid
    public PurchaseLimit() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static boolean isReached(Player player) {
        // A player with no entry counts as 0, so a cap of 0 or less is reached before any
        // purchase; with a cap of 3, the third addPurchase makes this true.
        return purchases.getOrDefault(player.getUniqueId(), 0) >= Main.plugin.getConfig().getInt(SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static void addPurchase(Player player) {
        purchases.put(player.getUniqueId(), purchases.getOrDefault(player.getUniqueId(), 0) + 1);
    }
}
