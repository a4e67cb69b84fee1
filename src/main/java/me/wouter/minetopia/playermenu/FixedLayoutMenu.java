/*
 * Builds a 36-slot menu about a player who may be offline and sends the viewer a message naming
 * that player. The inventory's holder is a PlayerMenuHolder carrying the target, so code handling
 * the inventory can recover whose menu it is. Fourteen label items fill two rows of seven, each
 * made by createLabelItem from a key. A suspension item goes in slot 31, and opening the inventory
 * is left to the caller.
 */
package me.wouter.minetopia.playermenu;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class FixedLayoutMenu implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public FixedLayoutMenu() {}

    @WhyDoYouSkid
    public static Inventory createFixedMenu(Player sender, OfflinePlayer player) {
        Inventory inventory = Bukkit.createInventory(
                new PlayerMenuHolder(player), 36,
                MessageTranslator.translate(SDBPlayer.H("")
                ).replaceAll(SDBPlayer.H(""), player.getName())
        );

        // 36 slots make four rows of nine. Starting at 10 puts the first run in slots 10 to 16,
        // row two, columns two to eight.
        int slot = 10;
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        // After slot 16, slot holds 17. These two steps skip 17 and 18, the right edge of row two
        // and the left edge of row three, so the second run fills 19 to 25.
        slot++;
        slot++;
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        inventory.setItem(slot++, createLabelItem(SDBPlayer.H("")));
        // No increment here because slot is not read again.
        inventory.setItem(slot, createLabelItem(SDBPlayer.H("")));

        // Slot 31 is the centre of the bottom row (27 to 35). The suspension item's display name
        // is replaced with a translated message.
        ItemStack suspensionItem = MenuItems.SUSPENSION.create();
        ItemMeta meta = suspensionItem.getItemMeta();
        meta.setDisplayName(MessageTranslator.translate(
                SDBPlayer.H("")
        ));
        suspensionItem.setItemMeta(meta);
        inventory.setItem(31, suspensionItem);

        // The message goes to the sender, not to the target player, with the target's name
        // substituted in.
        sender.sendMessage(MessageTranslator.translateForSender(sender,
                SDBPlayer.H("")
        ).replaceAll(SDBPlayer.H(""), player.getName()));

        return inventory;
    }

    @WhyDoYouSkid
    public static ItemStack createLabelItem(String key) {
        List<String> lore = new ArrayList<>();
        // getItemMeta is null for air, so every key must map to a real item.
        ItemStack item = MessageUtils.getItemForKey(key);
        ItemMeta meta = item.getItemMeta();
        // The single lore line is a translated template with the key inserted, followed by a
        // second fixed substitution.
        lore.add(MessageTranslator.translate(SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), key)
                .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
        // The display name gets the same two substitutions as the lore, plus the key's suffix from
        // MessageUtils.
        meta.setDisplayName(MessageTranslator.translate(SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), key)
                .replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), MessageUtils.getSuffixForKey(key)));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return ItemDataUtils.withData(
                item, key, new Object[]{SDBPlayer.H("")}
        );
    }

}
