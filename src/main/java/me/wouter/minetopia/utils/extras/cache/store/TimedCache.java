/*
 * A static UUID-to-object map of the same shape as FastCache's but a separate instance, reached
 * through its public field.
 */
package me.wouter.minetopia.utils.extras.cache.store;

import java.util.HashMap;
import java.util.UUID;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Short-lived per-player entries, emptied by a repeating task
 */
@WhyDoYouSkid
public class TimedCache implements Skidder {

    @WhyDoYouSkid
    public static HashMap<UUID, Object> entries = new HashMap<>();

    @WhyDoYouSkid
    public TimedCache() {}

    @Override
    public void YouLikeToSkid() {}
}
