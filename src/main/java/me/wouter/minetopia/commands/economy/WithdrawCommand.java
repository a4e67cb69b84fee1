/*
 * Turns a whole-number amount into money items in the player's inventory, and lets the sender flip
 * a boolean config value. A config flag is read first. While it is false, only the flip branch
 * works and anything else gets a message. While it is true, a player may give an amount, which
 * giveItems splits greedily over nine denominations from AccountTransferRequest. Each denomination
 * item is built from an item key in Main.moneyConfig, given lore showing its value and tagged
 * through ItemDataUtils.applyData.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.ItemUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class WithdrawCommand implements CommandExecutor, Skidder {

    @Override
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command name drops to the final else, which sends a message.
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            // While this flag is false, no items are ever given; only the flip branch below can
            // change anything.
            if (!Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                if (args.length >= 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                    // The stored boolean is read, negated, set and persisted by saveConfig. The
                    // reply then inserts the new value as "true" or "false" through string
                    // concatenation, and replaceAll treats its first argument as a regular
                    // expression.
                    Main.plugin.getConfig().set(API.decodeString(""), !Main.plugin.getConfig().getBoolean(API.decodeString("")));
                    Main.plugin.saveConfig();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), Main.plugin.getConfig().getBoolean(API.decodeString("")) + ""));
                } else sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }
            // The same flip is checked before the player-only branch, so a console sender can use
            // it too.
            if (args.length >= 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                Main.plugin.getConfig().set(API.decodeString(""), !Main.plugin.getConfig().getBoolean(API.decodeString("")));
                Main.plugin.saveConfig();
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), Main.plugin.getConfig().getBoolean(API.decodeString("")) + ""));
            } else if (sender instanceof Player) {
                Player p = (Player) sender;
                // With no arguments, the player gets a usage message filled with the command name.
                if (args.length < 1) {
                    p.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")).
                            replaceAll(API.decodeString(""), command.getName()).
                            replaceAll(API.decodeString(""), API.decodeString("")));
                } else {
                    int amount = 0;
                    try {
                        // Only whole numbers parse. "2.5", "abc" or a value beyond int range all
                        // reach the catch. A zero or negative number parses and reaches giveItems,
                        // where no denomination fits, so no items are added.
                        amount = Integer.parseInt(args[0]);
                    } catch (Exception e) {
                        p.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")));
                        return true;
                    }
                    giveItems(p, amount);
                }
            }
        } else sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
        return true;
    }

    @WhyDoYouSkid
    public WithdrawCommand() {
    }

    /**
     * Builds one item per denomination and then pays out i greedily, trying the denominations in
     * the fixed order A, B, C, E, F, H, D, G, I. Each step takes as many copies as fit into what
     * is left. A remainder that fits no denomination is not given as items. The closing message
     * reports the requested amount.
     */
    @WhyDoYouSkid
    public void giveItems(Player p, int i) {
        // Kept aside because the payout loops below count i down.
        int requestedAmount = i;
        ItemStack I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        ItemMeta IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationA) + "")));
        I.setItemMeta(IM);
        ItemStack A = ItemDataUtils.applyData(I, AccountTransferRequest.denominationA, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationB) + "")));
        I.setItemMeta(IM);
        ItemStack B = ItemDataUtils.applyData(I, AccountTransferRequest.denominationB, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationC) + "")));
        I.setItemMeta(IM);
        ItemStack C = ItemDataUtils.applyData(I, AccountTransferRequest.denominationC, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationE) + "")));
        I.setItemMeta(IM);
        ItemStack D = ItemDataUtils.applyData(I, AccountTransferRequest.denominationE, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationF) + "")));
        I.setItemMeta(IM);
        ItemStack E = ItemDataUtils.applyData(I, AccountTransferRequest.denominationF, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationH) + "")));
        I.setItemMeta(IM);
        ItemStack F = ItemDataUtils.applyData(I, AccountTransferRequest.denominationH, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationD) + "")));
        I.setItemMeta(IM);
        ItemStack G = ItemDataUtils.applyData(I, AccountTransferRequest.denominationD, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationG) + "")));
        I.setItemMeta(IM);
        ItemStack H = ItemDataUtils.applyData(I, AccountTransferRequest.denominationG, API.decodeString(""));
        I = ItemUtils.getItem(Main.moneyConfig.getConfig().getString(API.decodeString(""))).build();
        IM = I.getItemMeta();
        IM.setLore(AccountUtils.splitToList(MessageTranslator.translate(API.decodeString("")).
                replaceAll(API.decodeString(""), AccountTransferRequest.moneyFormat.format(AccountTransferRequest.denominationI) + "")));
        I.setItemMeta(IM);
        ItemStack J = ItemDataUtils.applyData(I, AccountTransferRequest.denominationI, API.decodeString(""));
        // The remaining amount carries over from one denomination to the next
        if (!ItemUtils.ItemValidator.isValid(A)) {
            // With denominationA at 100 and i at 250, two A items are added and i drops to 50
            // before the next check.
            while (AccountTransferRequest.denominationA > 0 && i >= AccountTransferRequest.denominationA) {
                p.getInventory().addItem(A);
                i -= AccountTransferRequest.denominationA;
            }
        }
        if (!ItemUtils.ItemValidator.isValid(B)) {
            while (AccountTransferRequest.denominationB > 0 && i >= AccountTransferRequest.denominationB) {
                p.getInventory().addItem(B);
                i -= AccountTransferRequest.denominationB;
            }
        }
        if (!ItemUtils.ItemValidator.isValid(C)) {
            while (AccountTransferRequest.denominationC > 0 && i >= AccountTransferRequest.denominationC) {
                p.getInventory().addItem(C);
                i -= AccountTransferRequest.denominationC;
            }
        }
        // This block pays out denominationE using item D.
        if (!ItemUtils.ItemValidator.isValid(D)) {
            while (AccountTransferRequest.denominationE > 0 && i >= AccountTransferRequest.denominationE) {
                p.getInventory().addItem(D);
                i -= AccountTransferRequest.denominationE;
            }
        }
        if (!ItemUtils.ItemValidator.isValid(E)) {
            while (AccountTransferRequest.denominationF > 0 && i >= AccountTransferRequest.denominationF) {
                p.getInventory().addItem(E);
                i -= AccountTransferRequest.denominationF;
            }
        }
        // denominationH is tried here, before denominationD and denominationG.
        if (!ItemUtils.ItemValidator.isValid(F)) {
            while (AccountTransferRequest.denominationH > 0 && i >= AccountTransferRequest.denominationH) {
                p.getInventory().addItem(F);
                i -= AccountTransferRequest.denominationH;
            }
        }
        if (!ItemUtils.ItemValidator.isValid(G)) {
            while (AccountTransferRequest.denominationD > 0 && i >= AccountTransferRequest.denominationD) {
                p.getInventory().addItem(G);
                i -= AccountTransferRequest.denominationD;
            }
        }
        if (!ItemUtils.ItemValidator.isValid(H)) {
            while (AccountTransferRequest.denominationG > 0 && i >= AccountTransferRequest.denominationG) {
                p.getInventory().addItem(H);
                i -= AccountTransferRequest.denominationG;
            }
        }
        // The last denomination tried; whatever is left in i after this is not paid out.
        if (!ItemUtils.ItemValidator.isValid(J)) {
            while (AccountTransferRequest.denominationI > 0 && i >= AccountTransferRequest.denominationI) {
                p.getInventory().addItem(J);
                i -= AccountTransferRequest.denominationI;
            }
        }
        // requestedAmount is the parsed argument, not the value of the items added.
        p.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")).
                replaceAll(API.decodeString(""), requestedAmount + ""));
    }

    @Override
    public void YouLikeToSkid() {
    }
}
