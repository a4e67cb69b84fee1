/*
 * Exposes RegionValueCommand's behaviour under this class name, adding nothing of its own.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.menus2.RegionValueCommand;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PriceCommand extends RegionValueCommand {
    @WhyDoYouSkid
    public PriceCommand() {
    }
}
