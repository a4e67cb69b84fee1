package me.wouter.minetopia.utils.menu;

import me.wouter.minetopia.utils.holder.MenuHolder;

import skid.WhyDoYouSkid;

/**
 * Holder of the phone's main menu (contacts, message lists, close)
 *
 */
@WhyDoYouSkid
public class PlayerMenuHolder extends MenuHolder {

    @WhyDoYouSkid
    public enum Type {
        INFO
    }

    @WhyDoYouSkid
    public PlayerMenuHolder(Object value, Type menuType) {
        super(value, MenuType.CONTACTS);
    }
}
