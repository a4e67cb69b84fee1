/*
 * Handles clicks in the admin menus that show another player's data. Each handler first matches
 * the inventory title against a translated menu name and cancels the click, so menu items cannot
 * be taken out. It then reads the target player from the inventory's PlayerMenuHolder.
 * handleItemClick writes the value carried by the clicked item into the target's PlayerData and
 * refreshes the target if they are online. handleMenuClick maps fixed slots to actions such as
 * opening the target's inventory or ender chest, their stats, or other menus, and most of those
 * actions are gated by permissions.
 */
package me.wouter.minetopia.menus;

import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.playermenu.FixedLayoutMenu;
import me.wouter.minetopia.playermenu.PageMenu;
import me.wouter.minetopia.playermenu.PageMenus;
import me.wouter.minetopia.playermenu.PlayerMenuCommand;
import me.wouter.minetopia.playermenu.PlayerMenuHolder;
import me.wouter.minetopia.playermenu.PlayerStatsMenu;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.playerreset.PlayerReset;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountMenuListener implements Skidder {
    @WhyDoYouSkid
    public static void handleItemClick(InventoryClickEvent event) {
        // The same kind of text is removed from both the title and the translated name before the
        // prefix check. Inventories that do not match are left alone, and their clicks are not
        // cancelled.
        if (event.getInventory().getTitle().replaceAll(SDBPlayer.H(""),"").startsWith(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),"").replaceAll(SDBPlayer.H(""),""))) {
            event.setCancelled(true);
            // This cast assumes every inventory with a matching title was created with a
            // PlayerMenuHolder; any other holder throws ClassCastException.
            OfflinePlayer player = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
            ItemStack item = event.getCurrentItem();
            Player admin = (Player)event.getWhoClicked();
            // Clicking an empty slot gives a null current item, and then nothing happens beyond
            // the cancel.
            if (item != null) {
                // The item qualifies only if its material name contains the given text and it
                // carries stored data; that stored value is saved as a string on the target.
                if (item.getType().toString().contains(SDBPlayer.H("")) && ItemDataUtils.getValue(item, SDBPlayer.H("")) != null) {
                    String type = ItemDataUtils.getValue(item , SDBPlayer.H("")).toString();
                    admin.sendMessage(MessageTranslator.translateForSender(admin, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),player.getName()).replaceAll(SDBPlayer.H(""),type));
                    PlayerData.setString(player,SDBPlayer.H(""), type);
                    // An offline target only gets the stored data; only an online target is
                    // refreshed right away.
                    if (player.isOnline()) PlayerUtils.update((Player)player, false);
                } else if (MenuItems.rangeItem.matches(item)) {
                    if (ItemDataUtils.getValue(item, SDBPlayer.H("")) != null) {
                        // The stored value must split into at least two numeric parts; fewer parts
                        // or non-numbers make the indexing or Integer.valueOf throw.
                        String[] data = ItemDataUtils.getValue(item, SDBPlayer.H("")).toString().split(SDBPlayer.H(""));
                        PageMenus.openRangeMenu(admin, player,Integer.valueOf(data[0]), Integer.valueOf(data[1]));
                    }
                } else if (MenuItems.numberItem.matches(item)) {
                    if (ItemDataUtils.getValue(item, SDBPlayer.H("")) != null) {
                        // Integer.valueOf throws NumberFormatException if the stored value is not
                        // a whole number.
                        int amount = Integer.valueOf(ItemDataUtils.getValue(item, SDBPlayer.H("")).toString());
                        admin.sendMessage(MessageTranslator.translateForSender(admin, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),player.getName()).replaceAll(SDBPlayer.H(""),amount+""));
                        PlayerData.setInt(player,SDBPlayer.H(""), amount);
                        if (player.isOnline()) PlayerUtils.update((Player)player, false);
                    }
                } else if (MenuItems.stackItem.matches(item) || MenuItems.zeroItem.matches(item)) {
                    // The stack size is the value, so a stack of 16 sets 16; a zero item always
                    // sets 0, whatever its stack size.
                    int amount = item.getAmount();
                    if (MenuItems.zeroItem.matches(item)) amount = 0;
                    admin.sendMessage(MessageTranslator.translateForSender(admin, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),player.getName()).replaceAll(SDBPlayer.H(""),amount+""));
                    PlayerData.setInt(player,SDBPlayer.H(""), amount);
                    if (player.isOnline()) PlayerUtils.update((Player)player, false);
                } else if (MenuItems.playerItem.matches(item)) {
                    // With stored data the click goes to createPlayerMenu; without it, the stats
                    // menu opens again.
                    if (ItemDataUtils.getValue(item, SDBPlayer.H("")) != null) {
                        PageMenus.createPlayerMenu(admin, player);
                    } else PlayerMenuCommand.openStatsMenu(admin, player);
                }
            }
        }
    }

    @WhyDoYouSkid
    public static void handleMenuClick(InventoryClickEvent event) {
        // This is the first menu, whose title is a fixed prefix followed by the translated name.
        if (event.getInventory().getTitle().replaceAll(SDBPlayer.H(""),"").startsWith(SDBPlayer.H("")+MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),"").replaceAll(SDBPlayer.H(""),""))) {
            event.setCancelled(true);
            // When the click lands in the viewer's own inventory below the menu, the raw slot
            // differs from the slot. Such clicks stay cancelled but do nothing.
            if (event.getRawSlot() != event.getSlot()) {
                return;
            }
            Player player = (Player)event.getWhoClicked();
            OfflinePlayer target = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
            // Slot 13 opens the target's live inventory. It does nothing when the viewer clicks on
            // themselves, and it needs the target online.
            if (event.getSlot() == 13) {
                if (!target.getName().equals(player.getName())) {
                    if (target.isOnline()) {
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                        player.openInventory(((Player)target).getInventory());
                        // This records the viewer and the target they are now looking at, after
                        // the inventory has opened.
                        PlayerMenuCommand.menuTargets.put(player, (Player) target);
                    } else player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                }
            } else if (event.getSlot() == 16) {
                // Slot 16 opens the target's ender chest. Unlike slot 13 it also works on
                // yourself, and it needs the target online.
                if (target.isOnline()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                    player.openInventory(((Player)target).getEnderChest());
                } else player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            } else if (event.getSlot() == 10) {
                PlayerMenuCommand.openStatsMenu(player, target);
            }
        } else if (event.getInventory().getTitle().replaceAll(SDBPlayer.H(""),"").startsWith(SDBPlayer.H("")+MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""),"").replaceAll(SDBPlayer.H(""),""))) {
            event.setCancelled(true);
            if (event.getRawSlot() != event.getSlot()) {
                return;
            }
            Player player = (Player)event.getWhoClicked();
            OfflinePlayer target = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
            if (event.getSlot() == 11) {
                // Slot 11 needs a permission and opens the fixed-layout menu for the target.
                if (player.hasPermission(SDBPlayer.H("")))
                player.openInventory(FixedLayoutMenu.createFixedMenu(player, target));
                else player.sendMessage(SDBPlayer.H(""));
            } else if (event.getSlot() == 12) {
                if (player.hasPermission(SDBPlayer.H("")))
                player.openInventory(PageMenus.createPlayerMenu(player, target));
                else player.sendMessage(SDBPlayer.H(""));
            } else if (event.getSlot() == 13) {
                if (player.hasPermission(SDBPlayer.H(""))) {
                    // Stats need the target online, because the target must be cast to Player.
                    if (target.isOnline()) PlayerStatsMenu.openStatsMenu(player, (Player)target);
                    else player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                } else player.sendMessage(SDBPlayer.H(""));
            } else if (event.getSlot() == 14) {
                if (player.hasPermission(SDBPlayer.H(""))) {
                    // The business account menu also needs an online target.
                    if (target.isOnline()) AccountRegistry.openBusinessAccountMenu(player, (Player)target);
                    else player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                } else player.sendMessage(SDBPlayer.H(""));
            } else if (event.getSlot() == 15) {
                // A single click with the permission resets the target straight away; this method
                // asks for no confirmation.
                if (player.hasPermission(SDBPlayer.H("")))
                    new PlayerReset().reset(player, target);
                else player.sendMessage(SDBPlayer.H(""));
            } else if (event.getSlot() == 16) {
                // Both config flags must be true. Otherwise a click on slot 16 does nothing, not
                // even sending a denial message.
                if (Main.plugin.getConfig().getBoolean(SDBPlayer.H("")) && Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                    if (player.hasPermission(SDBPlayer.H("")))
                        player.openInventory(PageMenu.createPageMenu(player, target));
                    else player.sendMessage(SDBPlayer.H(""));
                }
            } else if (event.getSlot() == 22) {
                // Slot 22 opens the player menu for the same target and needs no permission.
                PlayerMenuCommand.openPlayerMenu(player, target);
            }
        }
    }

    /**
     * The class holds no state; all real work is in the static handlers.
     */
    @WhyDoYouSkid
    public AccountMenuListener() {
    }

    /**
     * Empty implementation of the Skidder method.
     */
    @Override
    public void YouLikeToSkid() {
    }
}
