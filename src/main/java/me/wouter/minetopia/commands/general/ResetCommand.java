/*
 * Opens PlayerReset's large menu so a permitted player can act on a named target. The checks run
 * in a fixed order: permission, then player sender, then at least one argument, then whether the
 * target has played before or is online. Each failure sends its own translated message and stops.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.utils.playerreset.PlayerReset;
import me.wouter.minetopia.utils.text.MessageTranslator;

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
public class ResetCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ResetCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!sender.hasPermission(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            if (args.length < 1) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            // Bukkit.getOfflinePlayer returns an object even for names never seen, so this test is
            // what rejects unknown names.
            if (target == null || (!target.hasPlayedBefore() && !target.isOnline())) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // A new PlayerReset is made on every call, and the target passed in may be offline.
            new PlayerReset().openLargeMenu((Player) sender, target);
        }
        return true;
    }
}
