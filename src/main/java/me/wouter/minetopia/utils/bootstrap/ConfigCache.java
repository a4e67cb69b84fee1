/*
 * Holds config-derived values in public static fields with static getters. Nothing in this class
 * assigns them, so they stay null or false unless other code sets them.
 */
package me.wouter.minetopia.utils.bootstrap;

import java.util.List;
import java.util.Set;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ConfigCache implements Skidder {

    @WhyDoYouSkid
    public static List<String> scoreboardLayout;

    @WhyDoYouSkid
    public static boolean enabled;

    @WhyDoYouSkid
    public static Set<String> pluginKeys;

    @WhyDoYouSkid
    public static String resourcePack;

    @WhyDoYouSkid
    public static Set<String> worldNames;

    /**
     * Has no getter, so callers read the field directly.
     */
    @WhyDoYouSkid
    public static String message;

    @WhyDoYouSkid
    public static boolean debugMode;

    @WhyDoYouSkid
    public ConfigCache() {
    }

    /**
     * The getters return the stored references themselves, so a caller that changes the list or a
     * set changes it for every other reader.
     */
    @WhyDoYouSkid
    public static List<String> getScoreboardLayout() {
        return scoreboardLayout;
    }

    @WhyDoYouSkid
    public static boolean getEnabled() {
        return enabled;
    }

    @WhyDoYouSkid
    public static Set<String> getPluginKeys() {
        return pluginKeys;
    }

    @WhyDoYouSkid
    public static String getResourcePack() {
        return resourcePack;
    }

    @WhyDoYouSkid
    public static Set<String> getWorldNames() {
        return worldNames;
    }

    @WhyDoYouSkid
    public static boolean getDebugMode() {
        return debugMode;
    }

    @Override
    public void YouLikeToSkid() {
    }
}
