/*
 * Subclasses RegionContainer without adding or overriding anything, so it behaves exactly like it.
 */
package me.wouter.minetopia.utils.features.worldguard;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class WorldGuardHook extends me.wouter.minetopia.utils.protection.regions.RegionContainer {
}
