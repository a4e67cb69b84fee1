// Stand-in for WorldGuard's com.sk89q.worldguard.domains.DefaultDomain: the owners or members of a region, by UUID or name.
package com.sk89q.worldguard.domains;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultDomain {
    private final Set<UUID> uniqueIds = ConcurrentHashMap.newKeySet();
    /**
     * No method adds a name, so this set stays empty, unlike WorldGuard's DefaultDomain, which has
     * addPlayer(String).
     */
    private final Set<String> names = ConcurrentHashMap.newKeySet();

    public void addPlayer(UUID uniqueId) {
        uniqueIds.add(uniqueId);
    }

    public void removePlayer(UUID uniqueId) {
        uniqueIds.remove(uniqueId);
    }

    public void removePlayer(String name) {
        names.remove(name.toLowerCase());
    }

    public boolean contains(UUID uniqueId) {
        return uniqueIds.contains(uniqueId);
    }

    public boolean contains(String name) {
        return names.contains(name.toLowerCase());
    }

    public Set<UUID> getUniqueIds() {
        return Collections.unmodifiableSet(uniqueIds);
    }

    public int size() {
        return uniqueIds.size() + names.size();
    }

    public void clear() {
        uniqueIds.clear();
        names.clear();
    }
}
