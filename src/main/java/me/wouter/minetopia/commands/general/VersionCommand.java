/*
 * Shows the plugin version. A player sender gets the basic version menu. The console gets a
 * translated message whose placeholder is replaced by the version from the plugin description.
 * Always returns true.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.help.VersionMenu;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class VersionCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public VersionCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (sender instanceof Player) {
                VersionMenu.openBasicMenu((Player) sender);
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replace(SDBPlayer.H(""), Main.plugin.getDescription().getVersion()));
            }
        }
        return true;
    }
}
