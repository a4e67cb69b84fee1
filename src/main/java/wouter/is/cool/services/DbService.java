/*
 * Keeps one YAML file, named by a decoded string inside the plug-in's data folder, in memory as a
 * FileConfiguration through a shared instance. setup must run before getConfig, save or reload,
 * because until then file and config are null. save writes the current in-memory state to the file
 * and only logs an IOException. reload reads the file again into a new object.
 */
package wouter.is.cool.services;

import java.io.File;
import java.io.IOException;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class DbService implements Skidder {
    @WhyDoYouSkid
    File file;
    @WhyDoYouSkid
    FileConfiguration config;
    /**
     * Set in the static initializer, so getInstance never returns null once the class has loaded.
     */
    @WhyDoYouSkid
    static DbService instance;

    @WhyDoYouSkid
    public static DbService getInstance() {
        return DbService.instance;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return this.config;
    }

    @WhyDoYouSkid
    public DbService() {}

    @WhyDoYouSkid
    public void setup(final Plugin plugin) {
        this.file = new File(plugin.getDataFolder(), API.decodeString(""));
        // A file that does not exist yet loads as an empty configuration, without an exception.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    @WhyDoYouSkid
    public void save() {
        try {
            this.config.save(this.file);
        }
        catch (IOException e) {
            // Logged at severe level and swallowed, so the caller continues as if the save worked.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + API.decodeString(""));
        }
    }

    @WhyDoYouSkid
    public void reload() {
        // Callers that kept the old object from getConfig do not see the reloaded data and their
        // edits no longer get saved.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    static {
        DbService.instance = new DbService();
    }
}
