/*
 * Stores each player's balance as one double in PlayerData under a single fixed key and formats
 * amounts with a DecimalFormat pattern. deposit and withdraw read the value through getBalance,
 * add or subtract the amount and write the result through setBalance. set, format and
 * getFormattedBalance only route to setBalance and formatMoney.
 */
package me.wouter.minetopia.utils.player.economy;

import java.text.DecimalFormat;

import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerBalance implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static void withdraw(OfflinePlayer op, double amount) {
        // No lower bound is applied: a balance of 50 after withdrawing 80 is stored as -30.
        setBalance(op, (getBalance(op) - amount));
    }

    @WhyDoYouSkid
    public static double getBalance(OfflinePlayer ofp) {
        return PlayerData.getDouble(ofp, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String formatMoney(double balance) {
        // A new DecimalFormat is built on every call.
        return new DecimalFormat(SDBPlayer.H("")).format(balance);
    }

    @WhyDoYouSkid
    public static String getFormattedBalance(OfflinePlayer ofp) {
        return formatMoney(getBalance(ofp));
    }

    @WhyDoYouSkid
    public static String format(double balance) {
        return formatMoney(balance);
    }

    @WhyDoYouSkid
    public static void set(OfflinePlayer ofp, double amount) {
        setBalance(ofp, amount);
    }

    @WhyDoYouSkid
    public static void setBalance(OfflinePlayer ofp, double amount) {
        PlayerData.setValue(ofp, SDBPlayer.H(""), amount);
    }

    @WhyDoYouSkid
    public static void deposit(OfflinePlayer ofp, double amount) {
        // For example, a balance of 50 after a deposit of 20 is stored as 70.
        setBalance(ofp, (getBalance(ofp) + amount));
    }

}
