/*
 * Reads per-key settings from the region config, where each path is the lowercased key plus a
 * fixed suffix. The string getters fall back to built-in defaults when a path is missing and swap
 * one fixed substring for another. saveDefaults writes a key's entries and saves the file.
 * isExempt checks the lowercased key against the plugin keys in ConfigCache.
 */
package me.wouter.minetopia.utils.protection.regions;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.Iterator;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Location;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class RegionSettings implements Skidder {
    @WhyDoYouSkid
    public static Integer getIntSetting(String setting) {
        // Bukkit returns 0 for a missing path, so this never returns null.
        return Main.regionConfig.getConfig().getInt(setting.toLowerCase() + SDBPlayer.decryptString(""));
    }

    @WhyDoYouSkid
    public static ArrayList<ProtectedRegion> getRegionsAt(Location location) {
        try {
            ArrayList<ProtectedRegion> regions = new ArrayList<>();
            // Keeps only the regions whose id passes isExempt.
            for (Iterator<ProtectedRegion> iterator = RegionContainer.getWorldGuard().getRegionManager(location.getWorld()).getApplicableRegions(location).getRegions().iterator(); iterator.hasNext(); ) {
                ProtectedRegion obj = iterator.next();
                if (RegionSettings.isExempt(obj.getId()))
                    regions.add(obj);
            }
            return regions;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @WhyDoYouSkid
    public static String getStringSetting(String setting) {
        String item;
        // A missing value takes the fallback, and the substring replacement then applies to both
        // config and fallback values.
        if ((item = Main.regionConfig.getConfig().getString(setting.toLowerCase() + API.decodeString(""))) == null) {
            item = SDBPlayer.decryptString("");
        }
        return item.replace(API.decodeString(""), SDBPlayer.decryptString(""));
    }

    @WhyDoYouSkid
    public static String getLabel(String setting) {
        String item;
        if ((item = Main.regionConfig.getConfig().getString(setting.toLowerCase() + API.decodeString(""))) == null) {
            // The fallback is a fixed prefix followed by the uppercased key.
            item = SDBPlayer.decryptString("") + setting.toUpperCase();
        }
        return item.replace(API.decodeString(""), SDBPlayer.decryptString(""));
    }

    @WhyDoYouSkid
    public static Boolean isExempt(String setting) {
        // The key is lowercased first, so "Spawn" matches a cached "spawn", but a cached "Spawn"
        // would never match.
        return ConfigCache.getPluginKeys().contains(setting.toLowerCase());
    }

    @WhyDoYouSkid
    public static String getAltLabel(String setting) {
        String item;
        if ((item = Main.regionConfig.getConfig().getString(setting.toLowerCase() + API.decodeString(""))) == null) {
            // The fallback is just the uppercased key, and the replacement arguments run in the
            // opposite order to getLabel.
            item = setting.toUpperCase();
        }
        return item.replace(SDBPlayer.decryptString(""), API.decodeString(""));
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static void saveDefaults(String key) {
        // Writes four paths built from the lowercased key, then saves so the values reach the
        // file.
        Main.regionConfig.getConfig().set(key.toLowerCase() + SDBPlayer.decryptString(""), API.decodeString("") + key.toUpperCase());
        Main.regionConfig.getConfig().set(key.toLowerCase() + SDBPlayer.decryptString(""), key);
        Main.regionConfig.getConfig().set(key.toLowerCase() + API.decodeString(""), 22.12D);
        Main.regionConfig.getConfig().set(key.toLowerCase() + SDBPlayer.decryptString(""), API.decodeString(""));
        Main.regionConfig.save();
    }

    @WhyDoYouSkid
    public RegionSettings() {
    }
}
