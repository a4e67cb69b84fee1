/*
 * Makes the economy package's PlayerBalance reachable from this package, adding nothing.
 */
package me.wouter.minetopia.utils.player.balance;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerBalance extends me.wouter.minetopia.utils.player.economy.PlayerBalance {
}
