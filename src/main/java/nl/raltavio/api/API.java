package nl.raltavio.api;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;

import net.milkbowl.vault.economy.Economy;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.DataType;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.ConfigFile;
import wouter.is.cool.config.ConfigMigrator;
import wouter.is.cool.config.DataConfig;
import wouter.is.cool.config.DataFile;
import wouter.is.cool.config.MainConfig;
import wouter.is.cool.config.PlayerStrikes;
import wouter.is.cool.config.StorageConfig;

/**
 * The API class is used to access the internal data of the plugin.
 */
@NoObf
public class API {

    /**
     * Returns the FileConfiguration that holds the given data type.
     *
     * @param t - The filedata that you want to access
     * @return - The FileConfiguration instance
     */
    public static FileConfiguration getFile(final DataType t) {
        switch (t) {
            case PLAYER:
                return ConfigFile.getInstance().getConfig();
            case WERELD:
                return AutoCreateConfig.getInstance().getConfig();
            case REKENING:
                return MainConfig.getInstance().getConfig();
            case TELEPORTER:
                return StorageConfig.getInstance().getConfig();
            case MESSAGE:
                return wouter.is.cool.LibraryConfig.getInstance().getConfig();
            case BEREKEN:
                return wouter.is.cool.PlayerListener.getInstance().getConfig();
            case PVP:
                return wouter.is.cool.SchedulerHelper.getInstance().getConfig();
            case PROVIDER:
                return wouter.is.cool.config.ExtraConfig.getInstance().getConfig();
            case STEDEN:
                return ConfigMigrator.getInstance().getConfig();
            case TELEFOON:
                return DataConfig.getInstance().getConfig();
            case FITHEIDBOOST:
                return PlayerStrikes.getInstance().getConfig();
            case KANDIDATEN:
                return DataFile.getInstance().getConfig();
            default:
                return null;
        }
    }

    /**
     * Clears the cache used by PlayerData.
     */
    public static void clearPlayerDataCache() {
        PlayerData.cache.clear();
    }

    /**
     * Removes a single key from the PlayerData cache.
     *
     * @param cache - The cache-key that will be removed from the cache.
     */
    public static void clearCacheKey(String cache) {
        PlayerData.cache.remove(cache);
    }

    /**
     * Saves a data-file. The cases fall through, so every data-file listed
     * after the requested one is saved as well.
     *
     * @param type - The data-file to be saved.
     */
    public static void save(final DataType type) {
        switch (type) {
            case REKENING:
                MainConfig.getInstance().save();
            case TELEPORTER:
                StorageConfig.getInstance().save();
            case WERELD:
                AutoCreateConfig.getInstance().save();
            case PLAYER:
                ConfigFile.getInstance().save();
            case BEREKEN:
                wouter.is.cool.PlayerListener.getInstance().save();
            case MESSAGE:
                wouter.is.cool.LibraryConfig.getInstance().save();
            case PROVIDER:
                wouter.is.cool.config.ExtraConfig.getInstance().save();
            case PVP:
                wouter.is.cool.SchedulerHelper.getInstance().save();
            case STEDEN:
                ConfigMigrator.getInstance().save();
            case TELEFOON:
                DataConfig.getInstance().save();
            case FITHEIDBOOST:
                PlayerStrikes.getInstance().save();
            case KANDIDATEN:
                DataFile.getInstance().save();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the scoreboard if it's activated and the player has a scoreboard.
     *
     * @param p - The player
     */
    public static void updateScoreboard(Player p) {
        if (ScoreboardManager.getInstance().isEnabled() && ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId())) {
            ScoreboardManager.getInstance().boards.get(p.getUniqueId()).updateLines(ScoreboardManager.getInstance().getProvider().buildLines(p));
        }
    }

    /**
     * Updates the scoreboard title if it's activated and the player has a scoreboard.
     *
     * @param p - The player
     */
    public static void updateScoreboardTitle(Player p) {
        if (ScoreboardManager.getInstance().isEnabled() && ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId())) {
            ScoreboardManager.getInstance().boards.get(p.getUniqueId()).setTitle(ScoreboardManager.getInstance().getProvider().getTitle(p));
        }
    }

    /**
     * Updates the scoreboard and its title if it's activated. A player without
     * a scoreboard gets one instead.
     *
     * @param p - The player
     */
    public static void updateScoreboardAndTitle(Player p) {
        if (ScoreboardManager.getInstance().isEnabled()) {
            if (ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId())) {
                updateScoreboard(p);
                updateScoreboardTitle(p);
            } else {
                ScoreboardManager.getInstance().addBoard(p);
            }
        }
    }

    /**
     * Returns the Vault economy instance.
     *
     * @return - The economy instance.
     */
    public static Economy getEcon() {
        return Main.economy;
    }

    /**
     * Get if the region is a "plot".
     *
     * @param region The region which should be checked
     * @return true if the region and its id exist and the id is not exempt
     */
    public static boolean isPlot(ProtectedRegion region) {
        if (region != null && region.getId() != null) {
            return !RegionSettings.isExempt(region.getId());
        }

        return false;
    }
}
