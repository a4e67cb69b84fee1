/*
 * Lets a player open another online player's ender chest by name, as long as both are in the same
 * world and within a distance set in config. onCommand finds the target and rejects a missing or
 * self target. It then checks range, opens the target's ender chest and records the viewer-target
 * pair in two static maps on PlayerMenuCommand.
 */
package me.wouter.minetopia.command;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.playermenu.PlayerMenuCommand;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class EnderChestCommand
implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender pSender, Command command, String label, String[] args) {
        Player p;
        // Senders that are not players, and commands whose name does not match, fall through to
        // return true with no message.
        if (command.getName().equalsIgnoreCase(API.decode("")) && pSender instanceof Player) {
            if (args.length == 0) {
                pSender.sendMessage(MessageTranslator.translateForSender(pSender, API.decode("")).replaceAll(API.decode(""), command.getName()).replaceAll(API.decode(""), API.decode("")));
            } else {
                p = (Player)pSender;
                // Bukkit.getPlayer finds only online players, so null covers both unknown and
                // offline names.
                Player wanted = Bukkit.getPlayer(args[0]);
                if (wanted == null) {
                    p.sendMessage(MessageTranslator.translateForSender(pSender, API.decode("")));
                    return true;
                }
                if (p.getName().equals(wanted.getName())) {
                    p.sendMessage(MessageTranslator.translateForSender(pSender, API.decode("")));
                    return true;
                }
                // only within the configured range and in the same world
                if (!p.getWorld().getName().equals(wanted.getWorld().getName()) || p.getLocation().distance(wanted.getLocation()) > Main.plugin.getConfig().getInt(API.decode(""))) {
                    p.sendMessage(MessageTranslator.translate(API.decode("")).replaceAll(API.decode(""), wanted.getName()));
                    return true;
                }
                p.openInventory(wanted.getEnderChest());
                PlayerMenuCommand.menuTargets.put(p, wanted);
                PlayerMenuCommand.menuViewers.put(p, wanted);
            }
        }
        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public EnderChestCommand() {
    }
}
