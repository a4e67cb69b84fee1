/*
 * Holds one YAML file in the plugin's data folder behind a single shared instance. setup(plugin)
 * sets the file, creates it empty if it is absent, and loads it. getConfig, getWorlds, reload and
 * save then all work on that loaded state. save runs setup with Main.plugin first when either
 * field is still null.
 */
package wouter.is.cool.config;

import java.io.File;
import java.io.IOException;
import java.util.Set;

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
public class AutoCreateConfig implements Skidder {

  @WhyDoYouSkid
  FileConfiguration config;

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  static AutoCreateConfig instance = new AutoCreateConfig();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    return config;
  }

  @WhyDoYouSkid
  public static AutoCreateConfig getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public void reload() {
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public void setup(Plugin plugin) {
    // The file name comes from API.decodeString. setup must run before reload, which reads this
    // field again.
    file = new File(plugin.getDataFolder(), API.decodeString(""));

    // Create an empty file on first start
    if (!file.exists()) {
      try {
        file.createNewFile();
      }
      catch (IOException e) {
        // A failure only writes a severe log line, and the load below still runs.
        Bukkit.getServer().getLogger().severe(API.decodeString(""));
      }
    }
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public AutoCreateConfig() {
  }

  @WhyDoYouSkid
  public void save() {
    try {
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

  /**
   * Returns only the top-level keys, because getKeys(false) leaves out nested paths.
   */
  @WhyDoYouSkid
  public Set<String> getWorlds() { return getConfig().getKeys(false); }
}
