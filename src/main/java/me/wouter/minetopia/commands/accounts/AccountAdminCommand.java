/*
 * Lets an admin change per-player values through PlayerData for a named player. One sub-command
 * toggles a boolean, one reports an int, and one sets that int from a number. Turning the boolean
 * off also resets the int to 0; turning it on calls PlayerData.init afterwards.
 */
package me.wouter.minetopia.commands.accounts;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountAdminCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public AccountAdminCommand() {
    }

    @Override
    public void YouLikeToSkid() {}

    @SuppressWarnings("deprecation")
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Check if correct amount of args
        if(args.length <= 1) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return true;
        }

        // get player
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

        // Looking up an offline player by name is deprecated in Bukkit, hence the suppressed
        // warning; it returns an object even for a name that never joined, so there is no
        // not-found case here.
        if(args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            if(PlayerData.getBoolean(target, SDBPlayer.H(""))) {
                // Switching off writes false and resets the stored int to 0 before the reply names
                // the target.
                PlayerData.setBoolean(target, SDBPlayer.H(""), false);
                PlayerData.setInt(target, SDBPlayer.H(""), 0);
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), target.getName()));
            } else {
                PlayerData.setBoolean(target, SDBPlayer.H(""), true);
                PlayerData.init();
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), target.getName()));
            }
        } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replaceAll(SDBPlayer.H(""), target.getName()).replaceAll(SDBPlayer.H(""),
                            PlayerData.getInt(target, SDBPlayer.H("")) + ""));
        } else if(args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // The set sub-command needs a third argument; with only two it sends a usage message.
            if(args.length < 3) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            }
                int num = 0;
                 try {
                     // Any parse failure is rejected: "abc" and "1.5" fail, while "-3" is stored
                     // as -3.
                     num = Integer.parseInt(args[2]);
                 } catch (Exception e) {
                     sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                     return true;
                 }
                PlayerData.setInt(target, SDBPlayer.H(""), num);
                // The reply reads the int back through PlayerData instead of echoing num.
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), target.getName()).replaceAll(SDBPlayer.H(""),
                                PlayerData.getInt(target, SDBPlayer.H("")) + ""));
        }

        // An unknown sub-command sends nothing and still returns true.
        return true;
    }
}
