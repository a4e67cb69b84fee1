/*
 * Makes RegionContainer's members available under this package, adding nothing of its own.
 */
package me.wouter.minetopia.utils.region.worldguard;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class RegionUtil extends me.wouter.minetopia.utils.protection.regions.RegionContainer {
}
