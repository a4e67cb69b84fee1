/*
 * Makes RegionContainer's members available under this package, adding nothing of its own.
 */
package me.wouter.minetopia.utils.protection.regions;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class WorldGuardHook extends me.wouter.minetopia.utils.protection.regions.RegionContainer {
}
