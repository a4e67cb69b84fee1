/*
 * Handles one player command that takes a target name and a value. With fewer than two arguments
 * it sends a usage message with the command name filled in. Otherwise it either stores args[1] for
 * the player named in args[0] through PlayerCommandHelper.setOfflineValue, or, when args[1] starts
 * with a given prefix, only sends a message built from args[0] and args[1]. Only args[0] and
 * args[1] are read, so any extra words are ignored.
 */
package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class NickCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public NickCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @Override
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {

            if (args.length <= 1) {

                // Send the default response if not enough arguments were added
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), command.getName()).replaceAll(API.decodeString(""), API.decodeString("")));
                return true;

            }
            if (args.length >= 2) {

                // A value with this prefix is only echoed and never stored; substring(1) drops
                // exactly one character whatever the prefix length, e.g. "xBob" is shown as "Bob".
                if (args[1].startsWith(API.decodeString(""))) {

                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), command.getName()).replaceAll(API.decodeString(""), args[0] + API.decodeString("") + args[1].substring(1)));

                } else {

                    // Store the value
                    PlayerCommandHelper.setOfflineValue(sender, args[0], API.decodeString(""), args[1]);
                }
            }
        }

        // Every path returns true, so Bukkit never prints the usage text from the command's
        // registration.
        return true;
    }
}
