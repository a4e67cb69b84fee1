/*
 * Turns shop items into money and back for an account owner's economy balance. deposit takes items
 * from the clicking player and pays the owner; withdraw charges the owner and gives the player a
 * newly built item. Both first refuse when AccountList has an entry under a key built from the
 * owner's UUID. After a trade, both tell the player, create an AccountTransferRequest and write a
 * line to the money log.
 */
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
    public static void deposit(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {
        // A right click always trades exactly one item; a left click uses countSold. A null
        // isLeftClick throws on unboxing.
        if (!isLeftClick) countSold = 1;

        OfflinePlayer oplayer = account.getOwner();
        if (AccountList.hasAccount(SDBPlayer.H("") + oplayer.getUniqueId())) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
            return;
        }

        // Check if can deposit items
        if ((!item.hasItemMeta() || !item.getItemMeta().hasLore() || !item.getItemMeta().getLore().get(0).equals(MessageTranslator.translate(SDBPlayer.H(""))))
                && Main.plugin.getConfig().getBoolean(API.H(""))) {
            // This is reached only when the config flag is on and the item lacks the expected
            // first lore line, so with the flag off any item can be deposited.
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        // Cloning keeps setAmount from changing the caller's stack. The payout is countSold times
        // price, so 4 items at 2.5 pay 10.0.
        item = item.clone();
        item.setAmount(countSold);
        player.getInventory().removeItem(item);
        player.sendMessage(MessageTranslator.translateForSender(player, API.H(""))
                .replaceAll(SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(countSold * price))
                .replaceAll(API.H(""), SDBPlayer.H(""))
                .replaceAll(API.H(""), oplayer.getName()));
        // Deposit money
        Main.economy.depositPlayer(oplayer, countSold * price);
        // The request object is not stored anywhere.
        new AccountTransferRequest(RekeningType.PRIVE, player, oplayer, null);
        Main.moneyLog.log(player.getName() + SDBPlayer.H("") + AccountTransferRequest.moneyFormat.format(countSold * price) + API.H("") + account.getOwner().getName());
    }

    @WhyDoYouSkid
    public static void withdraw(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {
        // The click rule is the same as in deposit: a right click buys one item.
        if (!isLeftClick) countSold = 1;
        OfflinePlayer oplayer = account.getOwner();

        if (AccountList.hasAccount(SDBPlayer.H("") + oplayer.getUniqueId())) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
            return;
        }

        // The new stack keeps only the material and count, so other metadata on the shop item is
        // not carried over; the lore line is added to it.
        item = new ItemStack(item.getType(), countSold);
        {
            ItemMeta meta = item.getItemMeta();
            meta.setLore(Arrays.asList(MessageTranslator.translate(SDBPlayer.H(""))));
            item.setItemMeta(meta);
        }

        // The owner's balance must cover the whole total, so 3 items at 5.0 need at least 15.0.
        if (Main.economy.getBalance(oplayer) >= countSold * price) {
            // The inventory is checked before any money moves, so the owner is never charged when
            // the item could not be handed over.
            if (ShopMenuListener.isInventoryFull(player)) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
                return;
            }
            Main.economy.withdrawPlayer(oplayer, countSold * price);
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                    .replaceAll(API.H(""), AccountTransferRequest.moneyFormat.format(countSold * price))
                    .replaceAll(SDBPlayer.H(""), API.H(""))
                    .replaceAll(SDBPlayer.H(""), oplayer.getName()));
            player.getInventory().addItem(item);
            new AccountTransferRequest(RekeningType.PRIVE, player, oplayer, null);
            Main.moneyLog.log(player.getName() + API.H("") + AccountTransferRequest.moneyFormat.format(countSold * price) + SDBPlayer.H("") + account.getOwner().getName());
        } else player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
    }

    @Override
    public void YouLikeToSkid() {
    }
}
