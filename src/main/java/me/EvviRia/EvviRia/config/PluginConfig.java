/*
 * Keeps one YAML configuration file for the plugin and shares it through the instance returned by
 * getInstance. setup places the file in the plugin's data folder, creates it if missing and loads
 * it, and reload rereads it later. save writes the file back, and if setup has not run yet it
 * first calls setup with Main.plugin.
 */
package me.EvviRia.EvviRia.config;

import java.io.File;
import java.io.IOException;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PluginConfig implements Skidder {
   @WhyDoYouSkid
   File configFile;
   @WhyDoYouSkid
   FileConfiguration config;
   @WhyDoYouSkid
   Plugin plugin;
   @WhyDoYouSkid
   static PluginConfig instance = new PluginConfig();

   @WhyDoYouSkid
   public FileConfiguration getConfig() {
      return this.config;
   }

   @WhyDoYouSkid
   public void reload() {
      this.config = YamlConfiguration.loadConfiguration(this.configFile);
   }

   @WhyDoYouSkid
   public static PluginConfig getInstance() {
      return instance;
   }

   @WhyDoYouSkid
   public void setup(Plugin plugin) {
      // The file name comes from SDBPlayer.H.
      this.configFile = new File(plugin.getDataFolder(), SDBPlayer.H(""));
      if (!this.configFile.exists()) {
         try {
            this.configFile.createNewFile();
         } catch (IOException e) {
            Bukkit.getServer()
               .getLogger()
               .severe(ChatColor.RED + wouter.is.cool.SDBPlayer.H(""));
         }
      }

      // Loads even after a failed create, since Bukkit yields an empty configuration for an
      // unreadable file.
      this.config = YamlConfiguration.loadConfiguration(this.configFile);
   }

   @WhyDoYouSkid
   public void save() {
      try {
         // If either field is still null, setup never ran, so the else branch loads the config
         // before saving.
         if (this.config != null && this.configFile != null) {
            this.config.save(this.configFile);
         } else {
            // Not loaded yet: load from the main plugin first, then save
            this.setup(Main.plugin);
            this.config.save(this.configFile);
         }
      } catch (Exception e) {
         // Catches Exception rather than only IOException, so failures from the fallback setup are
         // reported here too, at info level with the stack trace printed.
         Main.plugin.getLogger().info(ChatColor.RED + nl.raltavio.api.SDBPlayer.H(""));
         e.printStackTrace();
      }
   }

   @Override
   public void YouLikeToSkid() {
   }

   @WhyDoYouSkid
   public PluginConfig() {
   }
}
