/*
 * Stores per-player values in a shared ConfigFile under paths built from the player's UUID, the
 * result of SDBPlayer.H and a caller key, with an optional ConcurrentHashMap cache in front. Every
 * setter writes the configuration first and then, when cacheEnabled is true, replaces the matching
 * cache entry. Every typed getter reads the cache first when it is enabled and holds the path, and
 * otherwise asks the configuration. setup binds the ConfigFile to the plugin and turns on copying
 * of defaults, setDefaults registers per-player defaults, and reload, save and reset all persist
 * through storage.save. Many static methods are thin aliases of others, and setFlag forwards to
 * PlayerStrikes.
 */
package me.wouter.minetopia.utils.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.ConfigFile;
import wouter.is.cool.config.PlayerStrikes;

/**
 * Module that handles player data using {@link ConfigFile}
 *
 */

@WhyDoYouSkid
public class PlayerData implements Skidder{

    /**
     * Guard for init, so its save runs once until something resets this public flag.
     */
    @WhyDoYouSkid
    public static boolean initialized = false;
    /**
     * Whether values are also kept in the in-memory cache
     */
    @WhyDoYouSkid
    public static boolean cacheEnabled = false;
    /**
     * Keyed by the same full path as the configuration, so a cache hit and a configuration read
     * refer to the same value; being concurrent, it can be read and written from several threads.
     */
    @WhyDoYouSkid
    public static ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
    /**
     * Single ConfigFile shared by every static method here; all reads, writes and saves go through
     * it.
     */
    @WhyDoYouSkid
    static ConfigFile storage = ConfigFile.getInstance();
    // Whether player data changed since the last playtime run
    @WhyDoYouSkid
    public static boolean changed = false;

    /**
     * Despite the name, this only persists the current configuration through storage.save and
     * never clears the cache.
     */
    @WhyDoYouSkid
    public static void reload() {
        storage.save();
    }

    /**
     * Registers per-player default values so that lookups on a player with no stored data still
     * find a value.
     */
    @WhyDoYouSkid
    public static void setDefaults(OfflinePlayer player) {
        // Some defaults are read from the plugin's main configuration at call time, so later edits
        // there only affect players whose defaults are registered afterwards.
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 1);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0f);
        // The default for this path is a one-element list built from a plugin config string.
        List<String> list = new ArrayList<>();
        // String.valueOf on a missing config value yields the text "null", so the list always has
        // one non-null element.
        list.add(String.valueOf(Main.plugin.getConfig().getString(SDBPlayer.H(""))));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), list);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), false);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), SDBPlayer.H(""));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), SDBPlayer.H(""));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), false);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0.0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), true);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), true);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), true);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), 0);
        storage.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        // This default goes to the cache service's configuration, not to storage, so saving
        // storage does not persist it.
        Main.cacheService.getConfig().addDefault(player.getUniqueId()+ SDBPlayer.H(""), "");
    }

    /**
     * Gets the string from the specified key
     *
     * @param player
     * @param key
     * @return
     */
    @WhyDoYouSkid
    public static String getString(OfflinePlayer player, String key) {
        try {
            String result = "";
            // The cache is consulted only when enabled and holding the exact path; otherwise the
            // configuration answers.
            result = cacheEnabled && cache.containsKey(player.getUniqueId()+ SDBPlayer.H("") + key) ?
                    (String) cache.get(player.getUniqueId()+ SDBPlayer.H("") + key) :
                    storage.getConfig().getString(player.getUniqueId() + SDBPlayer.H("") + key);

            // For one particular key, the stored text gets the same prefix added when it does not
            // already contain it, so callers always see it prefixed.
            if (key.equals(SDBPlayer.H("")) && !result.contains(SDBPlayer.H(""))) {
                result = SDBPlayer.H("") + result;
            }

            if (result == null) {
                return "";
            }
            return result;
        } catch (Exception e) {
            // Any exception inside, such as a cached value that is not a String, gives an empty
            // string instead of propagating.
            return "";
        }
    }

    /**
     * Gets the integer from the specified key
     *
     * @param player
     * @param key
     * @return
     */
    @WhyDoYouSkid
    public static int getInt(OfflinePlayer player, String key) {
        // A cached value is unboxed with an int cast; a cached Double, for example 2.5 stored
        // through setDouble, makes that cast throw and the catch returns 0.
        try {
            return
                    cacheEnabled && cache.containsKey(player.getUniqueId()+ SDBPlayer.H("") + key) ?
                            (int) cache.get(player.getUniqueId()+ SDBPlayer.H("") + key) :
                            storage.getConfig().getInt(player.getUniqueId() + SDBPlayer.H("") + key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets the object for the key
     *
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setValue(OfflinePlayer player, String key, Object value) {
        // The configuration is written before the cache, so even with the cache disabled the new
        // value reaches storage.
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("") + key, value);

        // A null value removes the cache entry whether or not caching is on, since a
        // ConcurrentHashMap cannot hold null values.
        if (value == null) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
        } else if (cacheEnabled) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        }
    }

    /**
     * Required by the Skidder interface; the body is empty.
     */
    @Override
    public void YouLikeToSkid() {}

    /**
     * Gets the string list from the key
     *
     * @param player
     * @param key
     * @return
     */
    @WhyDoYouSkid
    public static List<String> getStringList(OfflinePlayer player, String key) {
        // The instanceof check keeps a non-list value in the cache from being returned; in that
        // case the configuration's string list is read instead.
        return cacheEnabled && cache.containsKey(player.getUniqueId()+ SDBPlayer.H("") + key) && cache.get(player.getUniqueId()+ SDBPlayer.H("") + key) instanceof List ?
                (List<String>) cache.get(player.getUniqueId()+ SDBPlayer.H("") + key) :
                storage.getConfig().getStringList(player.getUniqueId() + SDBPlayer.H("") + key);
    }

    /**
     * Gets the keys of the data storage
     *
     * @param recursive
     * @return
     */
    @WhyDoYouSkid
    public static Set<String> getKeys(boolean recursive) {
        // With recursive set to true nested paths below each player are included, otherwise only
        // top-level sections such as the player UUIDs.
        return storage.getConfig().getKeys(recursive);
    }

    /**
     * Sets the string for the key
     *
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setString(OfflinePlayer player, String key, String value) {
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("") + key, value);

        // Same null handling as setValue: the cache entry is dropped so a stale string cannot
        // outlive the cleared value.
        if (value == null) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
        } else if (cacheEnabled) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        }
    }

    /**
     * Sets the specified key to the specified value
     *
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setInt(OfflinePlayer player, String key, int value) {
        // The int is boxed to an Integer for both the configuration and the cache.
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("") + key, value);

        if (cacheEnabled) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        }
    }

    /**
     * Gets the double for the key specified
     *
     * @param player
     * @param key
     * @return
     */
    @WhyDoYouSkid
    public static double getDouble(OfflinePlayer player, String key) {
        // A cached value is returned directly when it is a Double, otherwise its text is parsed,
        // so a cached Integer 5 becomes 5.0.
        if (cacheEnabled && cache.containsKey(player.getUniqueId()+ SDBPlayer.H("") + key)) {
            Object n = cache.get(player.getUniqueId()+ SDBPlayer.H("") + key);
            return n instanceof Double ? (double) n : Double.valueOf(n.toString());
        }
        // Uncached reads go straight to the configuration's double lookup.
        return storage.getConfig().getDouble(player.getUniqueId() + SDBPlayer.H("") + key);
    }

    /**
     * Sets the double for the key specified
     *
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setDouble(OfflinePlayer player, String key, Double value) {
        // Takes a boxed Double, so a null value is passed on to the configuration as is.
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        if (cacheEnabled) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        }
    }

    /**
     * Gets the boolean for the key
     *
     * @param player
     * @param key
     * @return
     */
    @WhyDoYouSkid
    public static Boolean getBoolean(OfflinePlayer player, String key) {
        // A cached value is cast straight to boolean; uncached reads use the configuration's
        // boolean lookup.
        return cacheEnabled && cache.containsKey(player.getUniqueId()+ SDBPlayer.H("") + key) ?
                (boolean)(cache.get(player.getUniqueId()+ SDBPlayer.H("") + key)) :
                storage.getConfig().getBoolean(player.getUniqueId() + SDBPlayer.H("") + key);
    }

    /**
     * Sets the player data storage up using the config storage, only once
     */
    @WhyDoYouSkid
    public static void init() {
        // Only the first call saves; later calls return at once while initialized stays true.
        if (!initialized) {
            storage.save();
            initialized = true;
        }
    }

    /**
     * Sets the value of the boolean for the key
     *
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setBoolean(OfflinePlayer player, String key, Boolean value) {
        // The value goes to the configuration, and to the cache only when cacheEnabled is true.
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        if (cacheEnabled) {
            cache.remove(player.getUniqueId()+ SDBPlayer.H("") + key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("") + key, value);
        }
    }

    /**
     * Sets the player key to null
     *
     * @param player
     */
    @WhyDoYouSkid
    public static void clearPlayer(OfflinePlayer player) {
        // Setting the bare UUID path to null removes every value stored under that player in the
        // configuration; cache entries for the player stay until reset clears the whole cache.
        storage.getConfig().set(String.valueOf(player.getUniqueId()), null);
    }

    /**
     * Sets the String list for the player
     * @param player
     * @param key
     * @param value
     */
    @WhyDoYouSkid
    public static void setStringList(OfflinePlayer player, String key, List<String> value) {
        // Stores the list object as passed, and the cache holds that same reference.
        storage.getConfig().set(player.getUniqueId()+ SDBPlayer.H("")+key, value);
        if(cacheEnabled){
            cache.remove(player.getUniqueId()+ SDBPlayer.H("")+key);
            cache.put(player.getUniqueId()+ SDBPlayer.H("")+key, value);
        }
    }

    /**
     * Alias of getInt with the same cache-first lookup and 0 on failure.
     */
    @WhyDoYouSkid
    public static int getStat(OfflinePlayer player, String key) {
        return getInt(player, key);
    }

    @WhyDoYouSkid
    public static int getValue(OfflinePlayer player, String key) {
        return getInt(player, key);
    }

    @WhyDoYouSkid
    public static String getStoredString(OfflinePlayer player, String key) {
        return getString(player, key);
    }

    /**
     * Returns every configuration key, so with recursive false it lists the top-level player
     * paths.
     */
    @WhyDoYouSkid
    public static Set<String> getPlayers(boolean recursive) {
        return getKeys(recursive);
    }

    @WhyDoYouSkid
    public static void set(OfflinePlayer player, String key, Object value) {
        setValue(player, key, value);
    }

    @WhyDoYouSkid
    public static void clearData(OfflinePlayer player) {
        clearPlayer(player);
    }

    @WhyDoYouSkid
    public static void save() {
        reload();
    }

    /**
     * The player argument is not used; the whole storage is saved.
     */
    @WhyDoYouSkid
    public static void save(OfflinePlayer player) {
        reload();
    }

    @WhyDoYouSkid
    public static void load() {
        init();
    }

    /**
     * Loading a player only registers their defaults; nothing is read here.
     */
    @WhyDoYouSkid
    public static void load(OfflinePlayer player) {
        setDefaults(player);
    }

    @WhyDoYouSkid
    public static void reset() {
        // Storage is saved first, then every cached entry is dropped, so later getters read from
        // the configuration.
        reload();
        cache.clear();
    }

    @WhyDoYouSkid
    public static PlayerData getInstance() {
        // Each call makes a new object; the class keeps no instance state, so any instance serves
        // for setFlag.
        return new PlayerData();
    }

    // Marks the player in the strike store, as commands.items.ItemCommand and WorldChangeListener read it
    @WhyDoYouSkid
    public void setFlag(OfflinePlayer player, boolean flag) {
        // true adds the player's UUID as a marker in PlayerStrikes, false removes it; nothing is
        // written to this class's storage.
        if (flag) {
            PlayerStrikes.getInstance().addMarker(player.getUniqueId());
        } else {
            PlayerStrikes.getInstance().removeMarker(player.getUniqueId());
        }
    }

    /**
     * Sets the player data storage ready to be configured, and copies the defaults
     * @param plugin
     */
    @WhyDoYouSkid
    public static void setup(Plugin plugin) {
        // Runs before copyDefaults is set, so storage.getConfig() here returns the configuration
        // that setup prepared.
        storage.setup(plugin);
        // With copyDefaults on, defaults registered by setDefaults can be written out with the
        // stored data when storage is saved.
        storage.getConfig().options().copyDefaults(true);
    }
}
