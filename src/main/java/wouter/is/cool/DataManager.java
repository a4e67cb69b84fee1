package wouter.is.cool;

import java.io.File;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class DataManager implements Skidder {

  @WhyDoYouSkid
  FileConfiguration config;

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  static DataManager instance = new DataManager();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public DataManager() {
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


  @WhyDoYouSkid
  public void reload() {
    config = YamlConfiguration.loadConfiguration(file);
  }



  @WhyDoYouSkid
  public void save()  {
    try {
      if (config == null || file == null) {
        setup(Main.plugin);
        config.save(file);
        return;
      }
      config.save(file);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  @WhyDoYouSkid
  public static DataManager getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public FileConfiguration getData() {
    return getConfig();
  }
}
