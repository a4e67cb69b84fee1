/*
 * cleanUp only forwards to PlayerUuidStore.fixUuidEntries. It schedules nothing, so its callers
 * decide when and how often the repair runs.
 */
package me.wouter.minetopia.utils.extras.maintenance;

import me.wouter.minetopia.phone.PlayerUuidStore;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Periodic maintenance of the stored data
 */
@WhyDoYouSkid
public class CleanupService implements Skidder {

    @WhyDoYouSkid
    public CleanupService() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static void cleanUp() {
        PlayerUuidStore.fixUuidEntries();
    }
}
