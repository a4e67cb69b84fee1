/*
 * Stores a value for the player named in args[0] through PlayerCommandHelper.setOfflineValue,
 * under one key, as a fixed prefix followed by args[1]. Before that, a plugin config string must
 * contain a given marker text, at least two arguments are required, and an args[1] starting with a
 * given prefix is answered with a rebuilt command instead of being stored.
 */
package me.wouter.minetopia.commands.player;

import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ColorCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ColorCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @Override
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // Stop when the config value does not allow this command
            if (!Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.H("")).contains(SDBPlayer.H(""))) {

                sender.sendMessage(ChatColor.RED + wouter.is.cool.SDBPlayer.H(""));
                return true;

            }

            // Send the default response if not enough arguments were added
            if (args.length <= 1) {

                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
                return true;
            }

            if (args[1].startsWith(SDBPlayer.H(""))) {

                // substring(1) drops only the first character of args[1]. Matcher.quoteReplacement
                // keeps any $ or \ in the user's arguments literal inside replaceAll.
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(wouter.is.cool.SDBPlayer.H(""), Matcher.quoteReplacement(args[0] + SDBPlayer.H("") + args[1].substring(1))));

            } else {

                // Store the value
                PlayerCommandHelper.setOfflineValue(sender, args[0], wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("") + args[1]);
            }

            return true;
        }
        return true;
    }
}
