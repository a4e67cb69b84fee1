package me.wouter.minetopia.utils.setup.hooks;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class HookLoader implements Skidder {

    @WhyDoYouSkid
    public HookLoader() {
    }

    // The optional hooks are set up where they are used; nothing is left to load here
    @WhyDoYouSkid
    public static void load() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
