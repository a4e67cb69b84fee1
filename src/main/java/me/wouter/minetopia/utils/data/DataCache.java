/*
 * load copies values from the main config, the region config and the world config into
 * ConfigCache's static fields, so later reads need no config lookup.
 */
package me.wouter.minetopia.utils.data;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class DataCache implements Skidder {

    @WhyDoYouSkid
    public DataCache() {
    }

    // Fills ConfigCache the way the reload command refreshes it
    @WhyDoYouSkid
    public static void load() {
        // Main.plugin.getConfig() returns the configuration already loaded in memory. The file
        // must be reloaded before load for edits on disk to appear here.
        ConfigCache.scoreboardLayout = Main.plugin.getConfig().getStringList(API.decodeString(""));
        ConfigCache.enabled = Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.decodeString(""));
        // getKeys(false) returns only the top-level keys, not nested paths.
        ConfigCache.pluginKeys = Main.regionConfig.getConfig().getKeys(false);
        ConfigCache.resourcePack = Main.plugin.getConfig().getString(API.decodeString(""));
        ConfigCache.worldNames = Main.worldConfig.getConfig().getKeys(false);
        ConfigCache.message = MessageTranslator.translate(SDBPlayer.H(""));
        ConfigCache.debugMode = Main.plugin.getConfig().getBoolean(API.decodeString(""));
    }

    @Override
    public void YouLikeToSkid() {
    }
}
