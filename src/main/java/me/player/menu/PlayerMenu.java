/*
 * Builds and opens a 45-slot chest menu for one player. openMenu fills rows one, three and five
 * with a filler item. It then appends one tagged item per enabled config entry, plus padding
 * items, into the free middle rows. getEnabledEntries supplies those entries by rescanning the
 * world config on every call, and openMenu calls it several times while building. A per-player
 * integer read from the shared PluginConfig is appended to the menu title.
 */
package me.player.menu;

import java.util.HashMap;

import me.EvviRia.EvviRia.config.PluginConfig;
import me.shop.economy.ShopEconomy;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerMenu implements Listener, Skidder {

    /**
     * Static, so the PluginConfig instance is fetched once when the class loads and shared by
     * every openMenu call.
     */
    @WhyDoYouSkid
    public static PluginConfig store = PluginConfig.getInstance();

    @WhyDoYouSkid
    public PlayerMenu() {
    }

    @WhyDoYouSkid
    public static void openMenu(Player player) {
        ShopEconomy.initPlayerDefaults(player);
        int p;
        // getInt yields 0 when the key is absent, so a player with no stored value sees 0 in the
        // title.
        p = store.getConfig().getInt(player.getUniqueId() + SDBPlayer.decodeString(""));
        // Forty-five slots make five rows of nine, and the null holder gives the inventory no
        // owner.
        Inventory inventory = Bukkit.createInventory(null, 45, SDBPlayer.decodeString("") + p);

        // Filler items on the border rows
        ItemStack Spaces = MenuItems.FILLER.createItem();
        ItemMeta SpacesMeta = Spaces.getItemMeta();
        SpacesMeta.setDisplayName(SDBPlayer.decodeString(""));
        Spaces.setItemMeta(SpacesMeta);
        // Slots 0-8, 18-26 and 36-44 are the first, third and fifth rows; filling them first makes
        // every later addItem land only in rows two and four.
        inventory.setItem(0, Spaces);
        inventory.setItem(1, Spaces);
        inventory.setItem(2, Spaces);
        inventory.setItem(3, Spaces);
        inventory.setItem(4, Spaces);
        inventory.setItem(5, Spaces);
        inventory.setItem(6, Spaces);
        inventory.setItem(7, Spaces);
        inventory.setItem(8, Spaces);

        inventory.setItem(18, Spaces);
        inventory.setItem(19, Spaces);
        inventory.setItem(20, Spaces);
        inventory.setItem(21, Spaces);
        inventory.setItem(22, Spaces);
        inventory.setItem(23, Spaces);
        inventory.setItem(24, Spaces);
        inventory.setItem(25, Spaces);
        inventory.setItem(26, Spaces);

        inventory.setItem(36, Spaces);
        inventory.setItem(37, Spaces);
        inventory.setItem(38, Spaces);
        inventory.setItem(39, Spaces);
        inventory.setItem(40, Spaces);
        inventory.setItem(41, Spaces);
        inventory.setItem(42, Spaces);
        inventory.setItem(43, Spaces);
        inventory.setItem(44, Spaces);

        // addItem puts each item into the first empty slot, so these go into slot 9 onward in the
        // map's iteration order.
        for (String world : getEnabledEntries().keySet()) {
            ItemStack join;
            ItemMeta joinMeta;
            (joinMeta = (join = (MenuItems.PRIMARY_ENTRY.createItem())).getItemMeta())
                    .setDisplayName(SDBPlayer.decodeString("") + getEnabledEntries().get(world));
            join.setItemMeta(joinMeta);
            ItemStack join2;
            join2 = ItemDataUtils.setData(join, getEnabledEntries().get(world), SDBPlayer.decodeString(""));
            ItemStack toInventory;
            // A null result from setData drops this entry instead of adding it.
            if ((toInventory = ItemDataUtils.setData(join2, world, SDBPlayer.decodeString(""))) == null) {
                continue;
            }
            inventory.addItem(toInventory);
        }
        // Pad the row up to nine slots
        int missingSlots = 9 - getEnabledEntries().size();
        for (int i = 0; i < missingSlots; i++) {
            ItemStack emptyItem = MenuItems.PRIMARY_EMPTY.createItem();
            ItemMeta emptyMeta = emptyItem.getItemMeta();
            // The padding index, counted from 0, goes into both the display name and the item
            // data.
            emptyMeta.setDisplayName(SDBPlayer.decodeString("") + i + SDBPlayer.decodeString(""));
            emptyItem.setItemMeta(emptyMeta);
            inventory.addItem(ItemDataUtils.setData(emptyItem, i, SDBPlayer.decodeString("")));
        }
        // This is a second pass over the same entries with the secondary item type; it starts at
        // slot 27 when the first row was filled to exactly nine.
        for (String world : getEnabledEntries().keySet()) {
            ItemStack entry;
            ItemMeta entryMeta;
            (entryMeta = (entry = (MenuItems.SECONDARY_ENTRY.createItem())).getItemMeta())
                    .setDisplayName(
                            SDBPlayer.decodeString("") + getEnabledEntries().get(world) + SDBPlayer.decodeString(""));
            entry.setItemMeta(entryMeta);
            ItemStack entryFormatted;
            entryFormatted = ItemDataUtils.setData(entry, getEnabledEntries().get(world), SDBPlayer.decodeString(""));
            ItemStack teleportWorld;
            if ((teleportWorld = ItemDataUtils.setData(entryFormatted, world, SDBPlayer.decodeString(""))) == null) {
                continue;
            }
            inventory.addItem(teleportWorld);
        }
        // Pads row four with the same count, with indices again starting at 0.
        for (int i = 0; i < missingSlots; i++) {
            ItemStack emptyItem = MenuItems.SECONDARY_EMPTY.createItem();
            ItemMeta emptyMeta = emptyItem.getItemMeta();
            emptyMeta.setDisplayName(SDBPlayer.decodeString("") + i + SDBPlayer.decodeString(""));
            emptyItem.setItemMeta(emptyMeta);
            inventory.addItem(ItemDataUtils.setData(emptyItem, i, SDBPlayer.decodeString("")));
        }
        // Opened only after every slot is set.
        player.openInventory(inventory);

    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static HashMap<String, String> getEnabledEntries() {
        HashMap<String, String> entries;
        entries = new HashMap<String, String>();
        // getKeys(false) lists only top-level keys.
        for (String key : Main.worldConfig.getConfig()
                .getKeys(false)) {
            // Registering a true default before the read makes a key count as enabled unless its
            // flag is set to something false.
            Main.worldConfig.getConfig()
                    .addDefault(key + SDBPlayer.decodeString(""), true);
            if (Main.worldConfig.getConfig()
                    .getBoolean(key + SDBPlayer.decodeString(""))) {
                // Keys with no string value are skipped, so every value in the map is non-null.
                if (Main.worldConfig.getConfig()
                        .getString(key + SDBPlayer.decodeString("")) == null) {
                    continue;
                }
                entries
                        .put(key,
                                Main.worldConfig.getConfig()
                                        .getString(key + SDBPlayer.decodeString("")));
            }
        }
        // A fresh map is built on each call, so callers see current config but pay a full scan
        // every time.
        return entries;
    }

}
