// Stand-in for WorldGuard's com.sk89q.worldguard.protection.RegionResultSet: an ApplicableRegionSet, highest priority first.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Only lists regions; WorldGuard's set also answers flag queries such as queryState.
 */
public class RegionResultSet implements ApplicableRegionSet {
    private final Set<ProtectedRegion> regions;

    public RegionResultSet(Set<ProtectedRegion> regions) {
        this.regions = Collections.unmodifiableSet(regions);
    }

    public Set<ProtectedRegion> getRegions() {
        return regions;
    }

    public Iterator<ProtectedRegion> iterator() {
        return regions.iterator();
    }
}
