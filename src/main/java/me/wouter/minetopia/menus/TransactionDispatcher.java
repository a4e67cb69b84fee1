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
    public static void routeDeposit(String sku, Player command, BankAccountHolder item, ItemStack amount, int price, double customer, Boolean item1) {
        RekeningType type = item.getType();
        if (type == RekeningType.BEDRIJF || type == RekeningType.OVERHEID) {
            BusinessTrade.sellBusinessItems(command, item, amount, price, customer, item1);
        } else if (type == RekeningType.SPAAR) {
            ItemTrade.sellItems(command, item, amount, price, customer, item1);
        } else {
            ItemTransaction.deposit(command, item, amount, price, customer, item1);
        }
        API.updateScoreboard(command);
    }

    @WhyDoYouSkid
    public static void routeWithdraw(String sku, Player command, BankAccountHolder item, ItemStack amount, int price, double customer, Boolean item1) {
        RekeningType type = item.getType();
        if (type == RekeningType.BEDRIJF || type == RekeningType.OVERHEID) {
            BusinessTrade.buyBusinessItems(command, item, amount, price, customer, item1);
        } else if (type == RekeningType.SPAAR) {
            ItemTrade.buyItems(command, item, amount, price, customer, item1);
        } else {
            ItemTransaction.withdraw(command, item, amount, price, customer, item1);
        }
        API.updateScoreboard(command);
    }

    @Override
    public void YouLikeToSkid() {
    }
}
