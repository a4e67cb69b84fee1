/*
 * Toggles a boolean PlayerData flag, for a named online player when the sender has a permission or
 * otherwise for the sender. A config switch can turn the feature off. Each toggle reads the flag,
 * sends a translated message, writes the opposite value and then calls PlayerData.init(). Like the
 * other toggle commands, a non-player sender without the targeted form only receives a message.
 */
package me.wouter.minetopia.commands.staff.tools;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class LogCommand implements CommandExecutor, Skidder{

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Other command names return false at once, before the config switch is read.
        if(!command.getName().equalsIgnoreCase(SDBPlayer.H("")))
            return false;
        // With the config switch off, the reply is sent and true is returned, so no usage text
        // follows.
        if(!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            return true;
        }
        // An argument without the permission skips this block entirely and falls to the
        // self-toggle below.
        if (args.length >= 1) {
            if (commandSender.hasPermission(SDBPlayer.H(""))) {
                // Only online players are found, and null leads to the not-found message and
                // return true.
                Player player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                    return true;
                }
                // The reply is translated in the target player's context and sent to the sender.
                // The last replacement inserts the target's name.
                if (PlayerData.getBoolean(player, SDBPlayer.H(""))) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), player.getName()));
                    PlayerData.setBoolean(player, SDBPlayer.H(""), false);
                    // PlayerData.init() runs only after the new value has been written, in each of
                    // the four toggle branches.
                    PlayerData.init();
                } else {
                    PlayerData.setBoolean(player, SDBPlayer.H(""), true);
                    commandSender.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))
                                    .replaceAll(SDBPlayer.H(""), player.getName()));
                    PlayerData.init();
                }
                return true;
            }
        }
        // The self-toggle is reached both with no arguments and with an argument the sender has no
        // permission for.
        if (commandSender instanceof Player) {
            if (PlayerData.getBoolean((Player) commandSender, SDBPlayer.H(""))) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                PlayerData.setBoolean((Player) commandSender, SDBPlayer.H(""), false);
                PlayerData.init();
            } else {
                PlayerData.setBoolean((Player) commandSender, SDBPlayer.H(""), true);
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                PlayerData.init();
            }
        } else {
            // Console senders have no flag of their own, so they get a message only.
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
        }
        // Both the self-toggle and the console reply end with false, which makes Bukkit also send
        // the command's registered usage text.
        return false;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public LogCommand() {}
}
