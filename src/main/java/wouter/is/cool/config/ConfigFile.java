/*
 * Keeps one shared YAML configuration loaded from a file in the plugin's data folder, named by
 * SDBPlayer.H. setup sets the file and loads it, reload reads the same file again, and save writes
 * the in-memory config back. Unlike AutoCreateConfig, setup never creates the file.
 */
package wouter.is.cool.config;

import java.io.File;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ConfigFile implements Skidder {

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  FileConfiguration config;


  @WhyDoYouSkid
  static ConfigFile instance = new ConfigFile();

  @WhyDoYouSkid
  public void setup(Plugin plugin) {
    file = new File(plugin.getDataFolder(), SDBPlayer.H(""));
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public void reload() {
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public static ConfigFile getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public ConfigFile() {
  }

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public void save() {
    try {
      // If setup has not run yet, it runs here with Main.plugin so the save has a file and a
      // config to write. Any exception is logged in red and its stack trace is printed.
      if (config == null || file == null) {
        setup(Main.plugin);
        config.save(file);
        return;
      }
      config.save(file);
    } catch(Exception e) {
      Main.plugin.getLogger().info(ChatColor.RED + API.decodeString(""));
      e.printStackTrace();
    }
  }


  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    return config;
  }
}
