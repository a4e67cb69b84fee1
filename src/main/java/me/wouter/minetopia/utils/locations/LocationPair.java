/*
 * Holds two Bukkit locations, a first and a second, which are set and read separately; either may
 * be null until it is set.
 */
package me.wouter.minetopia.utils.locations;

import org.bukkit.Location;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LocationPair implements Skidder {
    @WhyDoYouSkid
    Location first = null;
    @WhyDoYouSkid
    Location second = null;

    @WhyDoYouSkid
    public void setFirst(Location first) {
        this.first = first;
    }

    @WhyDoYouSkid
    public void setSecond(Location second) {
        this.second = second;
    }

    @WhyDoYouSkid
    public Location getFirst() {
        return first;
    }

    @Override
    public void YouLikeToSkid() {
    }

    /**
     * Either argument may be null, as when PlayerLocations creates an empty pair before filling
     * one side.
     */
    @WhyDoYouSkid
    public LocationPair(Location first, Location second) {
        this.first = first;
        this.second = second;
    }

    @WhyDoYouSkid
    public Location getSecond() {
        return second;
    }
}
