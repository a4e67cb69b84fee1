/*
 * Makes ItemDataUtils' item data helpers available under this package, adding nothing.
 */
package me.wouter.minetopia.utils.nbt;

import me.wouter.minetopia.utils.items.ItemDataUtils;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ItemNbt extends ItemDataUtils {
}
