/*
 * Lets an in-game player open a stats menu about another online player, looked up by name. The
 * sender must be a Player, because it is cast to Player to receive the menu from
 * PlayerStatsMenu.openStatsMenu. Other senders get no reply.
 */
package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.playermenu.PlayerStatsMenu;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ProfileCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ProfileCommand() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The Player check is joined with the name test, so console senders fall through to return
        // true with no message.
        if(command.getName().equalsIgnoreCase(SDBPlayer.H("")) && commandSender instanceof Player) {
            if(args.length > 0) {
                // Bukkit.getPlayer only finds online players and may match by name prefix, so an
                // offline name reaches the not-found message.
                Player player = Bukkit.getPlayer(args[0]);
                if(player != null) {
                    PlayerStatsMenu.openStatsMenu((Player) commandSender, player);
                } else {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, API.H("")));
                }
            } else {
                // With no arguments a usage message is sent, with the command name put into its
                // placeholder.
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                        .replaceAll(API.H(""), command.getName())
                        .replaceAll(SDBPlayer.H(""), API.H("")));
            }

        }
        return true;
    }


    @Override
    public void YouLikeToSkid() {
    }
}
