// Stand-in for the WorldGuard plug-in (com.sk89q.worldguard.bukkit.WorldGuardPlugin): one in-memory RegionManager per world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Regions are held per world name and start empty; WorldGuard loads them from storage.
 */
public class WorldGuardPlugin extends JavaPlugin {
    private final Map<String, RegionManager> managers = new ConcurrentHashMap<>();

    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world.getName(), name -> new RegionManager());
    }
}
