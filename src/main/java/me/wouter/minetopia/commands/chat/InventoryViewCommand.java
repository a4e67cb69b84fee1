/*
 * Opens a page menu built for the sending player and a target named by the first argument, but
 * only while TeleportHandler reports the feature as enabled. With no arguments, it replies with a
 * translated message that has the command name substituted into it; when the feature is disabled,
 * it sends a translated notice instead.
 */
package me.wouter.minetopia.commands.chat;

import me.wouter.minetopia.playermenu.PageMenu;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class InventoryViewCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public InventoryViewCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {


        // The case-insensitive name check means any other command routed here skips all logic and
        // still returns true.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // Check if it's enabled or disabled
            if (TeleportHandler.isEconomyEnabled()) {

                if (args.length == 0) {

                    // Send the default response
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                    return true;
                }

                // Only the first argument is read and extra ones are ignored. A console sender
                // with arguments gets no reply at all.
                if (args.length >= 1) {

                    // Check if the sender is a player and not a console
                    if (sender instanceof Player) {

                        Player p = (Player) sender;

                        // Get offline player
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                        // Open the menu
                        p.openInventory(PageMenu.createPageMenu(p, target));

                    }
                }
                return true;
            }

            // Send that it's disabled
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        // Every path returns true, so Bukkit never shows the command's usage text.
        return true;
    }
}
