/*
 * Sets a per-player text value for a named, possibly offline, player through
 * PlayerCommandHelper.setOfflineValue. No arguments sends a usage message. A name alone, or a name
 * followed by one particular word (matched in any case), stores the default string read from the
 * plugin config. A name followed by other words stores those words joined into one string.
 */
package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PrefixCommand implements CommandExecutor, Skidder {

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public PrefixCommand() {
    }

    @Override
    @WhyDoYouSkid
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (args.length == 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), command.getName())
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            } else if (args.length == 1) {
                // With only a target name, the value is the config string under a fixed key;
                // Bukkit's getString gives null when that key is missing, and that null is passed
                // on as it is.
                PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
            } else if (args.length >= 2) {
                // This one word, in any case, also selects the config default, and the early
                // return keeps it from being stored as literal text.
                if (args[1].equalsIgnoreCase(SDBPlayer.H(""))) {
                    PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
                    return true;
                }
                String message = "";
                // Each word from args[1] on is preceded by the separator, e.g. [Alex, Big, Boss]
                // builds sep + "Big" + sep + "Boss".
                for (int i = 1; i < args.length; i++) {
                    message += SDBPlayer.H("") + args[i];
                }
                // Drops the first character, which the loop wrote as the start of the first
                // separator; args.length >= 2 guarantees at least one word was appended, so the
                // text is never empty here.
                message = message.substring(1, message.length());
                PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), message);
                return true;
            }
            return true;
        }
        return true;
    }
}
