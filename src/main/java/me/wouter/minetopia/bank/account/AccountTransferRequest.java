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

    @WhyDoYouSkid public static double denominationA = Main.utilService.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationB = Main.utilService.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationC = Main.utilService.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationE = Main.utilService.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationF = Main.utilService.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationH = Main.utilService.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationD = Main.utilService.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static double denominationG = Main.utilService.getConfig().getDouble(SDBPlayer.H(""));
    @WhyDoYouSkid public static double denominationI = Main.utilService.getConfig().getDouble(API.decodeString(""));
    @WhyDoYouSkid public static DecimalFormat moneyFormat = new DecimalFormat(SDBPlayer.H(""));

    @Override
    public void YouLikeToSkid() {

    }

    @WhyDoYouSkid
    public AccountTransferRequest(RekeningType type, Player p, OfflinePlayer offlinePlayer, String companyName) {
        double balance = 0;

        BankAccountHolder bank = null;

        if(type == RekeningType.PRIVE) {
            balance = Main.economy.getBalance(offlinePlayer);
            bank = new BankAccountHolder(type, offlinePlayer, null);
        } else if(type == RekeningType.BEDRIJF) {
            balance = Main.eventService.getConfig().getDouble(API.decodeString("")+companyName+SDBPlayer.H(""));
            bank = new BankAccountHolder(type, p, companyName);
        } else if(type == RekeningType.SPAAR) {
            balance = AccountUtils.getSavingsBalance(offlinePlayer);
            bank = new BankAccountHolder(type, offlinePlayer, null);
        }

        Inventory inventory = Bukkit.createInventory(bank, 54, ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)).length() > 32 ? ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)).substring(0, 31) : ChatUtils.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), AccountUtils.moneyFormat.format(balance)));

        ItemStack a = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta aMeta = a.getItemMeta();
        aMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationA))));
        a.setItemMeta(aMeta);
        ItemStack a1 = ItemDataUtils.setData(a, denominationA, SDBPlayer.H(""));

        ItemStack b = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta bMeta = b.getItemMeta();
        bMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationB))));
        b.setItemMeta(bMeta);
        ItemStack b1 = ItemDataUtils.setData(b, denominationB, SDBPlayer.H(""));

        ItemStack c = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta cMeta = c.getItemMeta();
        cMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationC))));
        c.setItemMeta(cMeta);
        ItemStack c1 = ItemDataUtils.setData(c, denominationC, SDBPlayer.H(""));

        ItemStack d = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta dMeta = d.getItemMeta();
        dMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationE))));
        d.setItemMeta(dMeta);
        ItemStack d1 = ItemDataUtils.setData(d, denominationE, SDBPlayer.H(""));

        ItemStack e = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta eMeta = e.getItemMeta();
        eMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationF))));
        e.setItemMeta(eMeta);
        ItemStack e1 = ItemDataUtils.setData(e, denominationF, SDBPlayer.H(""));

        ItemStack f = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta fMeta = f.getItemMeta();
        fMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationH))));
        f.setItemMeta(fMeta);
        ItemStack f1 = ItemDataUtils.setData(f, denominationH, SDBPlayer.H(""));

        ItemStack g = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta gMeta = g.getItemMeta();
        gMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationD))));
        g.setItemMeta(gMeta);
        ItemStack g1 = ItemDataUtils.setData(g, denominationD, SDBPlayer.H(""));

        ItemStack h = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta hMeta = h.getItemMeta();
        hMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationG))));
        h.setItemMeta(hMeta);
        ItemStack h1 = ItemDataUtils.setData(h, denominationG, SDBPlayer.H(""));

        ItemStack i = MenuItems.fromString(Main.utilService.getConfig().getString(API.decodeString(""))).getItem();
        ItemMeta iMeta = i.getItemMeta();
        iMeta.setLore(AccountUtils.splitToList(ChatUtils.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), "" + moneyFormat.format(denominationI))));
        i.setItemMeta(iMeta);
        ItemStack i1 = ItemDataUtils.setData(i, denominationI, SDBPlayer.H(""));

        ItemStack placeholder = MenuItems.PLACEHOLDER.getItem();
        ItemStack filler = MenuItems.FILLER.getItem();

        // Very large balances just fill the top 36 slots with full stacks of the first denomination
        if(balance > 1.152E7) {
            ItemStack fullStack = a1.clone();
            fullStack.setAmount(64);
            for(int slot = 0; slot < 36; slot++) {
                inventory.setItem(slot, fullStack);
            }
        } else {

            if(!MenuItems.PLACEHOLDER.matches(a1)) {
                while(denominationA > 0 && balance >= denominationA) {
                    inventory.addItem(a1);
                    balance = balance - denominationA;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(b1)) {
                while(denominationB > 0 && balance >= denominationB) {
                    inventory.addItem(b1);
                    balance = balance - denominationB;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(c1)) {
                while(denominationC > 0 && balance >= denominationC) {
                    inventory.addItem(c1);
                    balance = balance - denominationC;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(d1)) {
                while(denominationE > 0 && balance >= denominationE) {
                    inventory.addItem(d1);
                    balance = balance - denominationE;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(e1)) {
                while(denominationF > 0 && balance >= denominationF) {
                    inventory.addItem(e1);
                    balance = balance - denominationF;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(f1)) {
                while(denominationH > 0 && balance >= denominationH) {
                    inventory.addItem(f1);
                    balance = balance - denominationH;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(g1)) {
                while(denominationD > 0 && balance >= denominationD) {
                    inventory.addItem(g1);
                    balance = balance - denominationD;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(h1)) {
                while(denominationG > 0 && balance >= denominationG) {
                    inventory.addItem(h1);
                    balance = balance - denominationG;
                }
            }

            if(!MenuItems.PLACEHOLDER.matches(i1)) {
                while(denominationI > 0 && balance >= denominationI) {
                    inventory.addItem(i1);
                    balance = balance - denominationI;
                }
            }

        }

        inventory.setItem(36, filler);
        inventory.setItem(37, filler);
        inventory.setItem(38, filler);
        inventory.setItem(39, filler);
        inventory.setItem(40, filler);
        inventory.setItem(41, filler);
        inventory.setItem(42, filler);
        inventory.setItem(43, filler);
        inventory.setItem(44, filler);

        if(MenuItems.PLACEHOLDER.matches(a1)) {
            inventory.setItem(53, placeholder);
        } else {
            inventory.setItem(53, a1);
        }

        if(MenuItems.PLACEHOLDER.matches(b1)) {
            inventory.setItem(52, placeholder);
        } else {
            inventory.setItem(52, b1);
        }


        if(MenuItems.PLACEHOLDER.matches(c1)) {
            inventory.setItem(51, placeholder);
        } else {
            inventory.setItem(51, c1);
        }

        if(MenuItems.PLACEHOLDER.matches(d1)) {
            inventory.setItem(50, placeholder);
        } else {
            inventory.setItem(50, d1);
        }

        if(MenuItems.PLACEHOLDER.matches(e1)) {
            inventory.setItem(49, placeholder);
        } else {
            inventory.setItem(49, e1);
        }

        if(MenuItems.PLACEHOLDER.matches(f1)) {
            inventory.setItem(48, placeholder);
        } else {
            inventory.setItem(48, f1);
        }

        if(MenuItems.PLACEHOLDER.matches(g1)) {
            inventory.setItem(47, placeholder);
        } else {
            inventory.setItem(47, g1);
        }

        if(MenuItems.PLACEHOLDER.matches(h1)) {
            inventory.setItem(46, placeholder);
        } else {
            inventory.setItem(46, h1);
        }

        if(MenuItems.PLACEHOLDER.matches(i1)) {
            inventory.setItem(45, placeholder);
        } else {
            inventory.setItem(45, i1);
        }

        p.openInventory(inventory);

    }

}
