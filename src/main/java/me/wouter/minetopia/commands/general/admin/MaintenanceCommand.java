/*
 * Lets a permitted sender run CleanupService.cleanUp, then sends a completion message. Senders
 * without the permission get a translated refusal and nothing runs. Always returns true.
 */
package me.wouter.minetopia.commands.general.admin;

import me.wouter.minetopia.utils.extras.maintenance.CleanupService;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class MaintenanceCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public MaintenanceCommand() {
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
            CleanupService.cleanUp();
            // Sent only after cleanUp returns, so an exception from it leaves the sender without
            // this message.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }
}
