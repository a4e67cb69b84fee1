/*
 * Keeps one YAML file from the plugin's data folder in memory behind a shared static instance:
 * setup binds and loads the file, getConfig exposes it for edits, save writes them back and reload
 * rereads the disk. setup must run first, since file and config start out null.
 */
package wouter.is.cool.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class DataConfig implements Skidder {

    @WhyDoYouSkid
    static DataConfig instance = new DataConfig();

    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    File file;


    @WhyDoYouSkid
    public void setup(Plugin p) {
        file = new File(p.getDataFolder(), wouter.is.cool.SDBPlayer.decodeString(""));
        // If the file is missing, loadConfiguration gives back an empty configuration instead of
        // failing.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public DataConfig() {

    }

    @WhyDoYouSkid
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only logged, so callers cannot tell whether the save succeeded.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.decryptString(""));
        }

    }

    @WhyDoYouSkid
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return config;
    }

    @WhyDoYouSkid
    public static DataConfig getInstance() {
        return instance;
    }
}
