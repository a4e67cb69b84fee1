/*
 * Handles a player command that either hands out a named wand item or stores the player's current
 * location in one of two slots through PlayerLocations. onCommand acts only on one command name,
 * refuses non-player senders and sends a message when no argument is given. The first argument,
 * compared case-insensitively, selects the action, and unknown arguments do nothing. isWand later
 * recognizes a wand by the MenuItems.WAND template plus the exact display name set here.
 */
package me.wouter.minetopia.protection.commands;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class WandCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Other command names skip everything and still return true.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                // Returning here keeps the Player cast below from running for consoles or command
                // blocks.
                return true;
            }
            Player player = (Player) sender;
            if (args.length == 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            } else {
                if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    ItemStack wand = MenuItems.WAND.getItem();
                    // Setting this display name is what lets isWand accept the item, since it
                    // checks the name exactly.
                    ItemMeta meta = wand.getItemMeta();
                    meta.setDisplayName(API.decodeString(""));
                    wand.setItemMeta(meta);
                    player.getInventory().addItem(wand);
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                } else if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    // The true flag stores the location in one of the two slots, and the call
                    // below uses false for the other one.
                    PlayerLocations.setLocation(player, true, player.getLocation());
                    // replaceAll treats its first argument as a regular expression when it fills
                    // the placeholder in the translated text.
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(API.decodeString(""), SDBPlayer.H("")));
                } else if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    PlayerLocations.setLocation(player, false, player.getLocation());
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(API.decodeString(""), SDBPlayer.H("")));
                }
            }
        }
        // Always returning true means Bukkit never prints the command's usage text, even for
        // unknown arguments.
        return true;
    }

    // Verify if an itemstack is a wand or not
    @WhyDoYouSkid
    public static Boolean isWand(ItemStack item) {
        // Null or air items are rejected before any metadata is read.
        if (item == null || item.getType() == null || item.getType() == Material.AIR) {
            return false;
        }
        // An item must match the template and also carry the exact display name, so a plain
        // template item is not a wand.
        return MenuItems.WAND.matches(item)
				&& item.getItemMeta() != null
				&& item.getItemMeta().getDisplayName() != null
				&& item.getItemMeta().getDisplayName().equals(API.decodeString(""));
    }

    @WhyDoYouSkid
    public WandCommand() {}

    @Override
    public void YouLikeToSkid() {

    }
}
