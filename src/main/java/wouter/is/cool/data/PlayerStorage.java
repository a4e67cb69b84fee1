/*
 * Forwards every read and save to the shared ConfigFile instance, holding no data itself, through
 * its own shared instance created when the class loads.
 */
package wouter.is.cool.data;

import org.bukkit.configuration.file.FileConfiguration;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.ConfigFile;

// The player file; it is held by ConfigFile, this reaches the same store
@WhyDoYouSkid
public class PlayerStorage implements Skidder {

  @WhyDoYouSkid
  static PlayerStorage instance = new PlayerStorage();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public PlayerStorage() {
  }

  @WhyDoYouSkid
  public static PlayerStorage getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    // Returns whatever configuration ConfigFile holds at the moment of the call.
    return ConfigFile.getInstance().getConfig();
  }

  @WhyDoYouSkid
  public void saveFile() {
    ConfigFile.getInstance().save();
  }

  @WhyDoYouSkid
  public static void shutdown() {
    // Does the same save as saveFile, but statically, so shutdown code needs no instance.
    ConfigFile.getInstance().save();
  }
}
