/*
 * Keeps one LocationPair per player in a static map keyed by UUID and shared by all callers.
 * setLocation creates a player's pair on first use and fills one side. getFirst and getSecond read
 * that side back and give null when the player has no pair yet or the side is unset.
 */
package me.wouter.minetopia.utils.locations;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerLocations implements Skidder {
    @WhyDoYouSkid
    private static HashMap<UUID, LocationPair> locations = new HashMap<>();

    @WhyDoYouSkid
    public static void setLocation(Player p, boolean first, Location location) {
        // Creates an empty pair on a player's first call, so the get that follows always finds an
        // entry.
        if (!locations.containsKey(p.getUniqueId())) locations.put(p.getUniqueId(), new LocationPair(null, null));
        if (first) {
            locations.get(p.getUniqueId()).setFirst(location);

        } else {
            locations.get(p.getUniqueId()).setSecond(location);
        }
    }

    @WhyDoYouSkid
    public static Location getFirst(Player p) {
        // A player who never called setLocation gets null here rather than a failure on the
        // missing map entry.
        if (!locations.containsKey(p.getUniqueId())) return null;
        return locations.get(p.getUniqueId()).getFirst();
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static Location getSecond(Player p) {
        if (!locations.containsKey(p.getUniqueId())) return null;
        return locations.get(p.getUniqueId()).getSecond();
    }

    @WhyDoYouSkid
    public PlayerLocations() {
    }

}
