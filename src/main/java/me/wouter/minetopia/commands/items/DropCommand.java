/*
 * Handles one command: a player sender gets an empty 27-slot (three-row) chest inventory with a
 * translated title, followed by a translated chat message, while any other sender only gets a
 * message. Every path returns true, so Bukkit never follows up with the command's usage text.
 */
package me.wouter.minetopia.commands.items;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class DropCommand implements CommandExecutor, Skidder
{
    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public DropCommand(){}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // The name check makes the method do nothing for any other command this executor might be
        // registered for.
        if(command.getName().equalsIgnoreCase(SDBPlayer.H("")))
        {
            if (sender instanceof Player)
            {
                ((Player)sender).openInventory(Bukkit.createInventory(null, 27, MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
                // The inventory is opened before the message is sent, so the player sees the
                // message with the menu already on screen.
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            }
            else
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
            }
        }
        return true;
    }
}
