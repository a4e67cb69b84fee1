/*
 * Looks up the WorldEdit and WorldGuard plugin instances through Bukkit's plugin manager by
 * configured names, and returns null when a plugin is absent or of another type. Helpers filter
 * region sets through RegionSettings.isExempt and find a region by id. findRegion dereferences
 * getWorldGuard directly, so it needs WorldGuard loaded.
 */
package me.wouter.minetopia.utils.protection.regions;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class RegionContainer implements Skidder {
    @WhyDoYouSkid
    public static WorldEditPlugin getWorldEdit() {
        final org.bukkit.plugin.Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(SDBPlayer.decryptString(""));
        // The instanceof test alone would also reject null; either way, a missing plugin or
        // another plugin under that name gives null.
        if (plugin == null || !(plugin instanceof WorldEditPlugin)) {
            return null;
        }
        return (WorldEditPlugin) plugin;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public RegionContainer() {
    }
    @WhyDoYouSkid
    public static WorldGuardPlugin get() {
        return getWorldGuard();
    }

    @WhyDoYouSkid
    public static WorldGuardPlugin getWorldGuard() {
        final Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(API.decodeString(""));
        if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
            return null;
        }
        return (WorldGuardPlugin) plugin;
    }

    @WhyDoYouSkid
    public static List<ProtectedRegion> withoutExcluded(ApplicableRegionSet set) {
        List<ProtectedRegion> finalSet = new ArrayList<>();
        for (Iterator<ProtectedRegion> iterator = set.iterator(); iterator.hasNext(); ) {
            ProtectedRegion region = iterator.next();
            if (RegionSettings.isExempt(region.getId()))
                continue;
            finalSet.add(region);
        }
        return finalSet;
    }

    @WhyDoYouSkid
    public static ProtectedRegion findRegion(World world, String id) {
        for (Iterator<ProtectedRegion> iterator = RegionContainer.getWorldGuard().getRegionManager(world).getRegions().values().iterator(); iterator.hasNext(); ) {
            ProtectedRegion region = iterator.next();
            // The comparison ignores case, so "Shop" and "shop" match. The first match in the
            // manager's map order wins, and null means no match.
            if (region.getId().toLowerCase().equalsIgnoreCase(id))
                return region;
        }
        return null;
    }
}
