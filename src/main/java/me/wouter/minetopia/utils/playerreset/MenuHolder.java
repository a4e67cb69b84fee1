package me.wouter.minetopia.utils.playerreset;

import me.wouter.minetopia.playermenu.PlayerMenuHolder;

import org.bukkit.OfflinePlayer;

import skid.WhyDoYouSkid;

/**
 * Holder of the player reset menus; the click handler reads the target through PlayerMenuHolder
 */
@WhyDoYouSkid
public class MenuHolder extends PlayerMenuHolder {

    @WhyDoYouSkid
    public MenuHolder(OfflinePlayer target) {
        super(target);
    }
}
