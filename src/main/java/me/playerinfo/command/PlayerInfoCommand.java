/*
 * Handles one command whose form is chosen by its first argument: listing the stored key/value
 * pairs of a named group, listing a player's stored amounts multiplied by configured prices, or
 * opening a one-row menu for a group. Group names are checked against the top-level keys of
 * Main.worldConfig, while the values shown for a group come from Main.hookManager's config. A
 * player's figures come from Main.playerDataService under paths built from the player's UUID. All
 * replies pass through MessageTranslator, with placeholders filled by replaceAll, and any argument
 * shape that matches no branch gets a single fallback message.
 */
package me.playerinfo.command;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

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

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerInfoCommand implements CommandExecutor, Skidder {
    /**
     * Static, so one map is shared by every instance of the command, keyed by player UUID with a
     * pair of strings per entry.
     */
    @WhyDoYouSkid
    public static HashMap<UUID, AbstractMap.SimpleEntry<String, String>> entries = new HashMap<>();

    @WhyDoYouSkid
    public PlayerInfoCommand() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The first argument is matched case-insensitively, and the branches are tested in order,
        // so the first one whose test passes handles the command.
        if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            String group = args[1];
            // Only top-level keys count because of getKeys(false), so a group nested inside
            // another section is treated as unknown.
            if (Main.worldConfig.getConfig().getKeys(false).contains(group)) {
                sender.sendMessage(MessageTranslator.translate(SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), group));
                // Each direct child key of the group's section in the hookManager config becomes
                // one reply line, with its value read from the path built from the group and that
                // key.
                for (String key : Main.hookManager.getConfig().getConfigurationSection(SDBPlayer.H("") + group).getKeys(false)) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), key)
                            .replaceAll(nl.raltavio.api.SDBPlayer.H(""), Main.hookManager.getConfig().getString(SDBPlayer.H("") + group + nl.raltavio.api.SDBPlayer.H("") + key)));
                }
                return true;
            } else {
                // For an unknown group one message is sent, then control falls through to the
                // final return.
                sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
            }
        } else if(args.length == 2 &&  args[0].equalsIgnoreCase(SDBPlayer.H("")))
        {
            String name = args[1];
            // Resolving through getOfflinePlayer means players who are not online can be looked up
            // as well.
            OfflinePlayer target = Bukkit.getOfflinePlayer(name);
            if(target == null)
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                return true;
            }
            Main.libraryConfig.getConfig().set(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H(""));
            Main.libraryConfig.getConfig().set(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H(""));
            Main.libraryConfig.getConfig().set(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H(""));
            List<String> send = new ArrayList<>();

            // If no string is stored at this path under the target's UUID, the player is reported
            // as having no data and nothing further is read.
            if(Main.playerDataService.getConfig().getString(target.getUniqueId() + SDBPlayer.H("")) == null)
            {
                sender.sendMessage(nl.raltavio.api.SDBPlayer.H("") + MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), target.getName()));
                return true;
            }
            // Two levels are walked: the outer keys under the player's section, then the inner
            // keys inside each of them.
            for(String key : Main.playerDataService.getConfig().getConfigurationSection(target.getUniqueId().toString() + SDBPlayer.H("")).getKeys(false))
            {
                for(String key2 : Main.playerDataService.getConfig().getConfigurationSection(target.getUniqueId() + nl.raltavio.api.SDBPlayer.H("") + key).getKeys(false))
                {
                    // An entry is listed only if the stored amount times the configured price for
                    // the same outer/inner pair is positive. For example, amount 3 and price 5
                    // give 15 and the entry is listed, while a zero amount or a missing price,
                    // which getInt reads as 0, gives 0 and the entry is skipped.
                    if(Main.playerDataService.getConfig().getInt(target.getUniqueId() + SDBPlayer.H("") + key + nl.raltavio.api.SDBPlayer.H("") + key2 + SDBPlayer.H("")) * Main.hookManager.getConfig().getInt(nl.raltavio.api.SDBPlayer.H("") + key + SDBPlayer.H("") + key2) > 0)
                    {
                        int amount = Main.playerDataService.getConfig().getInt(target.getUniqueId() + nl.raltavio.api.SDBPlayer.H("") + key + SDBPlayer.H("") + key2 + nl.raltavio.api.SDBPlayer.H(""));
                        int price = Main.hookManager.getConfig().getInt(SDBPlayer.H("") + key + nl.raltavio.api.SDBPlayer.H("") + key2);
                        // The line shows the product, 15 in the example above, next to both keys.
                        // replaceAll treats each placeholder as a regular expression.
                        send.add(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                                .replaceAll(nl.raltavio.api.SDBPlayer.H(""), key2)
                                .replaceAll(SDBPlayer.H(""), amount*price+"")
                                .replaceAll(nl.raltavio.api.SDBPlayer.H(""), key));
                    }
                }
            }
            // When no entry passed the filter, a single message naming the player is sent in place
            // of the list.
            if(send.isEmpty())
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), target.getName()));
                return true;
            }
            // Lines are collected first so that the empty case above can be detected before
            // anything is sent.
            for(String entry : send)
            {
                sender.sendMessage(entry);
            }
        } else if(args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            String name = args[1];
            // This is the same top-level check as in the first branch. Any arguments after the
            // group name are ignored.
            if (!Main.worldConfig.getConfig().getKeys(false).contains(name)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                return true;
            } else {
                // The MenuHolder carries the group name, so code handling this inventory can tell
                // which group it was opened for. The nine slots form one row, one for each item
                // below.
                Inventory hookgroups = Bukkit.createInventory(new MenuHolder(name), 9, MessageTranslator.translate(SDBPlayer.H("")));

                ItemStack change1st = MenuItems.firstSetting.getItem();
                // getItemMeta returns a copy, so the new display name only takes effect once
                // setItemMeta stores it back.
                ItemMeta change1stMeta = change1st.getItemMeta();
                change1stMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
                change1st.setItemMeta(change1stMeta);

                ItemStack change2nd = MenuItems.secondSetting.getItem();
                ItemMeta change2ndMeta = change2nd.getItemMeta();
                change2ndMeta.setDisplayName(SDBPlayer.H(""));
                change2nd.setItemMeta(change2ndMeta);

                ItemStack change3rd = MenuItems.thirdSetting.getItem();
                ItemMeta change3rdMeta = change3rd.getItemMeta();
                change3rdMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
                change3rd.setItemMeta(change3rdMeta);

                ItemStack change4th = MenuItems.fourthSetting.getItem();
                ItemMeta change4thMeta = change4th.getItemMeta();
                change4thMeta.setDisplayName(SDBPlayer.H(""));
                change4th.setItemMeta(change4thMeta);

                ItemStack change5th = MenuItems.fifthSetting.getItem();
                ItemMeta change5thMeta = change5th.getItemMeta();
                change5thMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
                change5th.setItemMeta(change5thMeta);

                ItemStack change6th = MenuItems.sixthSetting.getItem();
                ItemMeta change6thMeta = change6th.getItemMeta();
                change6thMeta.setDisplayName(SDBPlayer.H(""));
                change6th.setItemMeta(change6thMeta);

                ItemStack change7th = MenuItems.seventhSetting.getItem();
                ItemMeta change7thMeta = change7th.getItemMeta();
                change7thMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
                change7th.setItemMeta(change7thMeta);

                ItemStack change8th = MenuItems.eighthSetting.getItem();
                ItemMeta change8thMeta = change8th.getItemMeta();
                change8thMeta.setDisplayName(SDBPlayer.H(""));
                change8th.setItemMeta(change8thMeta);

                ItemStack change9th = MenuItems.ninthSetting.getItem();
                ItemMeta change9thMeta = change9th.getItemMeta();
                change9thMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
                change9th.setItemMeta(change9thMeta);

                // Slots 0 to 8 are filled in order, using the whole row.
                hookgroups.setItem(0, change1st);
                hookgroups.setItem(1, change2nd);
                hookgroups.setItem(2, change3rd);
                hookgroups.setItem(3, change4th);
                hookgroups.setItem(4, change5th);
                hookgroups.setItem(5, change6th);
                hookgroups.setItem(6, change7th);
                hookgroups.setItem(7, change8th);
                hookgroups.setItem(8, change9th);
                // The menu is built for any sender but opened only for players, so a console
                // sender gets no reply from this branch.
                if (sender instanceof Player) ((Player) sender).openInventory(hookgroups);
            }
        }
        else
        {
            // This covers any other argument count or first keyword.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }

        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    /**
     * Empty body that satisfies the Skidder interface; calling it has no effect.
     */
    @Override
    public void YouLikeToSkid() {
    }
}
