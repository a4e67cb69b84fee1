/*
 * Replies with the time part of VariableManager.getDate(), formatted by
 * DateFormat.getTimeInstance() in the default style of the JVM's default locale and time zone.
 */
package me.wouter.minetopia.commands.world;

import java.text.DateFormat;

import me.wouter.minetopia.utils.player.VariableManager;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class TimeCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public TimeCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // replace swaps literal text, unlike the replaceAll calls elsewhere, so characters
            // such as $ in the formatted time are inserted as they are.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), DateFormat.getTimeInstance().format(VariableManager.getDate())));
        }
        return true;
    }
}
