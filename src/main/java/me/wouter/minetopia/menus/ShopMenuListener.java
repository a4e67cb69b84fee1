/*
 * Handles clicks in three plugin menus and supplies helpers for the trade classes in this package.
 * onBankMenuClick and onAccountMenuClick recognise their menu by its title and a PlayerMenuHolder.
 * They then act on the first of the private, business, savings or government items that matches,
 * either starting an AccountTransferRequest or opening an AccountRegistry menu. onShopMenuClick
 * recognises a BankAccountHolder inventory, prices the clicked item and passes it to
 * TransactionDispatcher as a withdrawal or a deposit. getItemPrice reads prices from
 * Main.moneyConfig, and the buy paths call isInventoryFull before adding items.
 */
package me.wouter.minetopia.menus;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.BankAccountHolder;
import me.wouter.minetopia.playermenu.PlayerMenuHolder;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ShopMenuListener implements Skidder{

    @WhyDoYouSkid
    public static void onBankMenuClick(InventoryClickEvent event){
        // The title is compared ignoring case, unlike the exact match in onAccountMenuClick.
        if(event.getInventory().getName().equalsIgnoreCase(MessageTranslator.translate(API.decodeString("")))){
            // The click is cancelled first so the clicked item stays in the menu whatever happens
            // below.
            event.setCancelled(true);

            if(event.getCurrentItem() == null || MenuItems.blankItem.matches(event.getCurrentItem())) return;

            OfflinePlayer owner;
            if(!(event.getInventory().getHolder() instanceof PlayerMenuHolder)) return;


            // The owner is the player the menu belongs to, which can differ from the player who
            // clicked.
            owner = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
            event.setCancelled(true);

            // The checks run in order and each returns, so the first matching item decides the
            // action.
            if(MenuItems.privateItem.matches(event.getCurrentItem())) {
                new AccountTransferRequest(RekeningType.PRIVE, (Player) event.getWhoClicked(), owner, null);
                return;
            }

            if(MenuItems.businessItem.matches(event.getCurrentItem())) {
                // List.toString gives text such as "[a, b]"; two replaceAll calls remove patterns
                // from it to leave the account name.
                String name = event.getCurrentItem().getItemMeta().getLore().toString().replaceAll(SDBPlayer.H(""), "").replaceAll(API.decodeString(""), "");
                Player player = ((Player) event.getWhoClicked());
                // Business transfers use the clicking player as both sender and target and pass
                // the name taken from the lore.
                new AccountTransferRequest(RekeningType.BEDRIJF, player, player, name);
                return;
            }

            if(MenuItems.savingsItem.matches(event.getCurrentItem())) {
                new AccountTransferRequest(RekeningType.SPAAR, (Player) event.getWhoClicked(), owner, null);
                return;
            }

            if(MenuItems.governmentItem.matches(event.getCurrentItem())) {
                String name = event.getCurrentItem().getItemMeta().getLore().toString().replaceAll(SDBPlayer.H(""), "").replaceAll(API.decodeString(""), "");
                Player player = (Player) event.getWhoClicked();
                // Government items use the BEDRIJF account type as well, with a fixed prefix
                // placed before the name taken from the lore.
                new AccountTransferRequest(RekeningType.BEDRIJF, player, player,
                        SDBPlayer.H("") + name);
            }

        }
    }

    @WhyDoYouSkid
    public static double getItemPrice(Material material) {

        // A return value of -1 means no price; onShopMenuClick stops on it.
        if(material == null || material == Material.AIR) return -1;

        // Only top-level keys are scanned; the first key that contains the marker text and whose
        // value names the material, ignoring case, wins in the config's key order.
        for(String key : Main.moneyConfig.getConfig().getKeys(false)) {
            if (key.contains(API.decodeString("")) && Main.moneyConfig.getConfig().getString(key).equalsIgnoreCase(material.toString())) {
                // The price is read from a second key, derived by replacing part of the matched
                // key.
                return Main.moneyConfig.getConfig().getDouble(key.replaceAll(SDBPlayer.H(""), API.decodeString("")));
            }
        }

        return -1;
    }

    @WhyDoYouSkid
    public static void onAccountMenuClick(InventoryClickEvent event){

        // The title must match exactly, including case.
        if(!event.getInventory().getTitle().equals(MessageTranslator.translate(SDBPlayer.H("")))) {
            return;
        }

        event.setCancelled(true);
        if(event.getCurrentItem() == null)
            return;

        if(event.getCurrentItem().getType() == null) return;
        final Player player = (Player) event.getWhoClicked();
        OfflinePlayer owner;

        if(!(event.getInventory().getHolder() instanceof PlayerMenuHolder)) return;


        owner = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();

        // The matches map savings to openAccountMenu, private to openEmptyAccountMenu, business to
        // openBusinessAccountMenu and government to openGovernmentAccountMenu; the first match
        // returns.
        if(MenuItems.savingsItem.matches(event.getCurrentItem())){
            AccountRegistry.openAccountMenu(player, owner);
            return;
        }

        if(MenuItems.privateItem.matches(event.getCurrentItem())){
            AccountRegistry.openEmptyAccountMenu(player, owner);
            return;
        }

        if(MenuItems.businessItem.matches(event.getCurrentItem())){
            AccountRegistry.openBusinessAccountMenu(player, owner);
            return;
        }

        if(MenuItems.governmentItem.matches(event.getCurrentItem())){
            AccountRegistry.openGovernmentAccountMenu(player, owner);
            return;
        }

    }

    @WhyDoYouSkid
    public ShopMenuListener() {}

    @WhyDoYouSkid
    public static void onShopMenuClick(InventoryClickEvent event) {

        // Only inventories held by a BankAccountHolder are treated as shop menus.
        if(!(event.getInventory().getHolder() instanceof BankAccountHolder)) return;

        event.setCancelled(true);
        if(event.getCurrentItem() == null || MenuItems.separatorItem.matches(event.getCurrentItem()))
            return;

        BankAccountHolder account = (BankAccountHolder) event.getInventory().getHolder();

        // The price is looked up by material alone, so every item of one material shares a single
        // configured price.
        double price = getItemPrice(event.getCurrentItem().getType());

        // Items without item meta are ignored entirely.
        if(event.getCurrentItem().hasItemMeta()) {
            // A material with no configured price cannot be traded, even when the item carries a
            // stored price of its own.
            if(price == -1) return;

            // Items that carry this data value use the price stored on the item and go out as
            // withdrawals; other items use the config price and go out as deposits.
            if (ItemDataUtils.getValue(event.getCurrentItem(), new Object[]{API.decodeString("")}) != null) {

                double storedPrice = Double.valueOf(ItemDataUtils.getValue(event.getCurrentItem(), new Object[]{SDBPlayer.H("")}).toString());

                // The inventory title, the full amount of the clicked stack (for example 64), the
                // price and the click type are all passed along.
                TransactionDispatcher.routeWithdraw(event.getInventory().getTitle(), (Player) event.getWhoClicked(), account, event.getCurrentItem(), event.getCurrentItem().getAmount(), storedPrice, event.isLeftClick());

            } else {
                TransactionDispatcher.routeDeposit(event.getInventory().getTitle(), (Player) event.getWhoClicked(), account, event.getCurrentItem(), event.getCurrentItem().getAmount(), price, event.isLeftClick());
            }
        }
    }

    /**
     * Check whether or not the player's inventory is full.
     *
     * @param player Player object
     * @return Boolean of whether or not the inventory is full.
     */
    @WhyDoYouSkid
    public static boolean isInventoryFull(Player player) {
        // firstEmpty returns -1 when no slot is empty, so partly filled stacks that could still
        // take items do not stop the inventory counting as full.
        if (player.getInventory().firstEmpty() == -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void YouLikeToSkid() {}
}
