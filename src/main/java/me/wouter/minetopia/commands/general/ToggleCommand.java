/*
 * Turns a player's scoreboard on or off by adding or removing that player in ScoreboardManager's
 * boards map. It acts on the sender itself or, with a permission, on another online player named
 * in the first argument. Nothing happens unless the sender is a player and the scoreboard feature
 * is enabled. Toggling only works in worlds whose names are keys in Main.worldConfig. Non-player
 * senders get no reply, and each path returns true.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ToggleCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] arguments) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.decodeString("")) && sender instanceof Player){

            // Checked first, so a disabled scoreboard reports its own message instead of any
            // toggle or world error.
            if (!ScoreboardManager.getInstance().isEnabled()){
                ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                return true;
            }

            if (arguments.length == 0) {
                if (Main.worldConfig.getConfig().contains(((Player) sender).getWorld().getName())) {
                    // Presence in boards decides the direction: a player whose UUID is already a
                    // key is switched off, and one without an entry is switched on.
                    if (ScoreboardManager.getInstance().boards.containsKey(((Player) sender).getUniqueId())) {
                        ScoreboardManager.getInstance().removeBoard(((Player)sender));
                        ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                        return true;
                    } else {
                        ScoreboardManager.getInstance().addBoard(((Player) sender));
                        ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                        return true;
                    }
                }
                ((Player) sender).sendMessage(ChatColor.RED +SDBPlayer.decodeString(""));
                return true;
            } else if (((Player) sender).hasPermission(nl.raltavio.api.SDBPlayer.H(""))) {
                Player discoveredPlayer = Bukkit.getPlayer(arguments[0]);

                // Bukkit.getPlayer only finds online players, so a null result means the name
                // matched nobody online.
                if (discoveredPlayer == null || !discoveredPlayer.isOnline()) {
                    ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                    return true;
                }

                // The world check uses the target's world, not the sender's, so an admin can
                // toggle a player in a listed world from anywhere.
                if (Main.worldConfig.getConfig().contains(discoveredPlayer.getWorld().getName())) {
                        if (ScoreboardManager.getInstance().boards.containsKey(discoveredPlayer.getUniqueId())) {
                            ScoreboardManager.getInstance().removeBoard(discoveredPlayer);
                            ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(discoveredPlayer, nl.raltavio.api.SDBPlayer.H("")));
                        } else {
                            ScoreboardManager.getInstance().addBoard(discoveredPlayer);
                            ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translateForSender(discoveredPlayer, SDBPlayer.decodeString("")));
                        }
                } else {
                    ((Player) sender).sendMessage(ChatColor.RED + nl.raltavio.api.SDBPlayer.H(""));
                }
            }
            return true;
        }
        return true;
    }

    @WhyDoYouSkid
    public ToggleCommand() {}

    @Override
    public void YouLikeToSkid() {}
}
