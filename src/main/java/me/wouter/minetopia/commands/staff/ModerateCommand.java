/*
 * Staff command with three forms. Two arguments remove a player's entry from the shared
 * PlayerKickManager.kicks map, keyed by UUID. One argument switches a boolean in the plugin config
 * on or off, depending on which of two words it is, and saves the config to disk at once. Any
 * other argument shape gets a usage message. The command name itself is not compared, so whatever
 * command this executor is registered under gets this handling.
 */
package me.wouter.minetopia.commands.staff;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.player.PlayerKickManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ModerateCommand implements CommandExecutor, Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // getOfflinePlayer resolves any name, so it is hasPlayedBefore that turns away names
            // which never joined this server.
            final OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
            if(player == null || !player.hasPlayedBefore()) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, API.decodeString("")));
                return true;
            }

            // Nothing is removed when the UUID has no entry; the sender is told so, with the
            // player's name filled in.
            if(!PlayerKickManager.kicks.containsKey(player.getUniqueId())) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), player.getName()));
                return true;
            }
            // Removing the UUID key drops whatever PlayerKickManager stored for this player; the
            // confirmation names the player.
            PlayerKickManager.kicks.remove(player.getUniqueId());
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                    .replaceAll(API.decodeString(""), player.getName()));
        } else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, API.decodeString("")));
            // The flag is set and saveConfig is called right away, so the new value is on disk and
            // survives a restart.
            Main.plugin.getConfig().set(SDBPlayer.H(""), true);
            Main.plugin.saveConfig();
        } else if(args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
            // Same config key handling as above, but stores false.
            Main.plugin.getConfig().set(API.decodeString(""), false);
            Main.plugin.saveConfig();
        } else {
            // Any argument count or word not matched above lands here.
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
        }
        return true;
    }

    @WhyDoYouSkid
    public ModerateCommand() {}
}
