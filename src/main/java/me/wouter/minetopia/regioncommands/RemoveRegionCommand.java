/*
 * Deletes the WorldGuard region named by the first argument from the player's current world.
 * Senders that are not players get a translated message and nothing else, and a missing argument
 * or an unknown region name gets a reply instead of a removal. Any exception is caught: the sender
 * receives PluginInfo.getInfo(), the stack trace is printed, and the command still counts as
 * handled.
 */
package me.wouter.minetopia.regioncommands;

import me.wouter.minetopia.protection.commands.PluginInfo;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.ChatUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class RemoveRegionCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public RemoveRegionCommand() {
    }

    @Override
    public void YouLikeToSkid(){

    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            Player player;
            // This check comes before the cast below, so a console sender never reaches the Player
            // cast.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatUtils.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            player = (Player) sender;
            if (!command.getName().equalsIgnoreCase(API.decodeString(""))) {
                return false;
            }

            if (args.length < 1) {
                player.sendMessage(SDBPlayer.H(""));
                return true;
            }
            if (!RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                player.sendMessage(API.decodeString(""));
                // Returning false for an unknown region also makes Bukkit show the command's usage
                // text.
                return false;
            }

            // Only the region manager of the player's current world is used, so a region with the
            // same name in another world stays.
            RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).removeRegion(args[0]);
            player.sendMessage(new StringBuilder()
                    .append(API.decodeString(""))
                    .append(args[0])
                    .append(SDBPlayer.H(""))
                    .toString());
            return true;
        }
        catch(Exception e){
            // Because true is returned here, Bukkit does not add its usage text to the error
            // reply.
            sender.sendMessage(PluginInfo.getInfo());
            e.printStackTrace();

            return true;
        }
    }
}
