/*
 * Opens a 54-slot menu that shows an account balance as money note items. The constructor picks
 * the balance and an account holder from the account type, builds nine note items from the money
 * config, and deals the balance into the top slots one denomination at a time. It then lays a
 * filler row and a bottom row with one note of each value, and opens the menu for the given
 * player. The note values and lore format are static and shared by every call. AccountUtils
 * supplies the title's number format, the lore line splitting and the savings balance.
 */
package me.wouter.minetopia.bank.account;

import java.text.DecimalFormat;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.ChatUtils;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class AccountTransferRequest implements Skidder {

    @WhyDoYouSkid public static double denominationA = Main.moneyConfig.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationB = Main.moneyConfig.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationC = Main.moneyConfig.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationE = Main.moneyConfig.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationF = Main.moneyConfig.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationH = Main.moneyConfig.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationD = Main.moneyConfig.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationG = Main.moneyConfig.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationI = Main.moneyConfig.getConfig().getDouble(API.decodeString(""));
    /**
     * Formats the note values written into lore; the menu title uses AccountUtils.moneyFormat
     * instead.
     */
    @WhyDoYouSkid public static DecimalFormat moneyFormat = new DecimalFormat(SDBPlayer.H(""));

    @Override
    public void YouLikeToSkid() {

    }

    /**
     * Builds the menu and opens it straight away. p is always the viewer. offlinePlayer is the
     * account owner for private and savings accounts, and companyName names a company account. Any
     * type other than PRIVE, BEDRIJF or SPAAR leaves the balance at 0 and the holder null, so the
     * menu opens with only its two bottom rows filled.
     */
    @WhyDoYouSkid
    public AccountTransferRequest(RekeningType type, Player p, OfflinePlayer offlinePlayer, String companyName) {
        double balance = 0;

        BankAccountHolder bank = null;

        if(type == RekeningType.PRIVE) {
            balance = Main.economy.getBalance(offlinePlayer);
            bank = new BankAccountHolder(type, offlinePlayer, null);
        } else if(type == RekeningType.BEDRIJF) {
            // The company balance comes from the event service config, at a key built around
            // companyName. For this type the holder's owner is the viewing player p, not
            // offlinePlayer.
            balance = Main.eventService.getConfig().getDouble(API.decodeString("")+companyName+SDBPlayer.H(""));
            bank = new BankAccountHolder(type, p, companyName);
        } else if(type == RekeningType.SPAAR) {
            balance = AccountUtils.getSavingsBalance(offlinePlayer);
            bank = new BankAccountHolder(type, offlinePlayer, null);
        }

        // The title is a translated template with the formatted balance put in. If that text is
        // longer than 32 characters, it is cut to its first 31. It uses the full balance, because
        // it is built before the dealing loops reduce the variable.
        Inventory inventory = Bukkit.createInventory(bank, 54, ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)).length() > 32 ? ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)).substring(0, 31) : ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)));

        // Each note is built the same way. An item comes from a config string, and its lore is a
        // translated template with the note's formatted value put in, split into lines. The value
        // itself is then stored on the item through ItemDataUtils.setData, and the stack that call
        // returns is the one used from here on.
        ItemStack itemA = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaA = itemA.getItemMeta();
        metaA.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationA))));
        itemA.setItemMeta(metaA);
        ItemStack noteA = ItemDataUtils.setData(itemA, denominationA, SDBPlayer.H(""));

        ItemStack itemB = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaB = itemB.getItemMeta();
        metaB.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationB))));
        itemB.setItemMeta(metaB);
        ItemStack noteB = ItemDataUtils.setData(itemB, denominationB, SDBPlayer.H(""));

        ItemStack itemC = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaC = itemC.getItemMeta();
        metaC.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationC))));
        itemC.setItemMeta(metaC);
        ItemStack noteC = ItemDataUtils.setData(itemC, denominationC, SDBPlayer.H(""));

        ItemStack itemE = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaE = itemE.getItemMeta();
        metaE.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationE))));
        itemE.setItemMeta(metaE);
        ItemStack noteE = ItemDataUtils.setData(itemE, denominationE, SDBPlayer.H(""));

        ItemStack itemF = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaF = itemF.getItemMeta();
        metaF.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationF))));
        itemF.setItemMeta(metaF);
        ItemStack noteF = ItemDataUtils.setData(itemF, denominationF, SDBPlayer.H(""));

        ItemStack itemH = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaH = itemH.getItemMeta();
        metaH.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationH))));
        itemH.setItemMeta(metaH);
        ItemStack noteH = ItemDataUtils.setData(itemH, denominationH, SDBPlayer.H(""));

        ItemStack itemD = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaD = itemD.getItemMeta();
        metaD.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationD))));
        itemD.setItemMeta(metaD);
        ItemStack noteD = ItemDataUtils.setData(itemD, denominationD, SDBPlayer.H(""));

        ItemStack itemG = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaG = itemG.getItemMeta();
        metaG.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationG))));
        itemG.setItemMeta(metaG);
        ItemStack noteG = ItemDataUtils.setData(itemG, denominationG, SDBPlayer.H(""));

        ItemStack itemI = MenuItems.fromString(Main.moneyConfig.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta metaI = itemI.getItemMeta();
        metaI.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationI))));
        itemI.setItemMeta(metaI);
        ItemStack noteI = ItemDataUtils.setData(itemI, denominationI, SDBPlayer.H(""));

        ItemStack placeholder = MenuItems.PLACEHOLDER.getItem();
        ItemStack filler = MenuItems.FILLER.getItem();

        // Very large balances just fill the top 36 slots with full stacks of the first denomination
        if(balance > 1.152E7) {
            // The 64-note stack is a clone, so noteA keeps an amount of one for its bottom-row
            // slot. Above this threshold no other value is dealt, and the balance beyond the 36
            // stacks is not shown.
            ItemStack fullStack = noteA.clone();
            fullStack.setAmount(64);
            for(int slot = 0; slot < 36; slot++) {
                inventory.setItem(slot, fullStack);
            }
        } else {

            // Greedy dealing: each addItem adds one note, merging into a matching stack that has
            // room, and the balance drops by that note's value until it is below it. For example,
            // with values 10 in A and 1 in B, a balance of 23.5 gives two A notes, then three B
            // notes. The last 0.5 stays undealt because it is below every value checked. A note
            // that matches the placeholder is not dealt at all.
            if(!MenuItems.PLACEHOLDER.matches(noteA)) {
                // The positive check prevents an endless loop when a value is zero or negative,
                // since subtracting such a value would never bring the balance below it.
                while(denominationA > 0 && balance >= denominationA) {
                    inventory.addItem(noteA);
                    balance = balance - denominationA;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteB)) {
                while(denominationB > 0 && balance >= denominationB) {
                    inventory.addItem(noteB);
                    balance = balance - denominationB;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteC)) {
                while(denominationC > 0 && balance >= denominationC) {
                    inventory.addItem(noteC);
                    balance = balance - denominationC;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteE)) {
                while(denominationE > 0 && balance >= denominationE) {
                    inventory.addItem(noteE);
                    balance = balance - denominationE;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteF)) {
                while(denominationF > 0 && balance >= denominationF) {
                    inventory.addItem(noteF);
                    balance = balance - denominationF;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteH)) {
                while(denominationH > 0 && balance >= denominationH) {
                    inventory.addItem(noteH);
                    balance = balance - denominationH;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteD)) {
                while(denominationD > 0 && balance >= denominationD) {
                    inventory.addItem(noteD);
                    balance = balance - denominationD;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteG)) {
                while(denominationG > 0 && balance >= denominationG) {
                    inventory.addItem(noteG);
                    balance = balance - denominationG;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(noteI)) {
                while(denominationI > 0 && balance >= denominationI) {
                    inventory.addItem(noteI);
                    balance = balance - denominationI;
                }
            }

        }

        // Slots 36 to 44 are written after dealing, so they replace any notes that addItem put
        // there once the first 36 slots were full. The bottom-row writes below replace slots 45 to
        // 53 in the same way.
        inventory.setItem(36, filler);
        inventory.setItem(37, filler);
        inventory.setItem(38, filler);
        inventory.setItem(39, filler);
        inventory.setItem(40, filler);
        inventory.setItem(41, filler);
        inventory.setItem(42, filler);
        inventory.setItem(43, filler);
        inventory.setItem(44, filler);

        if(MenuItems.PLACEHOLDER.matches(noteA)) {
            inventory.setItem(53, placeholder);
        } else {
            inventory.setItem(53, noteA);
        }

        if(MenuItems.PLACEHOLDER.matches(noteB)) {
            inventory.setItem(52, placeholder);
        } else {
            inventory.setItem(52, noteB);
        }


        if(MenuItems.PLACEHOLDER.matches(noteC)) {
            inventory.setItem(51, placeholder);
        } else {
            inventory.setItem(51, noteC);
        }

        if(MenuItems.PLACEHOLDER.matches(noteE)) {
            inventory.setItem(50, placeholder);
        } else {
            inventory.setItem(50, noteE);
        }

        if(MenuItems.PLACEHOLDER.matches(noteF)) {
            inventory.setItem(49, placeholder);
        } else {
            inventory.setItem(49, noteF);
        }

        if(MenuItems.PLACEHOLDER.matches(noteH)) {
            inventory.setItem(48, placeholder);
        } else {
            inventory.setItem(48, noteH);
        }

        if(MenuItems.PLACEHOLDER.matches(noteD)) {
            inventory.setItem(47, placeholder);
        } else {
            inventory.setItem(47, noteD);
        }

        if(MenuItems.PLACEHOLDER.matches(noteG)) {
            inventory.setItem(46, placeholder);
        } else {
            inventory.setItem(46, noteG);
        }

        if(MenuItems.PLACEHOLDER.matches(noteI)) {
            inventory.setItem(45, placeholder);
        } else {
            inventory.setItem(45, noteI);
        }

        // The menu opens for p, the viewer, whatever account it shows.
        p.openInventory(inventory);

    }

}
