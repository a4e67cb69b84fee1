/*
 * Does nothing: the constructor, the static noOp and the Skidder method all have empty bodies, and
 * noOp ignores its text.
 */
package me.wouter.minetopia.utils.bootstrap;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class Placeholder implements Skidder {

    @WhyDoYouSkid
    public Placeholder() {
    }

    @WhyDoYouSkid
    public static void noOp(String text) {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
