/*
 * Builds and opens a six-row page of stored message entries for one phone number, read from the
 * message service's config. Each entry is split into a sender UUID and a message text and turned
 * into a numbered message item whose lore holds the wrapped text. At most 44 entries are shown, so
 * the bottom area stays free for a close button in slot 49. The opened inventory is returned.
 */
package me.wouter.minetopia.phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.holder.EntriesHolder;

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
public class StoredEntriesPage implements Skidder {

    @WhyDoYouSkid
    public static Inventory createEntriesPage(Player player, String number) {
        Inventory menu = Bukkit.createInventory(new EntriesHolder(number, EntriesHolder.HolderType.PAGE), 54, API.decodeString("") + number);

        // An empty list skips item building, but the page still gets its close button and still
        // opens.
        if (!Main.messageService.getConfig().getStringList(number + API.decodeString("")).isEmpty()) {
            int i2 = 0;
            for (String receivedMessages : Main.messageService.getConfig().getStringList(number + API.decodeString(""))) {
                i2++;
                // i2 runs from 1, so only entries 1 to 44 pass: with 50 stored entries, 44 items
                // fill slots 0 to 43 and entries 45 to 50 are skipped. The loop still walks the
                // rest of the list.
                if (i2 < 45) {
                    // A missing separator or a malformed UUID throws here and aborts the page, as
                    // in the menu builder.
                    String[] parts = receivedMessages.split(API.decodeString(""));
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(parts[0]));
                    String message = parts[1];

                    List<String> wrappedLines = MessageUtils.splitWithPrefix(message, 30, API.decodeString(""));
                    ItemStack messageItem = MenuItems.MESSAGE_ITEM.create();
                    ItemMeta messageMeta = messageItem.getItemMeta();
                    messageMeta.setDisplayName(API.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer));

                    List<String> loreList = new ArrayList<>(Arrays.asList(
                            API.decodeString("") + i2,
                            API.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer) + API.decodeString("") + offlinePlayer.getName() + API.decodeString(""),
                            API.decodeString("") + number,
                            API.decodeString(""),
                            API.decodeString("")
                    ));
                    loreList.addAll(wrappedLines); // Add wrapped message lines to lore

                    loreList.addAll(Arrays.asList(
                            API.decodeString(""),
                            API.decodeString(""),
                            API.decodeString("")
                    ));

                    messageMeta.setLore(loreList);
                    messageItem.setItemMeta(messageMeta);
                    // Items land in slots 0 to 43 in list order, so slot 49 is never reached
                    // before the close button is set.
                    menu.addItem(messageItem);
                }
            }
        }

        ItemStack back = MenuItems.CLOSE_BUTTON.create();
        ItemMeta backitemMeta = back.getItemMeta();
        backitemMeta.setDisplayName(API.decodeString(""));
        back.setItemMeta(backitemMeta);
        menu.setItem(49, back);

        player.openInventory(menu);
        return menu;
    }

    @Override
    public void YouLikeToSkid() {}
}
