/*
 * Handles a player status command. With no arguments it sends a usage message. With one name it
 * opens a menu page about that player, but only for a player sender. With a name plus a number it
 * stores that number for the named, possibly offline, player after checking it against a maximum
 * read from the data manager's config. Every path returns true, so Bukkit never falls back to the
 * plugin.yml usage text.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.playermenu.PageMenus;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class StatusCommand implements CommandExecutor, Skidder {


    @Override
    @WhyDoYouSkid
    @SuppressWarnings("deprecation")
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (args.length == 0) {
                // The usage text has two placeholders: one is replaced with the command name, the
                // other with a fixed string.
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), command.getName())
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            }
            if (args.length == 1) {
                if (sender instanceof Player) {
                    // getOfflinePlayer resolves any name, even one that never joined, so the menu
                    // opens for whatever name is typed; a console sender gets no reply on this
                    // path.
                    final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                    ((Player) sender).openInventory(PageMenus.createPlayerMenu(((Player) sender), target));
                }
            } else if (args.length == 2) {
                int i = 0;
                try {
                    // A non-numeric second argument such as "abc" throws NumberFormatException,
                    // which is caught to send an error and stop before anything is stored.
                    i = Integer.parseInt(args[1]);
                } catch (final Exception exception) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    return true;
                }
                // The accepted range is inclusive at both ends: with a configured maximum of 5,
                // "0" and "5" pass, while "-1" and "6" are rejected with a message that names 5.
                if (i < 0 || i > Main.dataManager.getConfig().getInt(SDBPlayer.H(""))) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), Main.dataManager.getConfig().getInt(SDBPlayer.H("")) + ""));
                    return true;
                }
                // Reached only after parsing and the range check succeed; more than two arguments
                // match no branch and get no reply.
                PlayerCommandHelper.setOfflineNumber(sender, args[0], SDBPlayer.H(""), i);
            }
        }
        return true;
    }

    @WhyDoYouSkid
    public StatusCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
