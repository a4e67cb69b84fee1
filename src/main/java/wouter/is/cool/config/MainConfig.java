/*
 * Holds the plugin's main YAML configuration in a shared static instance, loaded from the data
 * folder by setup and exposed through getConfig. save sets itself up through Main.plugin when file
 * or config is still null, so saving works even if setup was never called.
 */
package wouter.is.cool.config;

import java.io.File;

import me.wouter.minetopia.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class MainConfig implements Skidder {

    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    static MainConfig instance = new MainConfig();

    @WhyDoYouSkid
    File file;

    @WhyDoYouSkid
    public static MainConfig getInstance() {
        return instance;
    }

    @WhyDoYouSkid
    public MainConfig() {
    }

    @WhyDoYouSkid
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public void save() {
        try {
            // If either field is null, setup has not run, so the freshly loaded disk contents are
            // what gets written back.
            if (config != null && file != null) {
                config.save(file);
                return;
            }
            setup(Main.plugin);
            config.save(file);
        } catch (Exception e) {
            Main.plugin.getLogger().info(ChatColor.RED + wouter.is.cool.SDBPlayer.decodeString(""));
            e.printStackTrace();
        }
    }

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return config;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), nl.raltavio.api.SDBPlayer.decryptString(""));
        config = YamlConfiguration.loadConfiguration(file);
    }
}
