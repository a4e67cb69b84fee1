/*
 * Keeps one YAML file from the plug-in's data folder in memory as a FileConfiguration, behind a
 * shared instance created when the class loads. setup must be called before getConfig, save or
 * reload, because it sets both file and config. save writes the in-memory config to the file and
 * logs on IOException. reload rereads the file, throwing away unsaved edits.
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
public class SchedulerHelper implements Skidder {

    @WhyDoYouSkid
    static SchedulerHelper instance = new SchedulerHelper();

    @WhyDoYouSkid
    File file;

    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return config;
    }

    @WhyDoYouSkid
    public void setup(Plugin p) {
        file = new File(p.getDataFolder(), SDBPlayer.decodeString(""));
        // A missing file yields an empty configuration rather than an exception.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public SchedulerHelper() {
    }

    @WhyDoYouSkid
    public static SchedulerHelper getInstance() {
        return instance;
    }

    @WhyDoYouSkid
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // The failure is only logged, not rethrown, so callers cannot detect it.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + API.decodeString(""));
        }
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public void reload() {
        // A new object replaces config, so earlier references from getConfig are left holding
        // stale data.
        config = YamlConfiguration.loadConfiguration(file);
    }

}
