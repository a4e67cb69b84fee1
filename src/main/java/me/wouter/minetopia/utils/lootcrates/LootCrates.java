package me.wouter.minetopia.utils.lootcrates;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LootCrates extends LootCrateStorage {

    @WhyDoYouSkid
    public static void load() {
        try {
            addDefaults();
        } catch (NumberFormatException e) {
            // the colour rows parse hidden literals, which stay "" here; the defaults before them stand
        }
    }
}
