/*
 * Offers RewardTracker's total, entry list, entry removal and bar progress under booster names,
 * adding only the Booster interface.
 */
package me.wouter.minetopia.utils.player.money;

import java.util.List;

import me.wouter.minetopia.utils.player.economy.RewardTracker;

import skid.WhyDoYouSkid;

/**
 * The boosters under the names the scheduled tasks use; each booster counts down in minutes
 */
@WhyDoYouSkid
public class BoosterManager extends RewardTracker {

    @WhyDoYouSkid
    public interface Booster {

        @WhyDoYouSkid
        int getMinutesLeft();

        @WhyDoYouSkid
        void setMinutesLeft(int minutes);
    }

    @WhyDoYouSkid
    public static int getBoostPercentage() {
        return getTotal();
    }

    @WhyDoYouSkid
    public static List<TrackedEntry> getBoosters() {
        return getEntries();
    }

    @WhyDoYouSkid
    public static void removeBooster(Booster booster) {
        // The booster must be a TrackedEntry, or this cast throws ClassCastException.
        removeEntry((TrackedEntry) booster);
    }

    @WhyDoYouSkid
    public static void setRemainingHours(double hours) {
        setBarProgress(hours);
    }
}
