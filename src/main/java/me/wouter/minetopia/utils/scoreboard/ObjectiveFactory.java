/*
 * Makes SkullOwnerSetter's members available here; the inherited getInstance still builds a plain
 * SkullOwnerSetter.
 */
package me.wouter.minetopia.utils.scoreboard;

import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ObjectiveFactory extends SkullOwnerSetter {
}
