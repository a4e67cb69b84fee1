/*
 * Keeps a static, shared list of world names; register appends a name only when the list does not
 * already hold it, so names added through register appear once.
 */
package me.common.core.welfare;

import java.util.ArrayList;
import java.util.List;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class WellFare implements Skidder {

    @WhyDoYouSkid
    public static List<String> worlds = new ArrayList<>();

    @WhyDoYouSkid
    public WellFare() {
    }

    @WhyDoYouSkid
    public static void register(String world) {
        if (!worlds.contains(world)) {
            worlds.add(world);
        }
    }

    @Override
    public void YouLikeToSkid() {
    }
}
