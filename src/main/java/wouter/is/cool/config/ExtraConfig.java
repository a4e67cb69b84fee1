/*
 * Uses the same pattern as the other config holders: a shared static instance loads one YAML file
 * from the data folder in setup, getConfig exposes it, save writes edits back and reload rereads
 * the disk, dropping unsaved edits.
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

@WhyDoYouSkid
public class ExtraConfig implements Skidder {
    @WhyDoYouSkid
    static ExtraConfig instance = new ExtraConfig();

    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    File file;

    @WhyDoYouSkid
    public void setup(Plugin p) {
        file = new File(p.getDataFolder(), SDBPlayer.decryptString(""));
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
    public ExtraConfig() {
    }

    @WhyDoYouSkid
    public static ExtraConfig getInstance() {
        return instance;
    }

    @WhyDoYouSkid
    public void reload() {
        // reload creates a new object, so FileConfiguration references taken from getConfig
        // earlier keep the old data.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // The IOException is logged as severe and swallowed, and file and config stay as they
            // were.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + wouter.is.cool.SDBPlayer.decodeString(""));
        }

    }
}
