/*
 * Declares no event handlers and its methods are empty, so registering it changes no event
 * handling.
 */
package me.wouter.minetopia.listeners.world;

import org.bukkit.event.Listener;

import skid.Skidder;
import skid.WhyDoYouSkid;

// Registered on legacy (1.8) servers only
@WhyDoYouSkid
public class LegacyWorldListener implements Listener, Skidder {

    @WhyDoYouSkid
    public LegacyWorldListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
