/*
 * Handles a player-list command that only replies with a message when a config flag is off.
 * Otherwise it picks an action from the argument count, the first argument and the sender's
 * permissions. Opening the stats menu needs a player sender. Adding or removing a numeric id works
 * on any offline player's stored string list through PlayerData and RewardTracker. Every reply
 * goes through MessageTranslator.
 */
package me.wouter.minetopia.commands2;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.help.PlayerMenus;
import me.wouter.minetopia.utils.player.economy.RewardTracker;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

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
public class PlayerListCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With the flag off no argument is looked at, so no subcommand can run.
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))){
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            return true;
        }
        // The && binds tighter than ||, so the menu opens for a bare command from a sender lacking
        // the permission, or for a single argument matching the keyword. A bare command from a
        // permitted sender falls through to the final else.
        if (args.length == 0 && !sender.hasPermission(SDBPlayer.H("")) ||
                (args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H("")))) {
            //open menu
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                return true;
            }
            PlayerMenus.openStatsMenu(((Player) sender));
            return true;

        }
        if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))
                && sender.hasPermission(wouter.is.cool.SDBPlayer.H("")) ){
            //add player entries
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
            // Ids must parse as an int and be at least 1: "abc" gets the parse-error reply, while
            // "0" or "-3" get the range reply.
            int id = 0;
            try {
                id = Integer.parseInt(args[2]);
            } catch (NumberFormatException e){
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))) ;
                return true;
            }
            if (id < 1){
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                return true;
            }

            // Ids are stored as decimal strings. The new one is appended even if it is already
            // present, and the whole list is then written back.
            List<String> currentlyInList = PlayerData.getStringList(offlinePlayer, SDBPlayer.H(""));
            currentlyInList.add(id +"");
            PlayerData.setStringList(offlinePlayer, wouter.is.cool.SDBPlayer.H(""), currentlyInList);

            // replaceAll reads its first argument as a regex and its second as a replacement
            // pattern.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName())
                    .replaceAll(SDBPlayer.H(""), id+""));
            return true;


        } else if (args.length == 3 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))
                && sender.hasPermission(SDBPlayer.H(""))) {
            //remove player entries
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);

            int id = 0;
            try {
                id = Integer.parseInt(args[2]);
            } catch (NumberFormatException e){
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""))) ;
                return true;
            }
            if (id < 1){
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The parsed id is turned back into a string, so an argument of "07" matches a stored
            // "7".
            List<String> currentlyInList = PlayerData.getStringList(offlinePlayer, wouter.is.cool.SDBPlayer.H(""));
            if (!currentlyInList.contains(id+"")){
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName())
                        .replaceAll(SDBPlayer.H(""), id+""));
                return true;
            }
            // The removal itself is left to RewardTracker; this branch only checks that the id is
            // listed.
            RewardTracker.removePlayerEntry(offlinePlayer, id);

            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""))
                    .replaceAll(SDBPlayer.H(""), offlinePlayer.getName())
                    .replaceAll(wouter.is.cool.SDBPlayer.H(""), id+""));
        }
        else {
            // Reached for any other argument shape, or when the sender lacks the permission a
            // subcommand needs.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }

    @WhyDoYouSkid
    public PlayerListCommand() {}

    @Override
    public void YouLikeToSkid() {}
}
