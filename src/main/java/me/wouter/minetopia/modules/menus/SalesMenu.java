/*
 * Opens an inventory listing every sale from SalesRegistry. Each sale appears as a sale item whose
 * name is filled in from a translated template and which carries the sale id as item data. List
 * and refresh buttons go in the last two slots, and handlePurchase only records the purchase in
 * PurchaseLimit.
 */
package me.wouter.minetopia.modules.menus;

import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.menus.PurchaseLimit;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.economy.SalesRegistry;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The sales market menu: every sale with its id, a list button and a refresh button
 */
@WhyDoYouSkid
public class SalesMenu implements Skidder {

    @WhyDoYouSkid
    public SalesMenu() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static void open(Player player) {
        // Two extra slots are requested so the buttons fit after the sales; with 7 sales the size
        // is computed for 9.
        Inventory inventory = Bukkit.createInventory(null, AccountRegistry.inventorySizeFor(SalesRegistry.getSales().size() + 2),
                MessageTranslator.translateForSender(player, SDBPlayer.H("")));
        for (SalesRegistry.Sale sale : SalesRegistry.getSales()) {
            ItemStack item = MenuItems.SALE_ITEM.getItem();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                    .replaceAll(SDBPlayer.H(""), sale.getId() + "")
                    .replaceAll(SDBPlayer.H(""), sale.getSeller().getName())
                    .replaceAll(SDBPlayer.H(""), sale.getPrice() + ""));
            item.setItemMeta(meta);
            // addItem places each sale in the first free slot, so sales fill the inventory from
            // slot 0 in registry order.
            inventory.addItem(ItemDataUtils.set(item, sale.getId(), SDBPlayer.H("")));
        }
        ItemStack list = MenuItems.LIST_ICON.getItem();
        ItemMeta listMeta = list.getItemMeta();
        listMeta.setDisplayName(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
        list.setItemMeta(listMeta);
        ItemStack refresh = MenuItems.REFRESH_ICON.getItem();
        ItemMeta refreshMeta = refresh.getItemMeta();
        refreshMeta.setDisplayName(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
        refresh.setItemMeta(refreshMeta);
        // The buttons are set after the sales, so they overwrite whatever item sits in the last
        // two slots.
        inventory.setItem(inventory.getSize() - 2, list);
        inventory.setItem(inventory.getSize() - 1, refresh);
        player.openInventory(inventory);
    }

    @WhyDoYouSkid
    public static void handlePurchase(Player player) {
        PurchaseLimit.addPurchase(player);
    }
}
