/*
 * Holds one YAML file from the plugin's data folder in a shared static instance, with the loading
 * step named initialize rather than setup. initialize binds and loads the file, getConfig exposes
 * it, save writes edits back and reload rereads the disk.
 */
package wouter.is.cool.config;

import java.io.File;
import java.io.IOException;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class StorageConfig implements Skidder {

    @WhyDoYouSkid
    static StorageConfig instance = new StorageConfig();

    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    File file;

    @WhyDoYouSkid
    public StorageConfig() {
    }

    @WhyDoYouSkid
    public static StorageConfig getInstance() {
        return instance;
    }

    @WhyDoYouSkid
    public void initialize(Plugin p) {
        file = new File(p.getDataFolder(), SDBPlayer.decryptString(""));
        config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return config;
    }

    @WhyDoYouSkid
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public void save() {
        try {
            // Only IOException is caught, so calling save before initialize throws on the null
            // config.
            config.save(file);
        } catch (IOException e) {
            // A write failure is logged as severe in red and swallowed, leaving the in-memory
            // edits unsaved.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + API.decodeString(""));
        }

    }
}
