/*
 * Holds the plugin's YAML configuration behind one shared instance returned by getInstance. setup
 * must run before getConfig, reload or save are useful. It fixes the config file under the
 * plugin's data folder, creates the file empty if it is absent, and loads it. A separate data
 * configuration is read into memory by loadData and written back by saveData.
 */
package me.EvviRia.EvviRia.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ConfigStore implements Skidder {
   @WhyDoYouSkid
   File auxFile;
   @WhyDoYouSkid
   FileConfiguration dataConfig;
   @WhyDoYouSkid
   File backupFile;
   @WhyDoYouSkid
   FileConfiguration backupConfig;
   @WhyDoYouSkid
   Plugin plugin;
   @WhyDoYouSkid
   File configFile;
   @WhyDoYouSkid
   FileConfiguration config;
   @WhyDoYouSkid
   static ConfigStore instance = new ConfigStore();
   @WhyDoYouSkid
   FileConfiguration extraConfig;
   @WhyDoYouSkid
   File dataFile;

   @WhyDoYouSkid
   public void setup(Plugin plugin) {
      // The file name comes from SDBPlayer.H and is resolved against the plugin's data folder.
      this.configFile = new File(plugin.getDataFolder(), wouter.is.cool.SDBPlayer.H(""));
      if (!this.configFile.exists()) {
         try {
            this.configFile.createNewFile();
         } catch (IOException e) {
            Bukkit.getServer()
               .getLogger()
               .severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.H(""));
         }
      }

      this.config = YamlConfiguration.loadConfiguration(this.configFile);
   }

   @WhyDoYouSkid
   public FileConfiguration getDataConfig() {
      return this.dataConfig;
   }

   @WhyDoYouSkid
   public void reload() {
      // Replaces the in-memory config with a fresh read of the file, which discards any unsaved
      // changes.
      this.config = YamlConfiguration.loadConfiguration(this.configFile);
   }

   @WhyDoYouSkid
   public void save() {
      try {
         // Writes the whole config back to configFile. Errors are logged and not rethrown, so
         // callers cannot tell that the save failed.
         this.config.save(this.configFile);
      } catch (IOException e) {
         Bukkit.getServer().getLogger().severe(ChatColor.RED + wouter.is.cool.SDBPlayer.H(""));
      }
   }

   @WhyDoYouSkid
   public void saveData() {
      try {
         // Writes dataConfig back to dataFile. loadData must have run first, or dataConfig is
         // still null.
         this.dataConfig.save(this.dataFile);
      } catch (IOException e) {
         Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.H(""));
      }
   }

   @WhyDoYouSkid
   public PluginDescriptionFile getDescription() {
      return this.plugin.getDescription();
   }

   @WhyDoYouSkid
   public ConfigStore() {
   }

   @WhyDoYouSkid
   public FileConfiguration getConfig() {
      return this.config;
   }

   @WhyDoYouSkid
   public void loadData() {
      // Each call rereads dataFile and replaces dataConfig entirely.
      this.dataConfig = YamlConfiguration.loadConfiguration(this.dataFile);
   }

   @WhyDoYouSkid
   public static ConfigStore getInstance() {
      return instance;
   }

   @Override
   public void YouLikeToSkid() {
   }
}
