/*
 * Provides one shared UtilService, created when the class loads, that takes all of its file
 * handling from DataFile and adds only getInstance.
 */
package wouter.is.cool;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.DataFile;

@WhyDoYouSkid
public class UtilService extends DataFile implements Skidder {

  @WhyDoYouSkid
  static UtilService instance = new UtilService();

  @WhyDoYouSkid
  public UtilService() {
  }

  @WhyDoYouSkid
  public static UtilService getInstance() {
    return instance;
  }
}
