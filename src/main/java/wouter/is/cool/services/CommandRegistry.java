/*
 * Provides one shared CommandRegistry, created when the class loads, that takes all of its file
 * handling from DataFile and adds only the getInstance accessor.
 */
package wouter.is.cool.services;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.DataFile;

@WhyDoYouSkid
public class CommandRegistry extends DataFile implements Skidder {

  @WhyDoYouSkid
  static CommandRegistry instance = new CommandRegistry();

  @WhyDoYouSkid
  public CommandRegistry() {
  }

  @WhyDoYouSkid
  public static CommandRegistry getInstance() {
    return instance;
  }
}
