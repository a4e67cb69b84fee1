// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedRegion: id, bounds, owners, members, flags, priority.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public abstract class ProtectedRegion implements Comparable<ProtectedRegion> {
    private static final Pattern VALID_ID = Pattern.compile("^[A-Za-z0-9_,'\\-\\+/]{1,}$");

    private final String id;
    private int priority;
    private DefaultDomain owners = new DefaultDomain();
    private DefaultDomain members = new DefaultDomain();
    private final Map<Flag<?>, Object> flags = new ConcurrentHashMap<>();

    protected ProtectedRegion(String id) {
        // Any id is taken, while WorldGuard's constructor throws IllegalArgumentException for an
        // id that fails isValidId.
        this.id = id.toLowerCase();
    }

    public static boolean isValidId(String id) {
        return VALID_ID.matcher(id).matches();
    }

    public String getId() {
        return id;
    }

    public abstract BlockVector getMinimumPoint();

    public abstract BlockVector getMaximumPoint();

    public abstract boolean contains(double x, double y, double z);

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public DefaultDomain getOwners() {
        return owners;
    }

    public DefaultDomain getMembers() {
        return members;
    }

    public Map<Flag<?>, Object> getFlags() {
        return flags;
    }

    public int compareTo(ProtectedRegion other) {
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        return id.compareTo(other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtectedRegion && ((ProtectedRegion) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
