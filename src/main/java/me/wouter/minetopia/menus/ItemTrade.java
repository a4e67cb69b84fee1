/*
 * Runs the same buy-and-sell flow as the business trades, but against the savings balance of an
 * account's owner, which is kept through PlayerData rather than in the event config. buyItems
 * checks and lowers that balance and gives the player a new stack, while sellItems removes items
 * from the player and raises it. Each forces the count to 1 on a non-left click and stops when
 * AccountList.hasAccount reports a name built from a prefix and the owner's UUID. Each ends with a
 * SPAAR AccountTransferRequest from the player to the owner and a money log entry.
 */
package me.wouter.minetopia.menus;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.BankAccountHolder;
import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
class ItemTrade implements Skidder {

    @WhyDoYouSkid
    ItemTrade() {}

    @WhyDoYouSkid
    public static void buyItems(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {

        if (!isLeftClick) {
            countSold = 1;
        }

        // The account is resolved to its OfflinePlayer owner, whose UUID, name and stored balance
        // drive the rest of the method.
        OfflinePlayer owner = account.getOwner();

        if (AccountList.hasAccount(SDBPlayer.H("") + owner.getUniqueId())) {

            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        ItemMeta itemMeta;
        // Only the material is kept from the clicked stack; the count and a single lore line are
        // set fresh.
        item = new ItemStack(item.getType(), countSold);
        itemMeta = item.getItemMeta();
        itemMeta.setLore(Arrays.asList(MessageTranslator.translate(SDBPlayer.H(""))));
        item.setItemMeta(itemMeta);

        // The owner's stored value must cover the total; for example, 10.0 covers 4 items at 2.5,
        // but 9.99 does not.
        if (PlayerData.getDouble(owner, SDBPlayer.H("")) >= (countSold * price)) {

            // This is checked before the balance changes, so a full inventory leaves it untouched.
            if (ShopMenuListener.isInventoryFull(player)) {

                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                return;
            }

            // The total is subtracted from the value just read; for example, 10.0 minus 4 × 2.5
            // leaves 0.0.
            PlayerData.setDouble(owner, SDBPlayer.H(""), PlayerData.getDouble(owner, SDBPlayer.H(""))-(countSold * price));
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(countSold * price)).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), owner.getName()));
            player.getInventory().addItem(item);
            new AccountTransferRequest(RekeningType.SPAAR, player, owner, null);

            // Unlike sellItems, the total here is joined as a raw double rather than through
            // moneyFormat.
            Main.moneyLog.log(player.getName() + SDBPlayer.H("") + (countSold * price) + SDBPlayer.H("") + account.getOwner().getName());
        } else {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
        }
    }

    @WhyDoYouSkid
    public static void sellItems(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {

        if (!isLeftClick) {
            countSold = 1;
        }

        // This is the same lore gate as the business sale: the marker lore is required only while
        // the config flag is true.
        if ((!item.hasItemMeta() || !item.getItemMeta().hasLore()
                || !item.getItemMeta().getLore().get(0).equals(MessageTranslator.translate(SDBPlayer.H("")))) && Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        OfflinePlayer owner = account.getOwner();

        if (AccountList.hasAccount(SDBPlayer.H("") + owner.getUniqueId())) {

            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        // The stack is cloned so the clicked stack keeps its amount while removeItem uses
        // countSold.
        item = item.clone();
        item.setAmount(countSold);

        player.getInventory().removeItem(item);

        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(countSold * price)).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), owner.getName()));

        // The total is added after the items are removed; for example, selling 8 items at 1.25
        // adds 10.0.
        PlayerData.setDouble(owner, SDBPlayer.H(""), PlayerData.getDouble(owner, SDBPlayer.H(""))+(countSold * price));

        new AccountTransferRequest(RekeningType.SPAAR, player, owner, null);

        Main.moneyLog.log(player.getName() + SDBPlayer.H("") + AccountTransferRequest.moneyFormat.format((countSold * price)) + SDBPlayer.H("") + account.getOwner().getName());
    }

    @Override
    public void YouLikeToSkid() {}
}
