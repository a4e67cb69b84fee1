/*
 * Defines a listener with no event handlers, only a no-argument constructor and an empty Skidder
 * hook.
 */
package me.wouter.minetopia.listeners;

import org.bukkit.event.Listener;

import skid.Skidder;
import skid.WhyDoYouSkid;

// Registered on non-legacy servers only
@WhyDoYouSkid
public class ModernInventoryListener implements Listener, Skidder {

    @WhyDoYouSkid
    public ModernInventoryListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
