/*
 * Holds one shared YAML file from the plugin's data folder, named by SDBPlayer.H, which setup
 * loads and reload reads again. setup must run before reload, getConfig or save, since all three
 * use fields that only setup fills.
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
public class LangConfig implements Skidder {

  @WhyDoYouSkid
  FileConfiguration config;

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  static LangConfig instance = new LangConfig();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public void reload() {
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public static LangConfig getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public LangConfig() {
  }

  @WhyDoYouSkid
  public void save() {
    try {
      // An IOException while writing is logged as a severe red message and the in-memory config is
      // kept. No other exception is caught here.
      config.save(file);
    } catch (IOException e) {
      Bukkit.getServer().getLogger().severe(ChatColor.RED + API.decodeString(""));
    }
  }

  @WhyDoYouSkid
  public void setup(Plugin plugin) {
    file = new File(plugin.getDataFolder(), SDBPlayer.H(""));
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    return config;
  }
}
