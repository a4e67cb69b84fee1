package me.wouter.minetopia.modules.menu.source;

import skid.WhyDoYouSkid;

/**
 * Where a menu item came from (ItemStackHolder pairs one with an item)
 */
@WhyDoYouSkid
public class MenuSource {
}
