/*
 * Opens the PlayerMenu for a player who runs the sell command, while a non-player sender gets a
 * translated message instead. The result is always true, so no usage text is shown.
 */
package me.wouter.minetopia.commands.economy;

import me.player.menu.PlayerMenu;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class SellCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public SellCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A command with any other name does nothing and still returns true.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The instanceof check above guarantees this cast succeeds.
            PlayerMenu.openMenu((Player) sender);
        }
        return true;
    }
}
