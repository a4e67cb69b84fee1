/*
 * Teleports a player to the spawn location of the world they are currently in and confirms it,
 * while a console sender only gets a message. The method returns true for every command name.
 */
package me.wouter.minetopia.commands.world;

import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class SpawnCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public SpawnCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player p = (Player) sender;
            // getSpawnLocation belongs to the player's current world, so players in different
            // worlds go to different spawns.
            p.teleport(p.getWorld().getSpawnLocation());
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
        }
        // True even for command names that didn't match, so Bukkit never shows usage text from
        // here.
        return true;
    }
}
