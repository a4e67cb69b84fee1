package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerCommandHelper;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class NameCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public NameCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // Check if there are no param
            if (args.length == 0) {

                // Send the default response
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;

            } else if (args.length == 1) {

                // Use the value from the config
                PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));

            } else if (args.length >= 2) {

                // Check the second argument
                if (args[1].equalsIgnoreCase(SDBPlayer.H(""))) {

                    // Use the value from the config
                    PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));

                } else {

                    // Join the remaining arguments
                    String joined = "";

                    // Iterate through the arguments
                    for (int i = 1; i < args.length; i++) {

                        // Add all the args
                        joined = joined + SDBPlayer.H("") + args[i];
                    }

                    // Drop the first character
                    String value = joined.substring(1, joined.length());

                    // Store the value
                    PlayerCommandHelper.setOfflineValue(sender, args[0], SDBPlayer.H(""), value);
                }
            }
        }
        return true;
    }
}
