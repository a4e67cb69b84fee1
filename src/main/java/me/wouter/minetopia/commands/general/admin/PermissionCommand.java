/*
 * Admin permission tool. With no arguments it re-registers the plugin's permissions through
 * ModuleLoader. With a player name and a permission node it reports whether that online player has
 * the node. A single argument is answered with a usage message. All paths return true.
 */
package me.wouter.minetopia.commands.general.admin;

import me.wouter.minetopia.modules.core.ModuleLoader;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PermissionCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public PermissionCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!sender.hasPermission(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // Zero arguments means re-registration rather than a query, so this is tested before
            // the argument-count check below.
            if (args.length == 0) {
                ModuleLoader.registerPermissions();
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            if (args.length < 2) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // Bukkit.getPlayer only finds online players, so offline names get the not-found
            // message.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The result picks which message key is used, and the two placeholders are filled with
            // that result as "true" or "false" and with the node. For example, checking node a.b
            // on a player who has it uses the first key and inserts "true" and "a.b". Arguments
            // beyond the second are ignored.
            sender.sendMessage(MessageTranslator.translateForSender(sender, target.hasPermission(args[1]) ? SDBPlayer.H("") : SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), String.valueOf(target.hasPermission(args[1])))
                    .replace(SDBPlayer.H(""), args[1]));
        }
        return true;
    }
}
