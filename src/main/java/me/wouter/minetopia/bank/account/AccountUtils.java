/*
 * Static helpers for the bank menus: a shared money number format, splitting a lore template into
 * separate lines, and reading account balances. Company and government totals add up per-account
 * values from the event service config, for each account the registry lists for the player. The
 * savings balance comes from player data.
 */
package me.wouter.minetopia.bank.account;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class AccountUtils implements Skidder {

    @WhyDoYouSkid public static DecimalFormat moneyFormat = new DecimalFormat(SDBPlayer.H(""));

    @Override
    public void YouLikeToSkid() {

    }

    /**
     * String.split treats the separator as a regular expression and drops trailing empty pieces.
     * The remaining pieces keep their order as lore lines.
     */
    @WhyDoYouSkid
    public static List<String> splitToList(String lore) {
        List<String> split = new ArrayList<>();
        for(String s : lore.split(API.decodeString(""))) {
            split.add(s);
        }
        return split;
    }

    /**
     * Values are read with getInt and summed as an int. A missing key reads as 0, and a player
     * with no accounts of this type gets 0.
     */
    @WhyDoYouSkid
    public static int sumGovernmentBalance(OfflinePlayer p) {
        int total = 0;
        for(String account : AccountRegistry.getAccountsByType(p, RekeningType.OVERHEID)) {
            total = total + Main.eventService.getConfig().getInt(SDBPlayer.H("")+account+ API.decodeString(""));
        }
        return total;
    }

    /**
     * Works like the government sum, but over the player's company accounts.
     */
    @WhyDoYouSkid
    public static int sumCompanyBalance(OfflinePlayer p) {
        int total = 0;
        for(String account : AccountRegistry.getAccountsByType(p, RekeningType.BEDRIJF)) {
            total = total + Main.eventService.getConfig().getInt(SDBPlayer.H("")+account+ API.decodeString(""));
        }
        return total;
    }

    @WhyDoYouSkid
    public static double getSavingsBalance(OfflinePlayer p) {
        return PlayerData.getDouble(p, API.decodeString(""));
    }

    @WhyDoYouSkid
    public AccountUtils() {

    }

}
