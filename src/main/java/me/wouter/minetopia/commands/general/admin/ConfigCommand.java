/*
 * Command whose behaviour comes entirely from DataEntryCommand; this class only adds an empty
 * constructor.
 */
package me.wouter.minetopia.commands.general.admin;

import me.wouter.minetopia.commands.DataEntryCommand;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ConfigCommand extends DataEntryCommand {
    @WhyDoYouSkid
    public ConfigCommand() {
    }
}
