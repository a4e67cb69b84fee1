/*
 * Shares PlayerKickManager.kicks as timers. Both names point to one map, so entries added or
 * removed there show up here at once.
 */
package me.wouter.minetopia.utils.player;

import java.util.Map;
import java.util.UUID;

import skid.WhyDoYouSkid;

/**
 * The running death-kick countdowns, ticked once a minute
 */
@WhyDoYouSkid
public class PlayerTimers {

    @WhyDoYouSkid
    public static Map<UUID, ? extends Timer> timers = PlayerKickManager.kicks;

    @WhyDoYouSkid
    public interface Timer {

        @WhyDoYouSkid
        void tick();

        @WhyDoYouSkid
        int getRemaining();

        @WhyDoYouSkid
        void expire();
    }
}
