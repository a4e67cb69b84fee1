/*
 * Builds a 36-slot page menu for a target player. It holds a run of page items from slot 10, one
 * for each page from 0 up to a configured count, plus a suspension item that only permitted
 * senders see. Page numbers appear as stack amounts, with a separate item for page 0. As in
 * FixedLayoutMenu, the holder is a PlayerMenuHolder and the inventory is returned unopened after a
 * message to the sender.
 */
package me.wouter.minetopia.playermenu;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PageMenu implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public PageMenu() {}

    @WhyDoYouSkid
    public static ItemStack createPageItem(int slot) {
        List<String> lore = new ArrayList<>();
        ItemStack item;
        // A page number of 0 cannot be shown as a stack size, so it gets its own item.
        if (slot == 0) {
            item = MenuItems.EMPTY_PAGE.create();
        } else {
            item = MenuItems.PAGE.create();
            // For example, page 3 becomes a stack of three.
            item.setAmount(slot);
        }
        ItemMeta meta = item.getItemMeta();
        lore.add(MessageTranslator.translate(API.decodeString(""))
                .replaceAll(SDBPlayer.H(""), slot+""));
        meta.setDisplayName(MessageTranslator.translate(API.decodeString(""))
                .replaceAll(SDBPlayer.H(""), slot+""));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    @WhyDoYouSkid
    public static Inventory createPageMenu(Player sender, OfflinePlayer player) {
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(player), 36,
                MessageTranslator.translate(API.decodeString(""))
                        .replaceAll(SDBPlayer.H(""), player.getName()));
        // The bound is inclusive, so a config value n gives n+1 items in slots 10 to 10+n. For
        // example, n=5 fills slots 10 to 15 with pages 0 to 5. n must stay at or below 25 to fit
        // in 36 slots, and at or below 20 to stay clear of slot 31.
        for (int i = 10; i <= Main.plugin.getConfig().getInt(API.decodeString("")) + 10; i++) {
            inventory.setItem(i, createPageItem(i - 10));
        }
        ItemStack suspensionItem = MenuItems.SUSPENSION.create();
        ItemMeta meta = suspensionItem.getItemMeta();
        meta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")));
        suspensionItem.setItemMeta(meta);
        // Without the permission, slot 31 is left to whatever the page loop put there.
        if (sender.hasPermission(API.decodeString(""))) {
            inventory.setItem(31, suspensionItem);
        }
        // This message is sent to the sender even when the suspension item is hidden.
        sender.sendMessage(MessageTranslator.translateForSender(sender,
                        SDBPlayer.H("")
                ).replaceAll(API.decodeString(""), player.getName()));
        return inventory;
    }

}
