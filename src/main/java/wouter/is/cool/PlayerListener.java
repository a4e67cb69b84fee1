/*
 * Keeps one YAML file from the plug-in's data folder in memory as a FileConfiguration and hands it
 * out through a shared instance. init must run first; it sets file and config, which are null
 * before that. save writes the in-memory state back and only logs an IOException. reload swaps in
 * a freshly read copy of the file.
 */
package wouter.is.cool;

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
public class PlayerListener implements Skidder {
    @WhyDoYouSkid
    File file;
    @WhyDoYouSkid
    FileConfiguration config;
    /**
     * The static initializer assigns it, so getInstance returns the same non-null object from
     * class load on.
     */
    @WhyDoYouSkid
    static PlayerListener instance;

    @WhyDoYouSkid
    public static PlayerListener getInstance() {
        return PlayerListener.instance;
    }

    @WhyDoYouSkid
    public void reload() {
        // Builds a new configuration object, so references taken earlier from getConfig still
        // point at the old data.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return this.config;
    }

    @WhyDoYouSkid
    public void init(final Plugin plugin) {
        this.file = new File(plugin.getDataFolder(), SDBPlayer.decodeString(""));
        // An absent file gives an empty configuration here, not an exception.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    @WhyDoYouSkid
    public void save() {
        try {
            this.config.save(this.file);
        }
        catch (IOException e) {
            // The exception is swallowed after logging, so callers cannot tell the save failed.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.decryptString(""));
        }
    }

    @WhyDoYouSkid
    public PlayerListener() {}

    @Override
    public void YouLikeToSkid() {}

    static {
        PlayerListener.instance = new PlayerListener();
    }
}
