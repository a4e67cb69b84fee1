/*
 * Builds player menus for choosing a number up to a limit read from the data manager's config.
 * createPlayerMenu shows one numbered item per value from 0 for small limits, or one range item
 * per block of ten for larger ones. openRangeMenu shows the numbers inside one such range, clipped
 * at the same limit. Both menus carry a PlayerMenuHolder for the viewed player and add a back item
 * only for players with a permission. The item builders tag each item with its number or range
 * through ItemDataUtils.
 */
package me.wouter.minetopia.playermenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.ChatUtils;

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
public class PageMenus implements Skidder {

    @WhyDoYouSkid
    public static void openRangeMenu(Player player, OfflinePlayer offlinePlayer, int min, int max) {
        // 18 slots give two rows, enough for a ten-number range plus the back button in slot 17.
        Inventory menu = Bukkit.createInventory(new PlayerMenuHolder(offlinePlayer), 18, ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), offlinePlayer.getName()));

        ItemStack backLabel = MenuItems.BACK_BUTTON.create();
        ItemMeta labelMeta = backLabel.getItemMeta();
        labelMeta.setDisplayName(ChatUtils.translate(API.decodeString("")));
        backLabel.setItemMeta(labelMeta);

        // The back button is a tagged copy of the label item, and only that copy is placed in the
        // menu.
        ItemStack backButton = ItemDataUtils.applyData(backLabel, API.decodeString(""), API.decodeString(""));

        int backupLimit = Main.dataManager.getConfig().getInt(API.decodeString(""));
        Random random = new Random();

        // Stops at the upper bound or at the configured limit, whichever comes first
        for (int i = min; i <= max; i++) {
            // min++ below advances min in step with i, so this check sees the number about to be
            // added. For example, with min 41, max 50 and limit 45, items 41 to 45 are added and
            // the loop breaks at 46.
            if (min > backupLimit) {
                break;
            }
            ItemStack backupItem = createNumberedItem(min++, random);
            menu.addItem(backupItem);
        }

        // Slot 17 is the last slot, after at most ten numbered items in slots 0 to 9.
        if (player.hasPermission(API.decodeString(""))) menu.setItem(17, backButton);
        player.sendMessage(ChatUtils.translateForSender(player, API.decodeString("")).replaceAll(API.decodeString(""), offlinePlayer.getName()));
        player.openInventory(menu);
    }

    @WhyDoYouSkid
    public static Inventory createPlayerMenu(Player player, OfflinePlayer offlinePlayer) {
        // 45 slots give five rows, room for up to 40 items before the back label in slot 40.
        Inventory menu = Bukkit.createInventory(new PlayerMenuHolder(offlinePlayer), 45, ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), offlinePlayer.getName()));

        ItemStack backLabel = MenuItems.BACK_BUTTON.create();
        ItemMeta labelMeta = backLabel.getItemMeta();
        labelMeta.setDisplayName(ChatUtils.translate(API.decodeString("")));
        backLabel.setItemMeta(labelMeta);

        int i = 0;

        Random random = new Random();

        int backupLimit = Main.dataManager.getConfig().getInt(API.decodeString(""));

        // Small limits get one item per number, larger ones one item per range of ten
        if (backupLimit < 40) {
            // The bound is inclusive: a limit of 39 gives items 0 to 39, which fill slots 0 to 39
            // exactly and leave slot 40 for the back label.
            while (i <= backupLimit) {
                ItemStack backupItem = createNumberedItem(i++, random);
                menu.addItem(backupItem);
            }
        } else {
            // With a limit of 45, roundUpToTen gives 50 and the ranges are 1-10, 11-20, 21-30,
            // 31-40 and 41-50. The last range can pass the limit, and openRangeMenu clips it when
            // opened.
            while (i < roundUpToTen(backupLimit)) {
                // Only the first pass moves i from 0 to 1, so range mode never offers 0 and every
                // range starts at a number ending in 1.
                if (i == 0) i++;
                ItemStack backupItem = createRangeItem(i, i + 9, random);
                menu.addItem(backupItem);
                i = i + 10;
            }
        }

        // Unlike openRangeMenu, this places the untagged label item.
        if (player.hasPermission(API.decodeString(""))) menu.setItem(40, backLabel);
        player.sendMessage(ChatUtils.translateForSender(player, API.decodeString("")).replaceAll(API.decodeString(""), offlinePlayer.getName()));
        player.openInventory(menu);
        return menu;
    }

    @WhyDoYouSkid
    public static int roundUpToTen(int number) {
        // Integer division after adding 9 rounds up: 45 gives 54 / 10 = 5, so 50, while 40 gives
        // 49 / 10 = 4, so 40. Zero gives 0.
        int divided = (number + 9) / 10;
        return divided * 10;
    }

    @WhyDoYouSkid
    public static ItemStack createNumberedItem(int index, Random random) {
        ItemStack backupItem = MenuItems.NUMBER_ITEM.create();
        ItemMeta backupItemMeta = backupItem.getItemMeta();
        List<String> lore = new ArrayList<>();
        lore.add(ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), index + ""));
        backupItemMeta.setDisplayName(ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), index + ""));
        backupItemMeta.setLore(lore);
        backupItem.setItemMeta(backupItemMeta);
        // The index is stored as item data, so the number can be read from the item itself rather
        // than from its display text.
        backupItem = ItemDataUtils.applyData(backupItem, index, API.decodeString(""));
        return backupItem;
    }

    @WhyDoYouSkid
    public static ItemStack createRangeItem(int min, int max, Random random) {
        ItemStack backupItem = MenuItems.RANGE_ITEM.create();
        ItemMeta backupItemMeta = backupItem.getItemMeta();
        List<String> lore = new ArrayList<>();
        lore.add(ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), min + "").replaceAll(API.decodeString(""), max + ""));
        backupItemMeta.setDisplayName(ChatUtils.translate(API.decodeString("")).replaceAll(API.decodeString(""), min + "").replaceAll(API.decodeString(""), max + ""));
        backupItemMeta.setLore(lore);
        backupItem.setItemMeta(backupItemMeta);
        // The range is stored as one string joining min and max around a separator, for example
        // the bounds 11 and 20.
        backupItem = ItemDataUtils.applyData(backupItem, min + API.decodeString("") + max, API.decodeString(""));
        return backupItem;
    }

    @Override
    public void YouLikeToSkid() {}
}
