/*
 * Manages item rules kept in the configuration behind Main.schedulerHelper: per-material entries
 * keyed by the held item's type, an on/off flag and a string list. onCommand first checks a plugin
 * config switch, then for players dispatches on argument count. No arguments shows usage, one
 * selects adding or clearing the held material's entry or toggling the flag, and two or more add
 * or remove the second argument from the list while the flag is on. Every change is followed by
 * save, and the static helpers isEnabled and saveItemSetting can be called without an instance.
 */
package me.wouter.minetopia.command;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ChatUtils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ItemRuleCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase(API.decodeString(""))) {
            // The plugin-wide switch is checked before the sender type, so the console also gets
            // this reply when the switch is off.
            if (!Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }
            if (sender instanceof Player) {
                // An empty hand yields Material.AIR, so rules can be set on AIR as well.
                Material holding = ((Player) sender).getItemInHand().getType();
                if (args.length == 0) {

                    sendUsage(sender);
                    return true;

                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {

                        // Only a material without an entry gets one; the stored values come from
                        // fixed strings, not from arguments.
                        if (!hasItemSetting(holding)) {
                            // replaceAll puts the lowercased type name into the message, e.g.
                            // DIAMOND_SWORD as diamond_sword.
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), holding.toString().toLowerCase()));
                            saveItemSetting(holding, API.decodeString(""), SDBPlayer.H(""));
                        } else {
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                        }


                    } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {

                        if (hasItemSetting(holding)) {
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), holding.toString().toLowerCase()));
                            clearItemSetting(holding);
                        } else {
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                        }

                    } else if (args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {

                        // Toggles the flag, sending the message for the new state before writing
                        // and saving it.
                        if (!isEnabled()) {
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                            Main.schedulerHelper.getConfig().set(wouter.is.cool.SDBPlayer.H(""), true);
                            Main.schedulerHelper.save();
                        } else {
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                            Main.schedulerHelper.getConfig().set(wouter.is.cool.SDBPlayer.H(""), false);
                            Main.schedulerHelper.save();
                        }
                    } else {
                        sendUsage(sender);
                    }

                } else if (args.length > 1) {
                    if (isEnabled()) {
                        if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                            List<String> list = Main.schedulerHelper.getConfig().getStringList(wouter.is.cool.SDBPlayer.H(""));
                            // Duplicates are allowed, so adding the same value twice stores it
                            // twice.
                            list.add(args[1]);
                            Main.schedulerHelper.getConfig().set(API.decodeString(""), list);
                            Main.schedulerHelper.save();
                            // replaceAll interprets $ and \ in its replacement, so such characters
                            // in args[1] are read specially rather than copied.
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")).replaceAll(API.decodeString(""), args[1]));
                        } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                            List<String> list = Main.schedulerHelper.getConfig().getStringList(API.decodeString(""));
                            // List.remove drops only the first matching entry and does nothing if
                            // none matches; the save and the message follow either way.
                            list.remove(args[1]);
                            Main.schedulerHelper.getConfig().set(wouter.is.cool.SDBPlayer.H(""), list);
                            Main.schedulerHelper.save();
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), args[1]));
                        }
                    } else {
                        sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                    }
                }
            }
        }
        // Returning true on every path means Bukkit never adds usage text; non-player senders get
        // no reply when the switch is on.
        return true;
    }

    @WhyDoYouSkid
    public boolean hasItemSetting(Material holding) {
        // Only top-level keys are checked, and they are compared against the enum name, such as
        // STONE.
        if (Main.schedulerHelper.getConfig().getKeys(false).contains(holding.toString())) {
            return true;
        } else {
            return false;
        }
    }

    @WhyDoYouSkid
    public void clearItemSetting(Material holding) {
        // Setting null removes the key and any section beneath it; save then writes the file.
        Main.schedulerHelper.getConfig().set(holding.toString(), null);
        Main.schedulerHelper.save();
    }

    @WhyDoYouSkid
    public void sendUsage(CommandSender sender) {
        sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
    }

    @WhyDoYouSkid
    public static boolean isEnabled() {
        // A missing key reads as false, so the feature is off until toggled.
        if (Main.schedulerHelper.getConfig().getBoolean(API.decodeString(""))) {
            return true;
        }
        return false;
    }

    @WhyDoYouSkid
    public static void saveItemSetting(Material holding, String message, String exclude) {
        // Two keys are built by appending to the material name, and both are written before a
        // single save.
        Main.schedulerHelper.getConfig().set(holding.toString() + SDBPlayer.H(""), message);
        Main.schedulerHelper.getConfig().set(holding.toString() + API.decodeString(""), exclude);
        Main.schedulerHelper.save();
    }

    @WhyDoYouSkid
    public ItemRuleCommand() {
    }

    @Override
    public void YouLikeToSkid() {

    }
}
