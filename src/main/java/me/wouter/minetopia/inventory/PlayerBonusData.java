/*
 * Stores an integer bonus in an item's data under one fixed key, and keeps three static per-player
 * maps keyed by UUID. getBonus reads the bonus from any item, while setBonus writes it into the
 * player's held item.
 */
package me.wouter.minetopia.inventory;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.ItemDataUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The bonus value stored on an item, and the per-player bonus state a reload clears
 */
@WhyDoYouSkid
public class PlayerBonusData implements Skidder {

    @WhyDoYouSkid
    public static HashMap<UUID, Integer> bonusValues = new HashMap<>();
    @WhyDoYouSkid
    public static HashMap<UUID, Integer> pendingBonuses = new HashMap<>();
    @WhyDoYouSkid
    public static HashMap<UUID, Long> bonusTimes = new HashMap<>();

    @WhyDoYouSkid
    public PlayerBonusData() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static int getBonus(ItemStack item) {
        // A missing value and a value that does not parse as an integer both give 0, so a caller
        // cannot tell "no bonus" from "bonus 0". A stored "12" gives 12, and "abc" gives 0.
        Object value = ItemDataUtils.get(item, SDBPlayer.H(""));
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @WhyDoYouSkid
    public static void setBonus(Player player, int bonus) {
        // The stack returned by ItemDataUtils.set is written back as the held item, so the new
        // bonus only takes effect through Main.setHeldItem.
        Main.setHeldItem(player, ItemDataUtils.set(Main.getHeldItem(player), bonus, SDBPlayer.H("")));
    }
}
