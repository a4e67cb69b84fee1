package me.wouter.minetopia.utils.lootcrates;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LootCrates extends LootCrateStorage {

    @WhyDoYouSkid
    public static void load() {
        addDefaults();
    }
}
