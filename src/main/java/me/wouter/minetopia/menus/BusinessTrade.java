/*
 * Moves items between a player and a business account whose balance is kept in the event service's
 * config, charging or paying a price per item. sellBusinessItems takes items from the player's
 * inventory and adds count × price to that balance. buyBusinessItems checks the balance, subtracts
 * the total and gives the player a new stack. Both force the count to 1 on a non-left click and
 * stop early when AccountList.hasAccount reports the account name. They then end by sending a
 * filled-in message, creating a BEDRIJF AccountTransferRequest and writing a line to
 * Main.moneyLog.
 */
package me.wouter.minetopia.menus;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.BankAccountHolder;
import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
class BusinessTrade implements Skidder{

    /**
     * Sells countSold items into the account; for example, a left click with countSold 16 at price
     * 2.5 credits 40.0, while any other click credits 2.5.
     */
    @WhyDoYouSkid
    public static void sellBusinessItems(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {

        if (!isLeftClick) {
            countSold = 1;
        }

        // The item is rejected only when the config flag is true and the item has no first lore
        // line equal to the translated marker text; with the flag false, any item is accepted.
        if ((!item.hasItemMeta() || !item.getItemMeta().hasLore()
                || !item.getItemMeta().getLore().get(0).equals(MessageTranslator.translate(SDBPlayer.H("")))) && Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }

        String accountName = account.getName();

        // When this check reports the account name, the sale ends before the inventory or the
        // balance is touched.
        if (AccountList.hasAccount(accountName)) {

            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            return;
        }

        // The stack is cloned so that setting the amount does not change the clicked stack;
        // removeItem then takes up to countSold matching items from the player.
        item = item.clone();
        item.setAmount(countSold);

        player.getInventory().removeItem(item);

        // Placeholders are filled with String.replaceAll, so each search text is read as a regular
        // expression. The total is formatted with AccountTransferRequest.moneyFormat, and the
        // display name read from config has its colour codes stripped.
        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(countSold * price)).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), ChatColor.stripColor(Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + accountName + SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")))));

        // The balance is updated by reading the config value and writing it back plus the total;
        // nothing here saves the config to disk.
        Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H("") + accountName + SDBPlayer.H(""), Main.eventService.getConfig().getDouble(wouter.is.cool.SDBPlayer.H("") + accountName + SDBPlayer.H(""))+(countSold * price));

        // The request is created only after the balance has changed, with the player as both
        // parties and the business account name.
        new AccountTransferRequest(RekeningType.BEDRIJF, player, player, accountName);

        Main.moneyLog.log(player.getName() + wouter.is.cool.SDBPlayer.H("") + AccountTransferRequest.moneyFormat.format((countSold * price)) + SDBPlayer.H("") + accountName);
    }

    @WhyDoYouSkid
    public static void buyBusinessItems(Player player, BankAccountHolder account, ItemStack item, int countSold, double price, Boolean isLeftClick) {

        // Every click that is not a left click buys exactly one item.
        if (!isLeftClick) {
            countSold = 1;
        }

        String accountName = account.getName();

        if (AccountList.hasAccount(accountName)) {

            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            return;
        }

        ItemMeta itemMeta;
        // A new stack of the same material replaces the clicked one, so the bought item carries
        // only the one-line lore set below and none of the shop item's other meta.
        item = new ItemStack(item.getType(), countSold);
        itemMeta = item.getItemMeta();
        itemMeta.setLore(Arrays.asList(MessageTranslator.translate(SDBPlayer.H(""))));
        item.setItemMeta(itemMeta);

        // The stored balance must be at least count × price, and equal is enough; for example, a
        // balance of 40.0 covers 16 items at 2.5.
        if (Main.eventService.getConfig().getDouble(wouter.is.cool.SDBPlayer.H("") + accountName + SDBPlayer.H("")) >= (countSold * price)) {

            // This is checked before any money moves, so a full inventory leaves the balance
            // unchanged.
            if (ShopMenuListener.isInventoryFull(player)) {

                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
                return;
            }

            Main.eventService.getConfig().set(SDBPlayer.H("") + accountName + wouter.is.cool.SDBPlayer.H(""), Main.eventService.getConfig().getDouble(SDBPlayer.H("") + accountName + wouter.is.cool.SDBPlayer.H(""))-(countSold * price));

            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), AccountTransferRequest.moneyFormat.format(countSold * price)).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), ChatColor.stripColor(Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + accountName + SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")))));
            player.getInventory().addItem(item);

            new AccountTransferRequest(RekeningType.BEDRIJF, player, player, accountName);

            Main.moneyLog.log(player.getName() + wouter.is.cool.SDBPlayer.H("") + AccountTransferRequest.moneyFormat.format((countSold * price)) + SDBPlayer.H("") + accountName);
        } else {
            // Sent when the stored balance is below the total.
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
        }
    }

    @WhyDoYouSkid
    BusinessTrade() {}

    @Override
    public void YouLikeToSkid() {}
}
