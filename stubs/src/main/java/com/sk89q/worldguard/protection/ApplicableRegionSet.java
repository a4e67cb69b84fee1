// Stand-in for WorldGuard's com.sk89q.worldguard.protection.ApplicableRegionSet: the regions that hold a location.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Set;

public interface ApplicableRegionSet extends Iterable<ProtectedRegion> {
    Set<ProtectedRegion> getRegions();
}
