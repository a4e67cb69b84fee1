/*
 * Gives player heads and tracks a per-player cooldown in memory. giveHead adds the head to the
 * inventory and starts the cooldown; isOnCooldown checks it.
 */
package me.wouter.minetopia.modules.heads;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Hands out player heads, one per cooldown
 */
@WhyDoYouSkid
public class HeadMenu implements Skidder {

    // Moment (milliseconds) until which a player cannot take another head
    @WhyDoYouSkid
    private static HashMap<UUID, Long> cooldowns = new HashMap<>();

    @WhyDoYouSkid
    public HeadMenu() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static boolean isOnCooldown(Player player) {
        Long until = cooldowns.get(player.getUniqueId());
        // The comparison is strictly greater, so the player is free again at the exact stored
        // moment; entries are only overwritten, never removed.
        return until != null && until > System.currentTimeMillis();
    }

    @WhyDoYouSkid
    public static void giveHead(Player player, OfflinePlayer owner) {
        ItemStack head = MenuItems.PLAYER_HEAD.getItem();
        SkullOwnerSetter.getInstance().setOwner(head, owner);
        player.getInventory().addItem(head);
        // The configured seconds are multiplied by 1000L, so the product is a long; 60 gives now
        // plus 60000 ms. giveHead itself does not check the cooldown.
        cooldowns.put(player.getUniqueId(), System.currentTimeMillis() + Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 1000L);
    }
}
