/*
 * Manages a per-player list of strings stored through PlayerData and shows it as a 27-slot menu.
 * openMenu removes duplicates from the stored list, saves it back with a fixed entry first, calls
 * PlayerData.init and fills the inventory with icons from createItem. The inventory's
 * StringListHolder carries the list. onCommand shows the menu to players who give no arguments or
 * lack the permission. With the permission, two-argument forms reset the list to a default set,
 * reset it to a single entry, or print it, and three-argument forms add or remove one entry.
 */
package me.wouter.minetopia.commands.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.holder.StringListHolder;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ChatCommand implements CommandExecutor, Skidder {


    @WhyDoYouSkid
    public ChatCommand() {
    }


    /**
     * The icon comes from MessageUtils.getIconForKey. One special key gets a fixed display name,
     * and every other entry gets a prefix, the entry itself and the suffix from
     * MessageUtils.getSuffixForKey. All icons get the same single-line lore, and the edited meta
     * is set back on the stack so the change takes effect.
     */
    @WhyDoYouSkid
    public ItemStack createItem(final String entry) {
        final ItemStack itemToAdd = MessageUtils.getIconForKey(entry);
        final ItemMeta itemMeta = itemToAdd.getItemMeta();
        if (entry.equalsIgnoreCase(SDBPlayer.H("")))
            itemMeta.setDisplayName(API.decodeString(""));
        else
            itemMeta.setDisplayName(SDBPlayer.H("") + entry + MessageUtils.getSuffixForKey(entry));

        itemMeta.setLore(Arrays.asList(API.decodeString("")));
        itemToAdd.setItemMeta(itemMeta);
        return itemToAdd;
    }

    @Override
    public void YouLikeToSkid() {

    }


    @WhyDoYouSkid
    @SuppressWarnings("unchecked")
    public void openMenu(final Player player) {
        // Copying through a HashSet drops duplicates but gives no defined order. Because the
        // result is saved back at 561, duplicates are removed from storage for good, and the
        // stored order can change between openings.
        List<String> stringList = new ArrayList<>(new HashSet<>(PlayerData.getStringList(player, SDBPlayer.H(""))));
        stringList.remove(API.decodeString(""));
        // One entry is removed and a fixed entry is inserted at index 0, so the fixed entry always
        // comes first in the saved list.
        stringList.add(0, SDBPlayer.H(""));
        final Inventory inventory = Bukkit.createInventory(new StringListHolder(stringList), 27, MessageTranslator.translate(API.decodeString("")));
        PlayerData.setStringList(player, SDBPlayer.H(""), stringList);
        // After the save and PlayerData.init, the loop reads the list again from PlayerData rather
        // than using the local copy, so the icons show what PlayerData returns.
        PlayerData.init();
        // One icon is added before the loop, and the loop skips entries equal to one specific
        // string.
        inventory.addItem(createItem(API.decodeString("")));
        for (final String string : PlayerData.getStringList(player, SDBPlayer.H(""))) {
            if (!string.equals(API.decodeString(""))) inventory.addItem(createItem(string));
        }
        player.openInventory(inventory);
    }

    @Override
    @WhyDoYouSkid
    @SuppressWarnings("deprecation")
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // Lacking the permission sends even a sender who typed arguments to the menu. Only a
            // console sender, which cannot open an inventory, gets a message instead.
            if (args.length == 0 || !sender.hasPermission(API.decodeString(""))) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    return true;
                }
                openMenu(((Player) sender));
                return true;
            } else if (args.length == 1 || args.length == 2) {
                if (args[0].equalsIgnoreCase(SDBPlayer.H("")) && args.length == 2) {
                    final OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
                    final List<String> stringList = new ArrayList<>();
                    // The counter runs from 1 while below 10, adding the nine strings "1" to "9".
                    // Six fixed strings follow, for fifteen entries in all, which replace the
                    // stored list.
                    int i = 1;
                    while (i < 10) {
                        stringList.add(i++ + "");
                    }
                    stringList.addAll(Arrays.asList(API.decodeString(""), SDBPlayer.H(""), API.decodeString(""), SDBPlayer.H(""), API.decodeString(""), SDBPlayer.H("")));
                    PlayerData.setStringList(player, API.decodeString(""), stringList);
                    PlayerData.init();
                    sender.sendMessage(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(API.decodeString(""), player.getName()));
                    return true;
                } else if (args[0].equalsIgnoreCase(SDBPlayer.H("")) && args.length == 2) {
                    final OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
                    // The stored list becomes a single-entry list. This branch then falls through
                    // to the final return true.
                    PlayerData.setStringList(player, API.decodeString(""), Arrays.asList(SDBPlayer.H("")));
                    PlayerData.init();
                    sender.sendMessage(MessageTranslator.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), player.getName()));
                } else if (args[0].equalsIgnoreCase(API.decodeString("")) && args.length == 2) {
                    final OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
                    // A separator is appended after every entry, including the last one. For
                    // example, the entries a and b give a, separator, b, separator.
                    String options = "";
                    for (final String string : PlayerData.getStringList(player, SDBPlayer.H(""))) {
                        options += string + API.decodeString("");
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), player.getName())
                            .replaceAll(SDBPlayer.H(""), PlayerData.getString(player, API.decodeString("")))
                            .replaceAll(SDBPlayer.H(""), options));
                    return true;
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                }
            } else if (args.length >= 3) {
                // The three-argument forms look up the player from args[1] and load the current
                // list before checking which keyword was given.
                final OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
                final List<String> stringList = PlayerData.getStringList(player, SDBPlayer.H(""));
                if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    // An args[2] that starts with the prefix is not stored. Instead, the sender
                    // sees the command rebuilt from the arguments, with the first match of the
                    // prefix removed through a regex replaceFirst.
                    if (args[2].startsWith(SDBPlayer.H(""))) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                                .replaceAll(SDBPlayer.H(""), command.getName())
                                .replaceAll(API.decodeString(""), args[0] + SDBPlayer.H("") + args[1] + API.decodeString("") + args[2].replaceFirst(SDBPlayer.H(""), "")));
                        return true;
                    }

                    // The list gets the translateName form of args[2], while setString stores
                    // args[2] as typed. Adding does not check for duplicates, and openMenu drops
                    // any repeats the next time the menu opens.
                    stringList.add(MessageUtils.translateName(args[2]));
                    PlayerData.setStringList(player, API.decodeString(""), stringList);
                    PlayerData.setString(player, SDBPlayer.H(""), args[2]);
                    PlayerData.init();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                            .replaceAll(SDBPlayer.H(""), player.getName())
                            .replaceAll(API.decodeString(""), args[2]));
                } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    if (args[2].startsWith(API.decodeString(""))) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                                .replaceAll(API.decodeString(""), command.getName())
                                .replaceAll(SDBPlayer.H(""), args[0] + API.decodeString("") + args[1] + SDBPlayer.H("") + args[2].replaceFirst(API.decodeString(""), "")));
                        return true;
                    }
                    // The membership check uses the same translateName form as the add path, so an
                    // entry added with some input can be removed with the same input.
                    if (!stringList.contains(MessageUtils.translateName(args[2]))) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                                .replaceAll(API.decodeString(""), player.getName())
                                .replaceAll(SDBPlayer.H(""), args[2]));
                        return true;
                    }
                    stringList.remove(MessageUtils.translateName(args[2]));
                    PlayerData.setStringList(player, API.decodeString(""), stringList);
                    PlayerData.setValue(player, SDBPlayer.H(""), 7);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                            .replaceAll(SDBPlayer.H(""), player.getName())
                            .replaceAll(API.decodeString(""), args[2]));
                } else {
                    // Three or more arguments with an unknown keyword only get a message, and the
                    // loaded list is left unsaved.
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            }
        }
        return true;
    }

}
