/*
 * Handles one command name: a player gets a translated message and a new DecorMenu built for them,
 * while any other sender only gets a message.
 */
package me.wouter.minetopia.menus2;

import me.wouter.minetopia.help.DecorMenu;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

public class MenuCommand implements CommandExecutor
{
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings)
    {
        // The name is compared ignoring case; a command that does not match skips the whole body.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H("")))
        {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, API.decodeString("")));
                return true;
            }
            final Player p = (Player) commandSender;
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
            new DecorMenu(p);
        }
        return false;
    }
}
