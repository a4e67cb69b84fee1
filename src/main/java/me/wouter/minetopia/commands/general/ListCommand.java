/*
 * Handles one command, gated by a boolean plugin config flag and dispatched on argument count and
 * the first argument. One form lists PlayerData keys whose ConfigFile value is set and not
 * excluded, each with a resolved player name. Another validates a number and passes it to
 * PlayerCommandHelper.setOfflineValue for a named player. A third, for players only, opens
 * PlayerInfoMenu when the cleaned argument is a top-level key of Main.messageService's config. Any
 * other input gets a single message, and the method returns true on every path.
 */
package me.wouter.minetopia.commands.general;

import java.util.UUID;

import me.wouter.minetopia.phone.PlayerInfoMenu;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ListCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
                sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                return true;
            }

            if (args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
                // Keys with no ConfigFile value are skipped, as are those whose value equals the
                // excluded string ignoring case.
                for (String key : me.wouter.minetopia.utils.text.PlayerData.getKeys(false)) {
                    String name = "";
                    if (wouter.is.cool.config.ConfigFile.getInstance().getConfig().getString(key + SDBPlayer.H("")) != null) {
                        if (wouter.is.cool.config.ConfigFile.getInstance().getConfig().getString(key + wouter.is.cool.SDBPlayer.H("")).equalsIgnoreCase(nl.raltavio.api.SDBPlayer.H(""))) {
                            continue;
                        }
                        // Keys that are not UUIDs make UUID.fromString throw. The catch
                        // substitutes a fallback name rather than aborting the whole listing, and
                        // a null name from getName is also replaced below.
                        try {
                            name = Bukkit.getOfflinePlayer(UUID.fromString(key)).getName();
                        } catch (Exception ex) {
                            name = wouter.is.cool.SDBPlayer.H("");
                        }
                        sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), wouter.is.cool.config.ConfigFile.getInstance().getConfig().getString(key + nl.raltavio.api.SDBPlayer.H(""))).replaceAll(wouter.is.cool.SDBPlayer.H(""), name != null ? name : nl.raltavio.api.SDBPlayer.H("")));
                    }
                }
                return true;
            } else if (args.length == 3 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
                try {
                    // The value is parsed only to validate it; the result is discarded and the
                    // original text is cleaned and passed on as a string.
                    Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                    return true;
                }
                // Only the first match of the prefix pattern is dropped, then every match of a
                // second pattern is removed. Both are regular expressions.
                String s = (args[2].startsWith(wouter.is.cool.SDBPlayer.H(""))) ? args[2].replaceFirst(nl.raltavio.api.SDBPlayer.H(""), "") : args[2];
                PlayerCommandHelper.setOfflineValue(sender, args[1], wouter.is.cool.SDBPlayer.H(""), s.replaceAll(nl.raltavio.api.SDBPlayer.H(""), ""));
            } else if (args.length == 2 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
                // Opening a menu needs a Player, so console senders get a message instead.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    return true;
                } else {
                    String s = args[1].replaceFirst(wouter.is.cool.SDBPlayer.H(""), "").replaceAll(SDBPlayer.H(""), "");
                    // Only names that are top-level keys of the message service config open the
                    // menu; other names get an error message.
                    if (Main.messageService.getConfig().getKeys(false).contains(s)) {
                        PlayerInfoMenu.openPlayerInfoMenu((Player) sender, s);
                    } else {
                        sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    }
                }
            } else {
                sender.sendMessage(me.wouter.minetopia.utils.text.MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            }
        }
        return true;
    }

    @WhyDoYouSkid
    public ListCommand() {

    }

    @Override
    public void YouLikeToSkid() {

    }
}
