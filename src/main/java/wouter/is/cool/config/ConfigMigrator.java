/*
 * Loads a YAML file from the plugin's data folder and moves top-level sections whose keys hold
 * uppercase letters to lowercase keys. setup must run first so that config and file are set.
 * migrateKeysToLowercase then edits the loaded config in memory and writes it once through save,
 * which logs a severe message if writing fails.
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

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ConfigMigrator implements Skidder {

  @WhyDoYouSkid
  FileConfiguration config;

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  static ConfigMigrator instance = new ConfigMigrator();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    return config;
  }

  /**
   * Returns true only when every character is lowercase. An empty word gives true, and any digit,
   * underscore or uppercase letter gives false.
   */
  @WhyDoYouSkid
  private static boolean isLowercaseWord(String word) {
    char[] charArray = word.toCharArray();
    boolean outCome = true;
    for (int i = 0; i < charArray.length; i = i + 1) {
      if (Character.isLowerCase(charArray[i])) {
        continue;
      } else {
        return false;
      }
    }
    return outCome;
  }

  // Moves every top-level section whose key is not lowercase to its lowercase key
  @WhyDoYouSkid
  public void migrateKeysToLowercase() {
    for (String s : getConfig().getKeys(false)) {
      // isLowercaseWord alone rejects a key like "world1", so the toLowerCase comparison also
      // skips keys that have no uppercase letters.
      if (isLowercaseWord(s) || s.equals(s.toLowerCase())) {
        continue;
      }
      if (!getConfig().isConfigurationSection(s)) {
        continue;
      }
      // Each direct child d is copied to a path built from s.toLowerCase(), the H string and d. If
      // that lowercase section already exists, its children with the same names are overwritten.
      for (String d : getConfig().getConfigurationSection(s).getKeys(false)) {
        Object data = getConfig().get(s + nl.raltavio.api.SDBPlayer.H("") + d);

        getConfig().set(s.toLowerCase() + SDBPlayer.H("") + d, data);
      }

      // The old section is removed only after every child is copied, so its values stay readable
      // during the loop.
      getConfig().set(s, null);
    }

    save();
  }

  @WhyDoYouSkid
  public static ConfigMigrator getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public void reload() {
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public ConfigMigrator() {
  }

  @WhyDoYouSkid
  public void save() {
    try {
      config.save(file);
    } catch (IOException e) {
      Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.H(""));
    }
  }

  @WhyDoYouSkid
  public void setup(Plugin plugin) {
    file = new File(plugin.getDataFolder(), nl.raltavio.api.SDBPlayer.H(""));
    config = YamlConfiguration.loadConfiguration(file);
  }
}
