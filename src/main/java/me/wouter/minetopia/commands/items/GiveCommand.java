/*
 * Lets a player browse or draw items from loot crate storage. When there are at least two
 * arguments and the first matches the check on the outer branch, a 54-slot view of every stored
 * item for the crate type named by args[1] opens. Otherwise, when there are three arguments and
 * the first matches the inner check, args[2] is parsed as an amount and that many random items go
 * into the sender's inventory. Crate types are resolved by upper-casing args[1] and confirming the
 * name with isLootCrateType before calling LootCrateType.valueOf.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.utils.lootcrates.LootCrateHolder;
import me.wouter.minetopia.utils.lootcrates.LootCrateStorage;
import me.wouter.minetopia.utils.lootcrates.LootCrateType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class GiveCommand implements CommandExecutor, Skidder {



    /**
     * Scans every enum constant and compares its toString with an exact, case-sensitive equals, so
     * callers upper-case the name first. A null name never matches and gives false. Callers use
     * this as a guard because LootCrateType.valueOf throws IllegalArgumentException for an unknown
     * name.
     */
    @WhyDoYouSkid
    public static boolean isLootCrateType(String name) {
        for (LootCrateType lootCrateType : LootCrateType.values()) {
            if (lootCrateType.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 2 || !args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            if (args.length < 3 || !args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            } else {
                if (isLootCrateType(args[1].toUpperCase())) {
                    // A non-numeric amount stops here with its own message, before any storage is
                    // touched.
                    int amount = 0;
                    try {
                        amount = Integer.parseInt(args[2]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                        return true;
                    }
                    // The stored item count is the only bound on the amount. For example, with 5
                    // items stored, an amount of 8 gives the shortage message, while 5 proceeds to
                    // the draw.
                    if (new LootCrateStorage().getItemCount(LootCrateType.valueOf(args[1].toUpperCase())) < amount) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    } else {
                        // A fresh LootCrateStorage is asked for the random items, and each
                        // returned stack is added separately to the sender's inventory.
                        for (ItemStack itemStack : new LootCrateStorage().getRandomItems(LootCrateType.valueOf(args[1].toUpperCase()), amount)) {
                            ((Player) sender).getInventory().addItem(itemStack);
                        }
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    }
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            }
        } else {
            if (isLootCrateType(args[1].toUpperCase())) {
                LootCrateType crateType = LootCrateType.valueOf(args[1].toUpperCase());
                // The LootCrateHolder carries the crate type with the inventory. The title is the
                // crate's enum name placed between two fixed strings.
                Inventory inventory = Bukkit.createInventory(new LootCrateHolder(crateType), 54, API.decodeString("") + crateType + SDBPlayer.H(""));
                for (ItemStack itemStack : new LootCrateStorage().getItems(crateType)) {
                    // Skips null slots and typeless stacks from storage so that only real items
                    // reach addItem.
                    if (itemStack != null && itemStack.getType() != null) {
                        inventory.addItem(itemStack);
                    }
                }
                ((Player) sender).openInventory(inventory);
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            }
        }

        return true;
    }

    @WhyDoYouSkid
    public GiveCommand() {
        // Constructor
    }

    @Override
    public void YouLikeToSkid() { }
}
