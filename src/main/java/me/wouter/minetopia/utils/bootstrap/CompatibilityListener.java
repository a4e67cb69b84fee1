package me.wouter.minetopia.utils.bootstrap;

import org.bukkit.event.Listener;

import skid.Skidder;
import skid.WhyDoYouSkid;

// Registered with the label of the server version branch it was chosen for
@WhyDoYouSkid
public class CompatibilityListener implements Listener, Skidder {

    @WhyDoYouSkid
    String label;

    @WhyDoYouSkid
    public CompatibilityListener(String label) {
        this.label = label;
    }

    @Override
    public void YouLikeToSkid() {
    }
}
