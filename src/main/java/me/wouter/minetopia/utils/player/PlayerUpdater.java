/*
 * Makes PlayerUtils' members available under another class name, adding nothing of its own.
 */
package me.wouter.minetopia.utils.player;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerUpdater extends PlayerUtils {
}
