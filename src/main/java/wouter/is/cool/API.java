/*
 * Offers a deprecated static facade for scoreboard refreshes, player-data cache clearing,
 * configuration lookup and saving by DataType, the Vault economy, and a region plot check. The
 * scoreboard methods, getFile and isPlot first log their direct caller as warnings, then delegate
 * to singletons such as ScoreboardManager and the config classes. Scoreboard methods act only
 * while the manager is enabled, and softUpdateScoreboard builds on the other two or creates a
 * missing board. save relies on switch fall-through, so the order of its cases decides which files
 * each type writes.
 */
package wouter.is.cool;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;

import net.milkbowl.vault.economy.Economy;

import nl.kingdev.cnr.NoObf;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.ConfigFile;
import wouter.is.cool.config.ConfigMigrator;
import wouter.is.cool.config.DataConfig;
import wouter.is.cool.config.DataFile;
import wouter.is.cool.config.ExtraConfig;
import wouter.is.cool.config.MainConfig;
import wouter.is.cool.config.PlayerStrikes;
import wouter.is.cool.config.StorageConfig;

@Deprecated
@NoObf
public class API {
    /**
     * Sets the title of the player's existing board from the provider; a player with no board is
     * left alone, and no board is created here.
     */
    public static void updateScoreboardTitle(Player player) {
        // Warns about the caller of this deprecated API
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is Thread.getStackTrace itself and index 1 is this method, so index 2 is the
        // direct caller. The bound i <= 2 makes the loop run at most once, and the length check
        // skips it when the stack has no caller entry.
        for (int i = 2; i < stackTrace.length && i <= 2; i++) {
            StackTraceElement e = stackTrace[i];
            // Each call logs two warnings: one joins the caller's class, method and line number
            // with decoded separators, and the other names the caller's class.
            Main.plugin.getLogger().warning(e.getClassName() + API.decodeString("") + e.getMethodName() + SDBPlayer.decodeString("") + e.getLineNumber() + API.decodeString(""));
            Main.plugin.getLogger().warning(SDBPlayer.decodeString("") + e.getClassName());
        }
        if (ScoreboardManager.getInstance().isEnabled()) {
            if (ScoreboardManager.getInstance().boards.containsKey(player.getUniqueId())) {
                ScoreboardManager.getInstance().boards.get(player.getUniqueId()).setTitle(ScoreboardManager.getInstance().getProvider().getTitle(player));
            }
        }
    }

    /**
     * If a board exists, this rebuilds its lines and then its title; otherwise addBoard creates
     * one. The nested calls log their own caller, which is API.softUpdateScoreboard, so a call for
     * a player with a board produces six warnings.
     */
    public static void softUpdateScoreboard(Player player) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length && i <= 2; i++) {
            StackTraceElement e = stackTrace[i];
            Main.plugin.getLogger().warning(e.getClassName() + API.decodeString("") + e.getMethodName() + SDBPlayer.decodeString("") + e.getLineNumber() + API.decodeString(""));
            Main.plugin.getLogger().warning(SDBPlayer.decodeString("") + e.getClassName());
        }
        if (ScoreboardManager.getInstance().isEnabled()) {
            if (ScoreboardManager.getInstance().boards.containsKey(player.getUniqueId())) {
                updateScoreboard(player);
                updateScoreboardTitle(player);
            } else {
                ScoreboardManager.getInstance().addBoard(player);
            }
        }
    }

    public static void updateScoreboard(Player player) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length && i <= 2; i++) {
            StackTraceElement e = stackTrace[i];
            Main.plugin.getLogger().warning(e.getClassName() + API.decodeString("") + e.getMethodName() + SDBPlayer.decodeString("") + e.getLineNumber() + API.decodeString(""));
            Main.plugin.getLogger().warning(SDBPlayer.decodeString("") + e.getClassName());
        }
        if (ScoreboardManager.getInstance().isEnabled()) {
            if (ScoreboardManager.getInstance().boards.containsKey(player.getUniqueId())) {
                // Replaces the board's lines with a list the provider builds for this player.
                ScoreboardManager.getInstance().boards.get(player.getUniqueId()).updateLines(ScoreboardManager.getInstance().getProvider().buildLines(player));
            }
        }
    }

    /**
     * Empties the whole PlayerData cache, while clearCacheKey drops a single key; neither method
     * logs a caller warning.
     */
    public static void clearPlayerDataCache() {
        PlayerData.cache.clear();
    }

    public static void clearCacheKey(final String key) {
        PlayerData.cache.remove(key);
    }

    /**
     * Returns the FileConfiguration of the singleton that matches each DataType. A constant
     * without a case leaves the switch and yields null, and a null type makes the switch throw
     * NullPointerException.
     */
    public static FileConfiguration getFile(DataType type) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length && i <= 2; i++) {
            StackTraceElement e = stackTrace[i];
            Main.plugin.getLogger().warning(e.getClassName() + API.decodeString("") + e.getMethodName() + SDBPlayer.decodeString("") + e.getLineNumber() + API.decodeString(""));
            Main.plugin.getLogger().warning(SDBPlayer.decodeString("") + e.getClassName());
        }
        switch (type) {
            case MAIN:
                return MainConfig.getInstance().getConfig();
            case STORAGE:
                return StorageConfig.getInstance().getConfig();
            case GENERAL:
                return LibraryConfig.getInstance().getConfig();
            case AUTO_CREATE:
                return AutoCreateConfig.getInstance().getConfig();
            case CONFIG:
                return ConfigFile.getInstance().getConfig();
            case DATA:
                return DataConfig.getInstance().getConfig();
            case PLAYER_STRIKES:
                return PlayerStrikes.getInstance().getConfig();
            case DATA_FILE:
                return DataFile.getInstance().getConfig();
            case PLUGIN:
                return PlayerListener.getInstance().getConfig();
            case SECONDARY:
                return SchedulerHelper.getInstance().getConfig();
            case EXTRA:
                return ExtraConfig.getInstance().getConfig();
            case MIGRATOR:
                return ConfigMigrator.getInstance().getConfig();
        }
        return null;
    }

    /**
     * Returns Main.economy with no logging or lookup.
     */
    public static Economy getEcon() {
        return Main.economy;
    }

    public static void save(final DataType type) {
        // Falls through: each case also saves every file listed after it
        switch (type) {
            case MAIN: {
                MainConfig.getInstance().save();
            }
            case STORAGE: {
                StorageConfig.getInstance().save();
            }
            case AUTO_CREATE: {
                AutoCreateConfig.getInstance().save();
            }
            case CONFIG: {
                ConfigFile.getInstance().save();
            }
            case PLUGIN: {
                PlayerListener.getInstance().save();
            }
            // Example: save(GENERAL) enters here and falls through ExtraConfig, SchedulerHelper,
            // ConfigMigrator, DataConfig, PlayerStrikes and DataFile, for seven saves in all.
            // save(MAIN) writes all twelve files, and save(DATA_FILE) writes one.
            case GENERAL: {
                LibraryConfig.getInstance().save();
            }
            case EXTRA: {
                ExtraConfig.getInstance().save();
            }
            case SECONDARY: {
                SchedulerHelper.getInstance().save();
            }
            case MIGRATOR: {
                ConfigMigrator.getInstance().save();
            }
            case DATA: {
                DataConfig.getInstance().save();
            }
            case PLAYER_STRIKES: {
                PlayerStrikes.getInstance().save();
            }
            case DATA_FILE: {
                DataFile.getInstance().save();
                // This break ends the chain for every entry point, so moving a case or adding a
                // break higher up changes which files a type saves.
                break;
            }
            default:
                break;
        }
    }

    /**
     * Counts a region as a plot when the region and its id are non-null and RegionSettings does
     * not mark the id exempt; a null region or id gives false.
     */
    public static boolean isPlot(final ProtectedRegion region) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length && i <= 2; i++) {
            StackTraceElement e = stackTrace[i];
            Main.plugin.getLogger().warning(e.getClassName() + API.decodeString("") + e.getMethodName() + SDBPlayer.decodeString("") + e.getLineNumber() + API.decodeString(""));
            Main.plugin.getLogger().warning(SDBPlayer.decodeString("") + e.getClassName());
        }
        if (region != null && region.getId() != null) {
            if (RegionSettings.isExempt(region.getId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string literal, alternating two XOR keys from the end
    public static String decodeString(final String str) {
        final int length = str.length();
        final char[] array = new char[length];
        int i = length - 1;
        // n works out as (3 ^ 5) = 6, shifted left by 3 to 48, then XOR 1 to give 49; n2 is 32 XOR
        // 2, which is 34.
        final int n = (3 ^ 5) << 3 ^ 0x1;
        final int n2 = 4 << 3 ^ 0x2;
        // Walks backwards from the last char and XORs with 49 and 34 in turn. For a three-char
        // input, index 2 uses 49, index 1 uses 34 and index 0 uses 49; the break stops an
        // odd-length input before it reads index -1. Because XOR undoes itself, applying this
        // method twice returns the input.
        while (i >= 0) {
            array[i] = (char)(str.charAt(i--) ^ n);
            if (i < 0) {
                break;
            }
            array[i] = (char)(str.charAt(i--) ^ n2);
        }
        return new String(array);
    }

    // Decoder the calls name; returns its argument as it is
    public static String H(String s) {
        return s;
    }

    // Decoder the calls name; returns its argument as it is
    public static String decode(String s) {
        return s;
    }

    // Decoder the calls name; returns its argument as it is
    public static String decrypt(String s) {
        return s;
    }

    // Decoder the calls name; returns its argument as it is
    public static String text(String s) {
        return s;
    }

}
