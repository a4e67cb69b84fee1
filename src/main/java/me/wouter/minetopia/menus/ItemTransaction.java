package me.wouter.minetopia.menus;

import java.util.Arrays;

import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.BankAccountHolder;
import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
class ItemTransaction implements Skidder {
    @WhyDoYouSkid
    ItemTransaction() {
    }

    @WhyDoYouSkid
    public static void deposit(Player player, BankAccountHolder item, ItemStack amount, int price, double customer, Boolean item1) {
        if (!item1) price = 1;

        OfflinePlayer oplayer = item.getOwner();
        if (AccountList.hasAccount(SDBPlayer.H("") + oplayer.getUniqueId())) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
            return;
        }

        // Check if can deposit items
        if ((!amount.hasItemMeta() || !amount.getItemMeta().hasLore() || !amount.getItemMeta().getLore().get(0).equals(MessageTranslator.translate(SDBPlayer.H(""))))
                && Main.plugin.getConfig().getBoolean(API.H(""))) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        amount = amount.clone();
        amount.setAmount(price);
        player.getInventory().removeItem(amount);
        player.sendMessage(MessageTranslator.translateForSender(player, API.H(""))
                .replaceAll(SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(price * customer))
                .replaceAll(API.H(""), SDBPlayer.H(""))
                .replaceAll(API.H(""), oplayer.getName()));
        // Deposit money
        Main.economy.depositPlayer(oplayer, price * customer);
        new AccountTransferRequest(RekeningType.PRIVE, player, oplayer, null);
        Main.moneyLog.log(player.getName() + SDBPlayer.H("") + AccountTransferRequest.moneyFormat.format(price * customer) + API.H("") + item.getOwner().getName());
    }

    @WhyDoYouSkid
    public static void withdraw(Player player, BankAccountHolder item, ItemStack amount, int price, double customer, Boolean item1) {
        if (!item1) price = 1;
        OfflinePlayer oplayer = item.getOwner();

        if (AccountList.hasAccount(SDBPlayer.H("") + oplayer.getUniqueId())) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
            return;
        }

        amount = new ItemStack(amount.getType(), price);
        {
            ItemMeta meta = amount.getItemMeta();
            meta.setLore(Arrays.asList(MessageTranslator.translate(SDBPlayer.H(""))));
            amount.setItemMeta(meta);
        }

        if (Main.economy.getBalance(oplayer) >= price * customer) {
            if (ShopMenuListener.isInventoryFull(player)) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
                return;
            }
            Main.economy.withdrawPlayer(oplayer, price * customer);
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                    .replaceAll(API.H(""), AccountTransferRequest.moneyFormat.format(price * customer))
                    .replaceAll(SDBPlayer.H(""), API.H(""))
                    .replaceAll(SDBPlayer.H(""), oplayer.getName()));
            player.getInventory().addItem(amount);
            new AccountTransferRequest(RekeningType.PRIVE, player, oplayer, null);
            Main.moneyLog.log(player.getName() + API.H("") + AccountTransferRequest.moneyFormat.format(price * customer) + SDBPlayer.H("") + item.getOwner().getName());
        } else player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
    }

    @Override
    public void YouLikeToSkid() {
    }
}
