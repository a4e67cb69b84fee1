/*
 * Sets or raises a stored whole number for an offline player named in the arguments, but only
 * while a config switch is on; both sub-commands go through PlayerCommandHelper.setOfflineNumber.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class BalanceCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public BalanceCommand() {

    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            } else if (args.length <= 2) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                sender.sendMessage(SDBPlayer.H("") + MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            }
            int i = 0;
            try {
                // The amount is parsed before the sub-command is checked, so a non-number fails
                // for both sub-commands.
                i = Integer.parseInt(args[2]);
            } catch (Exception ex) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // Only exactly three arguments are acted on; with four or more the amount is parsed
            // but nothing happens.
            if (args.length == 3) {
                if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    PlayerCommandHelper.setOfflineNumber(sender, args[1], SDBPlayer.H(""), i);
                    return true;
                }
                if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    // Passes the current value plus the amount: a stored 40 plus 15 gives 55, and
                    // an amount of -50 takes 40 to -10.
                    PlayerCommandHelper.setOfflineNumber(sender, args[1], SDBPlayer.H(""), me.wouter.minetopia.utils.text.PlayerData.getInt(Bukkit.getOfflinePlayer(args[1]), SDBPlayer.H("")) + i);
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void YouLikeToSkid() {

    }
}
