/*
 * Shows four counters from `PlayerData`: kills, deaths, breaks and quick sales. A bare command
 * shows the sender's own counters. The two-argument form, which needs a permission, shows another
 * player's counters by name. Any other argument count, or an unknown first word, gets a usage
 * message built from the command name.
 */
package me.wouter.minetopia.commands.info;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class StatsCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            // Non-player senders get no reply at all, and this check comes before the arguments
            // are read, so the console cannot use the lookup form either.
            if (!(sender instanceof Player)) {
                return true;
            }

            if (args.length == 0) {
                Player player = (Player) sender;

                int kills = PlayerData.getInt(player, SDBPlayer.H(""));
                int deaths = PlayerData.getInt(player, API.decodeString(""));
                int breaks = PlayerData.getInt(player, SDBPlayer.H(""));
                int quickSales = PlayerData.getInt(player, API.decodeString(""));

                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), quickSales + "")
                        .replaceAll(SDBPlayer.H(""), breaks + "")
                        .replaceAll(API.decodeString(""), deaths + "")
                        .replaceAll(SDBPlayer.H(""), kills + ""));
                return true;
            }
            else if (args.length == 2){
                if (args[0].equalsIgnoreCase(API.decodeString(""))){
                    // The permission is checked only for looking up another player, not for
                    // viewing your own counters.
                    if (!sender.hasPermission(SDBPlayer.H(""))){
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                        return true;
                    }
                    // The target is resolved by name as an `OfflinePlayer`, so players who are not
                    // online can be looked up too.
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                    int kills = PlayerData.getInt(target, SDBPlayer.H(""));
                    int deaths = PlayerData.getInt(target, API.decodeString(""));
                    int breaks = PlayerData.getInt(target, SDBPlayer.H(""));
                    int quickSales = PlayerData.getInt(target, API.decodeString(""));

                    // Same placeholders as the sender's own view, plus one for the target's name.
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), quickSales + "")
                            .replaceAll(SDBPlayer.H(""), breaks + "")
                            .replaceAll(API.decodeString(""), deaths + "")
                            .replaceAll(SDBPlayer.H(""), kills + "")
                            .replaceAll(API.decodeString(""), target.getName()));
                    return true;
                }
                else {
                    //wrong command friend
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), command.getName())
                            .replaceAll(SDBPlayer.H(""), API.decodeString("")));

                }
            }
            else {
                //wrong command friend
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), command.getName())
                        .replaceAll(SDBPlayer.H(""), API.decodeString("")));
            }
        }

        return true;
    }

    @WhyDoYouSkid
    public StatsCommand() {}

    @Override
    public void YouLikeToSkid() {}
}
