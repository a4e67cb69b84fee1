package me.wouter.minetopia.utils.lootcrates;

import skid.WhyDoYouSkid;

/**
 * The loot crate types; each name is the crate's section in the crate store
 */
@WhyDoYouSkid
public enum LootCrateType {
    FIRST, SECOND, THIRD
}
