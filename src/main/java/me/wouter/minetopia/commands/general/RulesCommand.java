/*
 * Replies to the rules command with one translated message sent to any kind of sender. Other
 * command names get no reply, and the result is always true.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class RulesCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public RulesCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }
}
