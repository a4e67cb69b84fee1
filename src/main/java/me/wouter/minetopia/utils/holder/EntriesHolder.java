package me.wouter.minetopia.utils.holder;

import skid.WhyDoYouSkid;

/**
 * Holder of the phone's message lists: the menu with both lists or the page with one
 *
 */
@WhyDoYouSkid
public class EntriesHolder extends MenuHolder {

    @WhyDoYouSkid
    public enum HolderType {
        MENU, PAGE
    }

    @WhyDoYouSkid
    public EntriesHolder(Object value, HolderType holderType) {
        super(value, holderType == HolderType.MENU ? MenuType.ENTRIES_MENU : MenuType.ENTRIES_PAGE);
    }
}
