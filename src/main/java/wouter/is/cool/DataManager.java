/*
 * Provides one shared DataManager, created when the class loads, that takes all of its file
 * handling from DataFile and adds only the getInstance accessor.
 */
package wouter.is.cool;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.DataFile;

@WhyDoYouSkid
public class DataManager extends DataFile implements Skidder {

  @WhyDoYouSkid
  static DataManager instance = new DataManager();

  @WhyDoYouSkid
  public DataManager() {
  }

  @WhyDoYouSkid
  public static DataManager getInstance() {
    return instance;
  }
}
