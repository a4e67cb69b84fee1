// Stand-in for WorldGuard's com.sk89q.worldguard.protection.managers.RegionManager: the regions of one world, in memory.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.RegionResultSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Location;

/**
 * Regions live only in this map and are never loaded or saved, where WorldGuard's manager persists
 * them through save().
 */
public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new ConcurrentHashMap<>();

    public Map<String, ProtectedRegion> getRegions() {
        return Collections.unmodifiableMap(new HashMap<>(regions));
    }

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    public boolean hasRegion(String id) {
        return regions.containsKey(id.toLowerCase());
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id.toLowerCase());
    }

    public Set<ProtectedRegion> removeRegion(String id) {
        ProtectedRegion removed = regions.remove(id.toLowerCase());
        return removed == null ? null : Collections.singleton(removed);
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        List<ProtectedRegion> found = new ArrayList<>();
        for (ProtectedRegion region : regions.values()) {
            if (region.contains(location.getX(), location.getY(), location.getZ())) {
                found.add(region);
            }
        }
        Collections.sort(found);
        return new RegionResultSet(new LinkedHashSet<>(found));
    }
}
