/*
 * Holds two fixed lists of decoded strings, one with nine entries and one with seven, which the
 * code shares through public static fields.
 */
package me.wouter.minetopia.utils.text;

import java.util.Arrays;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The two scoreboard layouts the setup wizard offers (title first, then the lines)
 */
@WhyDoYouSkid
public class ScoreboardLayouts implements Skidder {

    /**
     * Nine entries: the title and then eight lines. Arrays.asList gives a fixed-size list, so
     * entries can be replaced but not added or removed, and the non-final field itself can be
     * reassigned.
     */
    @WhyDoYouSkid
    public static List<String> PRIMARY_LAYOUT = Arrays.asList(SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""),
            SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""));

    /**
     * Seven entries: the title and then six lines, with the same fixed-size rules as the primary
     * layout.
     */
    @WhyDoYouSkid
    public static List<String> SECONDARY_LAYOUT = Arrays.asList(SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""),
            SDBPlayer.H(""), SDBPlayer.H(""), SDBPlayer.H(""));

    @WhyDoYouSkid
    public ScoreboardLayouts() {}

    @Override
    public void YouLikeToSkid() {}
}
