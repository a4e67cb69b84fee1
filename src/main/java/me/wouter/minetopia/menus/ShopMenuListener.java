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
        if(event.getInventory().getName().equalsIgnoreCase(MessageTranslator.translate(API.decodeString("")))){
            event.setCancelled(true);

            if(event.getCurrentItem() == null || MenuItems.blankItem.matches(event.getCurrentItem())) return;

            OfflinePlayer p;
            if(!(event.getInventory().getHolder() instanceof PlayerMenuHolder)) return;


            p = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
            event.setCancelled(true);

            if(MenuItems.privateItem.matches(event.getCurrentItem())) {
                new AccountTransferRequest(RekeningType.PRIVE, (Player) event.getWhoClicked(), p, null);
                return;
            }

            if(MenuItems.businessItem.matches(event.getCurrentItem())) {
                String name = event.getCurrentItem().getItemMeta().getLore().toString().replaceAll(SDBPlayer.H(""), "").replaceAll(API.decodeString(""), "");
                Player player2 = ((Player) event.getWhoClicked());
                new AccountTransferRequest(RekeningType.BEDRIJF, player2, player2 , name);
                return;
            }

            if(MenuItems.savingsItem.matches(event.getCurrentItem())) {
                new AccountTransferRequest(RekeningType.SPAAR, (Player) event.getWhoClicked(), p, null);
                return;
            }

            if(MenuItems.governmentItem.matches(event.getCurrentItem())) {
                String naem = event.getCurrentItem().getItemMeta().getLore().toString().replaceAll(SDBPlayer.H(""), "").replaceAll(API.decodeString(""), "");
                Player ol = (Player) event.getWhoClicked();
                new AccountTransferRequest(RekeningType.BEDRIJF,  ol, ol,
                        SDBPlayer.H("") + naem);
            }

        }
    }

    @WhyDoYouSkid
    public static double getItemPrice(Material material) {

        if(material == null || material == Material.AIR) return -1;

        for(String key : Main.utilService.getConfig().getKeys(false)) {
            if (key.contains(API.decodeString("")) && Main.utilService.getConfig().getString(key).equalsIgnoreCase(material.toString())) {
                return Main.utilService.getConfig().getDouble(key.replaceAll(SDBPlayer.H(""), API.decodeString("")));
            }
        }

        return -1;
    }

    @WhyDoYouSkid
    public static void onAccountMenuClick(InventoryClickEvent event){

        if(!event.getInventory().getTitle().equals(MessageTranslator.translate(SDBPlayer.H("")))) {
            return;
        }

        event.setCancelled(true);
        if(event.getCurrentItem() == null)
            return;

        if(event.getCurrentItem().getType() == null) return;
        final Player player = (Player) event.getWhoClicked();
        OfflinePlayer player1;

        if(!(event.getInventory().getHolder() instanceof PlayerMenuHolder)) return;


        player1 = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();

        if(MenuItems.savingsItem.matches(event.getCurrentItem())){
            AccountRegistry.openAccountMenu(player, player1);
            return;
        }

        if(MenuItems.privateItem.matches(event.getCurrentItem())){
            AccountRegistry.openEmptyAccountMenu(player, player1);
            return;
        }

        if(MenuItems.businessItem.matches(event.getCurrentItem())){
            AccountRegistry.openBusinessAccountMenu(player, player1);
            return;
        }

        if(MenuItems.governmentItem.matches(event.getCurrentItem())){
            AccountRegistry.openGovernmentAccountMenu(player, player1);
            return;
        }

    }

    @WhyDoYouSkid
    public ShopMenuListener() {}

    @WhyDoYouSkid
    public static void onShopMenuClick(InventoryClickEvent event) {

        if(!(event.getInventory().getHolder() instanceof BankAccountHolder)) return;

        event.setCancelled(true);
        if(event.getCurrentItem() == null || MenuItems.separatorItem.matches(event.getCurrentItem()))
            return;

        BankAccountHolder account = (BankAccountHolder) event.getInventory().getHolder();

        double price = getItemPrice(event.getCurrentItem().getType());

        if(event.getCurrentItem().hasItemMeta()) {
            if(price == -1) return;

            if (ItemDataUtils.getValue(event.getCurrentItem(), new Object[]{API.decodeString("")}) != null) {

                double countSold = Double.valueOf(ItemDataUtils.getValue(event.getCurrentItem(), new Object[]{SDBPlayer.H("")}).toString());

                TransactionDispatcher.routeWithdraw(event.getInventory().getTitle(), (Player) event.getWhoClicked(), account, event.getCurrentItem(), event.getCurrentItem().getAmount(), countSold, event.isLeftClick());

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
        if (player.getInventory().firstEmpty() == -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void YouLikeToSkid() {}
}
