package me.wouter.minetopia.features.refresh;

import java.util.Calendar;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.VariableManager;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ScheduledRefresh implements Skidder {

    // Pay all players once per new week
    public static void payAll() {
        int currentWeek = getCurrentWeek();

        int storedWeek = Main.eventService.getConfig().getInt(API.decrypt(""));
        Main.eventService.getConfig().set(SDBPlayer.H(""), currentWeek);
        Main.eventService.save();
        if (currentWeek != storedWeek) {
            Main.plugin.getLogger().info(API.decrypt(""));

            for (String uuid : PlayerData.getKeys(false)) {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
                payPlayer(offlinePlayer);
            }
        }
        PlayerData.reload();
    }

    public static void payPlayer(OfflinePlayer offlinePlayer) {
        /* Checking if player has the setting enabled. If disabled, stop method. */
        if (!PlayerData.getBoolean(offlinePlayer, SDBPlayer.H(""))) return;

        /* Getting stored value from player data */
        int amount = PlayerData.getInt(offlinePlayer, API.decrypt(""));

        /* Calculate increased value from the configured percentage */
        int multiplied = Math.round(amount + amount * (Main.plugin.getConfig().getInt(SDBPlayer.H("")) / 100.0F));

        PlayerData.setInt(offlinePlayer, API.decrypt(""), multiplied);
        Main.plugin.getLogger().info(SDBPlayer.H("") + offlinePlayer.getUniqueId() + API.decrypt("") + amount + SDBPlayer.H("") + amount);
    }

    @Override
    public void YouLikeToSkid() {}

    // Run by CacheCleanupTask
    @WhyDoYouSkid
    public static void refresh() {
        payAll();
    }

    // Default of the stored week, so the first run pays nothing
    @WhyDoYouSkid
    public static int defaultValue() {
        return getCurrentWeek();
    }

    public static int getCurrentWeek() {
        /* Getting current week number */
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(VariableManager.getDate());
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
