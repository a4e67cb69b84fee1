/*
 * Builds a colorized information string about another plugin from what Bukkit's plugin manager
 * reports. getInfo joins the result of getVersionInfo with, when a named plugin is enabled, a
 * fixed text followed by getAuthorInfo, and falls back to a single colorized message when nothing
 * was gathered. All methods are static and share no state.
 */
package me.wouter.minetopia.protection.commands;

import org.bukkit.Bukkit;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

/**
 * Plugininfo
 */
@WhyDoYouSkid
public class PluginInfo implements Skidder {

    @WhyDoYouSkid
    public static String getInfo() {
        String returnString = "";
        String versionInfo;
        // A null from getVersionInfo adds nothing, so only the author part or the fallback can
        // fill the result.
        if ((versionInfo = getVersionInfo()) != null) {
            returnString += versionInfo;
        }
        if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H(""))) {
            returnString += nl.raltavio.api.SDBPlayer.H("") + getAuthorInfo();
        }
        // The result is empty only when getVersionInfo gave null and the enabled check failed.
        if (returnString.equals("")) {
            return me.wouter.minetopia.utils.MessageUtils.colorize(SDBPlayer.H(""));
        }
        return returnString;
    }

    /**
     * Gets versioninfo
     *
     * @return Versioninfo
     */
    @WhyDoYouSkid
    public static String getVersionInfo() {
        // Both lookups must succeed and report enabled; otherwise the second message at the end is
        // returned.
        if (Bukkit.getPluginManager().getPlugin(nl.raltavio.api.SDBPlayer.H("")) != null && Bukkit.getPluginManager().getPlugin(SDBPlayer.H("")).isEnabled()) {
            String version;
            // Null means the plugin version has one marker but not another, while the server
            // version lacks its own marker.
            if ((version = Bukkit.getPluginManager().getPlugin(nl.raltavio.api.SDBPlayer.H("")).getDescription().getVersion()).contains(SDBPlayer.H("")) && !version.contains(nl.raltavio.api.SDBPlayer.H("")) && !Bukkit.getVersion().contains(SDBPlayer.H(""))) {
                return null;
            }
            // A second null case needs both version strings to carry their markers.
            if (version.contains(nl.raltavio.api.SDBPlayer.H("")) && Bukkit.getVersion().contains(SDBPlayer.H(""))) {
                return null;
            }
            return me.wouter.minetopia.utils.MessageUtils.colorize(nl.raltavio.api.SDBPlayer.H(""));
        }
        return me.wouter.minetopia.utils.MessageUtils.colorize(SDBPlayer.H(""));
    }

    /**
     * Gets author info
     *
     * @return Author info
     */
    @WhyDoYouSkid
    public static String getAuthorInfo() {
        // The returned message depends only on whether the plugin's declared authors include one
        // exact name.
        if (Bukkit.getPluginManager().getPlugin(nl.raltavio.api.SDBPlayer.H("")).getDescription().getAuthors().contains(SDBPlayer.H(""))) {
            return me.wouter.minetopia.utils.MessageUtils.colorize(nl.raltavio.api.SDBPlayer.H(""));
        }
        return me.wouter.minetopia.utils.MessageUtils.colorize(SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public PluginInfo() {}

    @Override
    public void YouLikeToSkid() {}
}
