/*
 * A single static HashMap from player UUID to any object, reached directly through its public
 * field, so every user of the class shares the same entries.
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
public class FastCache implements Skidder {

    @WhyDoYouSkid
    public static HashMap<UUID, Object> entries = new HashMap<>();

    @WhyDoYouSkid
    public FastCache() {}

    @Override
    public void YouLikeToSkid() {}
}
