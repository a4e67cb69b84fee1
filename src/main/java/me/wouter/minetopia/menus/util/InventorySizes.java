package me.wouter.minetopia.menus.util;

import me.wouter.minetopia.bank.account.AccountRegistry;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class InventorySizes {

    @WhyDoYouSkid
    public static int sizeFor(int size) {
        return AccountRegistry.inventorySizeFor(size);
    }
}
