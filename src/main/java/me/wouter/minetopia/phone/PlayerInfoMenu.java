/*
 * Builds and opens a three-row menu showing information for a phone number. If the lookup finds no
 * player for the number, the viewer's UUID is first written into the shared message config under a
 * key derived from the number, and the number is looked up again. The lookup result supplies the
 * head owner and the info value, and the config supplies the entry count. Five items go into fixed
 * slots before the inventory is opened for the viewer and returned; no config save is called here.
 */
package me.wouter.minetopia.phone;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.menu.PlayerMenuHolder;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerInfoMenu implements Skidder {

    @WhyDoYouSkid
    public static Inventory openPlayerInfoMenu(Player player, String phoneNumber) {
        Inventory inventory = null;

        // Link the target to the viewer when no player is found for it
        if (PlayerLookup.getByPhoneNumber(phoneNumber) == null) {
            // The key is the phone number plus a fixed suffix, and the value is the viewer's UUID.
            Main.messageService.getConfig().set(phoneNumber + API.text(""), player.getUniqueId());
        }

        // This runs after the possible write, so the head and info item use whatever this second
        // lookup returns.
        OfflinePlayer offlinePlayer = PlayerLookup.getByPhoneNumber(phoneNumber);

        // 27 slots is three rows of nine; the holder keeps the number and the INFO type with the
        // inventory.
        inventory = Bukkit.createInventory(new PlayerMenuHolder(phoneNumber, PlayerMenuHolder.Type.INFO), 27, SDBPlayer.H("") + phoneNumber);

        ItemStack headSlot = MenuItems.PLAYER_HEAD.getItem();
        SkullMeta skullMeta = SkullOwnerSetter.getInstance().setOwner(headSlot, offlinePlayer);
        skullMeta.setDisplayName(API.text(""));
        // Bukkit's getItemMeta hands back a copy, so each item must have its edited meta set back,
        // or the name is lost.
        headSlot.setItemMeta(skullMeta);

        // Number of stored entries
        ItemStack list = MenuItems.LIST_COUNT.getItem();
        ItemMeta listMeta = list.getItemMeta();
        // Missing lists read as empty in Bukkit, so the title shows 0; three stored strings show 3
        // between the prefix and suffix.
        listMeta.setDisplayName(SDBPlayer.H("") + Main.messageService.getConfig().getStringList(phoneNumber + API.text("")).size() + SDBPlayer.H(""));
        list.setItemMeta(listMeta);

        ItemStack placeholders = MenuItems.PLACEHOLDER.getItem();
        ItemMeta placeholderMeta = placeholders.getItemMeta();
        placeholderMeta.setDisplayName(API.text(""));
        placeholders.setItemMeta(placeholderMeta);

        ItemStack info = MenuItems.INFO.getItem();
        ItemMeta infoMeta = info.getItemMeta();
        infoMeta.setDisplayName(SDBPlayer.H("") + PlayerData.getInt(offlinePlayer, API.text("")));
        info.setItemMeta(infoMeta);

        // Back stack
        ItemStack back = MenuItems.BACK.getItem();
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(SDBPlayer.H(""));
        back.setItemMeta(backMeta);

        // Set items
        inventory.setItem(11, headSlot);
        // Slots 11 to 14 are row two, columns three to six, and slot 22 is the bottom row's centre
        // (22 = 2*9 + 4).
        inventory.setItem(12, list);
        inventory.setItem(13, placeholders);
        inventory.setItem(14, info);
        inventory.setItem(22, back);

        player.openInventory(inventory);

        return inventory;
    }

    @WhyDoYouSkid
    public PlayerInfoMenu() {}

    @Override
    public void YouLikeToSkid() {}
}
