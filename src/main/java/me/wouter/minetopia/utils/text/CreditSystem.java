/*
 * Declares CreditSystem as a subclass of PlayerData that adds no members of its own.
 */
package me.wouter.minetopia.utils.text;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class CreditSystem extends PlayerData {
}
