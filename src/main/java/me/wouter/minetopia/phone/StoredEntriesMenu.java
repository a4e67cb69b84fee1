/*
 * Builds and opens a six-row chest menu for one phone number, filled from string lists stored in
 * the message service's config under keys built from that number. Each stored entry is split into
 * a sender UUID and a message text. Entries from the first list become voicemail items and entries
 * from the second list become message items, all placed through addItem in list order. A close
 * button then goes in slot 49, and the same inventory is opened for the player and returned.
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

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class StoredEntriesMenu implements Skidder {

    @WhyDoYouSkid
    public static Inventory createEntriesMenu(Player player, String number) {
        // The EntriesHolder records the number and the MENU type with the inventory; 54 slots give
        // six rows of nine.
        Inventory menu = Bukkit.createInventory(new EntriesHolder(number, EntriesHolder.HolderType.MENU), 54, SDBPlayer.decodeString("") + number);

        // Counts entries from 1, so the third stored entry shows 3 on the first line of its lore.
        int i = 0;
        for (String receivedMessages : Main.messageService.getConfig().getStringList(number + SDBPlayer.decodeString(""))) {
            i++;
            // parts[0] must parse as a UUID and parts[1] must exist. An entry with no separator
            // throws ArrayIndexOutOfBoundsException, and a malformed UUID throws
            // IllegalArgumentException, which stops the whole menu from being built. Any text
            // after a second separator ends up in parts[2] and is not shown.
            String[] parts = receivedMessages.split(SDBPlayer.decodeString(""));
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(parts[0]));
            String message = parts[1];

            // Breaks the message into lines of width 30, each with a prefix, so long texts stay
            // readable in the lore.
            List<String> wrappedLines = MessageUtils.splitWithPrefix(message, 30, SDBPlayer.decodeString(""));
            ItemStack voicemailItem = MenuItems.VOICEMAIL_ITEM.create();
            ItemMeta voicemailMeta = voicemailItem.getItemMeta();
            voicemailMeta.setDisplayName(SDBPlayer.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer));

            // The lore starts with five lines: the entry number, the sender's placeholder value
            // and name, the phone number, and two fixed lines. The wrapped message and three fixed
            // closing lines follow.
            List<String> loreList = new ArrayList<>(Arrays.asList(
                    SDBPlayer.decodeString("") + i,
                    SDBPlayer.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer) + SDBPlayer.decodeString("") + offlinePlayer.getName() + SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("") + number,
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("")
            ));
            loreList.addAll(wrappedLines); // Add wrapped message lines to lore

            loreList.addAll(Arrays.asList(
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("")
            ));

            voicemailMeta.setLore(loreList);
            voicemailItem.setItemMeta(voicemailMeta);
            // addItem fills the first free slot, so slot order follows list order: entry 1 goes in
            // slot 0, entry 2 in slot 1.
            menu.addItem(voicemailItem);
        }

        int i2 = 0;
        // The second list is read under its own key and appended after the voicemail items. Its
        // counter starts again at 1.
        for (String receivedMessages : Main.messageService.getConfig().getStringList(number + SDBPlayer.decodeString(""))) {
            i2++;
            String[] parts = receivedMessages.split(SDBPlayer.decodeString(""));
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(parts[0]));
            String message = parts[1];

            List<String> wrappedLines = MessageUtils.splitWithPrefix(message, 30, SDBPlayer.decodeString(""));
            ItemStack messageItem = MenuItems.MESSAGE_ITEM.create();
            ItemMeta messageMeta = messageItem.getItemMeta();
            messageMeta.setDisplayName(SDBPlayer.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer));

            List<String> loreList = new ArrayList<>(Arrays.asList(
                    SDBPlayer.decodeString("") + i2,
                    SDBPlayer.decodeString("") + PlayerPlaceholders.getStringValue(offlinePlayer) + SDBPlayer.decodeString("") + offlinePlayer.getName() + SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("") + number,
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("")
            ));
            loreList.addAll(wrappedLines); // Add wrapped message lines to lore

            loreList.addAll(Arrays.asList(
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString(""),
                    SDBPlayer.decodeString("")
            ));

            messageMeta.setLore(loreList);
            messageItem.setItemMeta(messageMeta);
            menu.addItem(messageItem);
        }

        // Slot 49 is the middle of the bottom row; setItem replaces anything that addItem put
        // there.
        ItemStack back = MenuItems.CLOSE_BUTTON.create();
        ItemMeta backitemMeta = back.getItemMeta();
        backitemMeta.setDisplayName(SDBPlayer.decodeString(""));
        back.setItemMeta(backitemMeta);
        menu.setItem(49, back);

        // The inventory that was opened is returned, so callers hold the same instance the player
        // sees.
        player.openInventory(menu);
        return menu;
    }

    @Override
    public void YouLikeToSkid() {}
}
