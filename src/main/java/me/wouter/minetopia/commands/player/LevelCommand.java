/*
 * Handles two numeric commands for a player named in args[0], both writing through
 * PlayerCommandHelper.setOfflineNumber. The first sets the value directly and accepts only the
 * range from 1 to a maximum read from the plugin config. The second adds args[1] to the current
 * value from PlayerPlaceholders.getLevel and caps the sum at the same kind of config maximum. A
 * missing argument gets a usage template, and a non-numeric amount gets an error.
 */
package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class LevelCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public LevelCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @Override
    @WhyDoYouSkid
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            // With one or no arguments, the usage template is sent. In the else branch that
            // follows, the length test is always true.
            if (args.length <= 1) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                        .replaceAll(API.decodeString(""), command.getName())
                        .replaceAll(API.decodeString(""), API.decodeString("")));
                return true;
            } else if (args.length > 1) {
                try {
                    // This parse only validates the input, and Integer.valueOf parses it again
                    // below. Numbers outside the int range also fail here with
                    // NumberFormatException.
                    Integer.parseInt(args[1]);
                } catch (final NumberFormatException e) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }
                // Both ends of the range are included. For example, with a maximum of 100, the
                // values 1 and 100 are stored, while 0 or 101 get the error template with the
                // maximum appended.
                if (Integer.valueOf(args[1]) <= Main.plugin.getConfig().getInt(API.decodeString(""))
                        && Integer.valueOf(args[1]) >= 1) {
                    PlayerCommandHelper.setOfflineNumber(sender, args[0], API.decodeString(""),
                            Integer.valueOf(args[1]));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                            .replaceAll(API.decodeString(""), command.getName())
                            .replaceAll(API.decodeString(""), API.decodeString("") + Main.plugin.getConfig().getInt(API.decodeString(""))));
                    return true;
                }
            }
            return true;
        } else if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            if (args.length <= 1) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                        .replaceAll(API.decodeString(""), command.getName())
                        .replaceAll(API.decodeString(""), API.decodeString("")));
                return true;
            } else if (args.length > 1) {
                // The player is looked up and the current value read before the amount is parsed,
                // so invalid input still costs this lookup.
                final OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                final int currentLevel = PlayerPlaceholders.getLevel(offlinePlayer);
                try {
                    Integer.parseInt(args[1]);
                } catch (final NumberFormatException e) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }

                // Only the upper bound is applied. For example, with a current value of 95 and a
                // maximum of 100, adding 10 stores 100 and adding 3 stores 98. An amount of -3
                // lowers 95 to 92.
                if (Integer.valueOf(args[1]) + currentLevel > Main.plugin.getConfig().getInt(API.decodeString(""))) {
                    PlayerCommandHelper.setOfflineNumber(sender, args[0], API.decodeString(""), Main.plugin.getConfig().getInt(API.decodeString("")));
                } else {
                    PlayerCommandHelper.setOfflineNumber(sender, args[0], API.decodeString(""), currentLevel + Integer.valueOf(args[1]));
                }
            }
            return true;
        }
        return true;
    }
}
