/*
 * Sends a shop deposit or withdrawal to a handler chosen by the account's RekeningType, then
 * updates the player's scoreboard.
 */
package me.wouter.minetopia.menus;

import me.wouter.minetopia.bank.account.BankAccountHolder;

import nl.raltavio.api.API;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class TransactionDispatcher implements Skidder {
    @WhyDoYouSkid
    public TransactionDispatcher() {
    }

    @WhyDoYouSkid
    public static void routeDeposit(String title, Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {
        // BEDRIJF and OVERHEID share the business path and SPAAR goes to ItemTrade. Every other
        // type, including PRIVE and a null type, goes to ItemTransaction.
        RekeningType type = account.getType();
        if (type == RekeningType.BEDRIJF || type == RekeningType.OVERHEID) {
            BusinessTrade.sellBusinessItems(player, account, item, countSold, price, isLeftClick);
        } else if (type == RekeningType.SPAAR) {
            ItemTrade.sellItems(player, account, item, countSold, price, isLeftClick);
        } else {
            ItemTransaction.deposit(player, account, item, countSold, price, isLeftClick);
        }
        // The scoreboard is updated after every route, even when the handler refused the trade.
        API.updateScoreboard(player);
    }

    @WhyDoYouSkid
    public static void routeWithdraw(String title, Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {
        // The type-to-handler mapping matches routeDeposit, so each account type buys and sells
        // through the same handler class.
        RekeningType type = account.getType();
        if (type == RekeningType.BEDRIJF || type == RekeningType.OVERHEID) {
            BusinessTrade.buyBusinessItems(player, account, item, countSold, price, isLeftClick);
        } else if (type == RekeningType.SPAAR) {
            ItemTrade.buyItems(player, account, item, countSold, price, isLeftClick);
        } else {
            ItemTransaction.withdraw(player, account, item, countSold, price, isLeftClick);
        }
        API.updateScoreboard(player);
    }

    @Override
    public void YouLikeToSkid() {
    }
}
