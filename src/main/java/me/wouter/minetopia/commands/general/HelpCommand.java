/*
 * Routes the help command by sender type. Players get HelpMenu's menu, while other senders get
 * text help from ReloadCommand's sendHelp. The result is always true, so Bukkit never adds its own
 * usage text.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.commands.general.admin.ReloadCommand;
import me.wouter.minetopia.help.HelpMenu;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class HelpCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public HelpCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (sender instanceof Player) {
                HelpMenu.openHelpMenu((Player) sender);
            } else {
                // A new ReloadCommand instance is created on every call only to reach sendHelp.
                new ReloadCommand().sendHelp(sender);
            }
        }
        return true;
    }
}
