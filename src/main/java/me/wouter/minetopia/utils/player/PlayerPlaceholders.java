/*
 * Static accessors that read per-player values from PlayerData, the balance from Main.economy, and
 * a location label from world config and WorldGuard regions. Most methods are single lookups, each
 * under its own key; a few also colorize text or replace variables. getRegionName carries the only
 * branching logic. It starts from a world-level name, lets matching regions override it, and adds
 * a prefix when one is missing.
 */
package me.wouter.minetopia.utils.player;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerPlaceholders implements Skidder {

    /**
     * Holds the singleton reference taken when the class initialises.
     */
    @WhyDoYouSkid
    public static AutoCreateConfig config = AutoCreateConfig.getInstance();

    @WhyDoYouSkid
    public PlayerPlaceholders() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static double getBalance(OfflinePlayer player) {
        return Main.economy.getBalance(player);
    }

    @WhyDoYouSkid
    public static int getLevelValue(OfflinePlayer player) {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getTitle(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getFormattedValue(OfflinePlayer player) {
        // Colour codes in the stored string are translated before it is returned.
        return MessageUtils.colorize(PlayerData.getString(player, SDBPlayer.H("")));
    }

    @WhyDoYouSkid
    public static String getStringValue(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getStringData(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getNameValue(OfflinePlayer player) {
        return PlayerData.getString(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getDisplayName(OfflinePlayer player) {
        return PlayerData.getString(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static int getIntValue(OfflinePlayer player) {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static int getIntData(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static int getSavedValue(OfflinePlayer player) {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getFormattedMessage(Player player) {
        // Passes the configured template through VariableManager with an empty third argument.
        return VariableManager.replaceVariables(player, Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")), "");
    }

    @WhyDoYouSkid
    public static int getLevel(OfflinePlayer player) {
        // PlayerLevelEffects.updateWalkSpeed uses this value to choose a speed tier.
        return PlayerData.getInt(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static int getPoints(OfflinePlayer player) {
        return PlayerData.getInt(player, nl.raltavio.api.SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getRegionName(Player player) {
        // Worlds outside the cached list skip all lookups and get the fixed fallback returned at
        // the end.
        if (ConfigCache.getWorldNames().contains(player.getWorld().getName())) {
            String regionName;
            try {
                // The key is the world name joined with a suffix that first has one pattern
                // replaced.
                regionName = config.getConfig().getString(player.getWorld().getName() + SDBPlayer.H("").replaceAll(nl.raltavio.api.SDBPlayer.H(""), SDBPlayer.H("")));

                // A matching region overrides the world's default name
                for (ProtectedRegion region : RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation())) {
                    // Each exempt applicable region overwrites the name, so the last exempt region
                    // in iteration order wins.
                    if (RegionSettings.isExempt(region.getId())) {
                        regionName = RegionSettings.getStringSetting(region.getId());
                    }
                }
            } catch (Exception ignored) {
                // Any failure in the lookups, such as a missing region manager for the world,
                // yields the fallback name.
                regionName = nl.raltavio.api.SDBPlayer.H("");
            }
            // A prefix is added unless the name already starts with one of the two accepted
            // prefixes.
            if (!regionName.startsWith(SDBPlayer.H("")) && !regionName.startsWith(nl.raltavio.api.SDBPlayer.H(""))) {
                regionName = SDBPlayer.H("") + regionName;
            }
            return regionName;
        }
        return nl.raltavio.api.SDBPlayer.H("");
    }

    @WhyDoYouSkid
    public static void refreshPlayer(Player player) {
        // The same player is passed as both viewer and subject of the menu.
        AccountRegistry.openMainMenu(player, player);
    }

    @WhyDoYouSkid
    public static int getRank(OfflinePlayer player) {
        // payLevelReward uses this number to build its payout key.
        return PlayerData.getInt(player, SDBPlayer.H(""));
    }
}
