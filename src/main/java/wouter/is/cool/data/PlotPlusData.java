/*
 * Provides one shared PlotPlusData, created when the class loads, that takes all of its file
 * handling from DataFile and adds only getInstance.
 */
package wouter.is.cool.data;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.DataFile;

@WhyDoYouSkid
public class PlotPlusData extends DataFile implements Skidder {

  @WhyDoYouSkid
  static PlotPlusData instance = new PlotPlusData();

  @WhyDoYouSkid
  public PlotPlusData() {
  }

  @WhyDoYouSkid
  public static PlotPlusData getInstance() {
    return instance;
  }
}
