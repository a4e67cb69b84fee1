package me.wouter.minetopia.utils.bootstrap;

import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The action bar settings of the plug-in config: on or off, its text and the worlds it shows in
 */
@WhyDoYouSkid
public class DisplaySettings implements Skidder {

    @WhyDoYouSkid
    public DisplaySettings() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static boolean isEnabled() {
        return Main.plugin.getConfig().getBoolean(SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getText() {
        return Main.plugin.getConfig().getString(SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static List<String> getWorlds() {
        return Main.plugin.getConfig().getStringList(SDBPlayer.H(""));
    }
}
