package me.wouter.minetopia.utils.bootstrap;

import java.util.List;
import java.util.Set;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ConfigCache implements Skidder {

    @WhyDoYouSkid
    public static List<String> stringList;

    @WhyDoYouSkid
    public static boolean enabled;

    @WhyDoYouSkid
    public static Set<String> pluginKeys;

    @WhyDoYouSkid
    public static String configString;

    @WhyDoYouSkid
    public static Set<String> sectionKeys;

    @WhyDoYouSkid
    public static String message;

    @WhyDoYouSkid
    public static boolean debugMode;

    @WhyDoYouSkid
    public ConfigCache() {
    }

    @WhyDoYouSkid
    public static List<String> getStringList3() {
        return stringList;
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
    public static String getConfigString() {
        return configString;
    }

    @WhyDoYouSkid
    public static Set<String> getSectionKeys() {
        return sectionKeys;
    }

    @WhyDoYouSkid
    public static boolean getDebugMode() {
        return debugMode;
    }

    @Override
    public void YouLikeToSkid() {
    }
}
