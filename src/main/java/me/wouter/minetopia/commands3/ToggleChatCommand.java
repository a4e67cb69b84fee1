/*
 * Handles a player chat command in three ways. With no arguments, it adds or removes the sender's
 * UUID in a shared static list. With a first argument matching a keyword, it flips a PlayerData
 * boolean, replies, and calls PlayerData.init(). Otherwise it joins the arguments and hands them
 * to broadcast. broadcast fills a translated template with placeholders, variables and the
 * message, logs it once, and sends it to online players who pass both a permission check and a
 * PlayerData flag.
 */
package me.wouter.minetopia.commands3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.player.VariableManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ToggleChatCommand implements CommandExecutor, Skidder {

    /**
     * Shared by every instance and kept only in memory, so entries last until toggled off or the
     * server stops.
     */
    @WhyDoYouSkid
    public static List<UUID> toggledPlayers = new ArrayList<>();

    @WhyDoYouSkid
    public ToggleChatCommand() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // Console senders get a translated reply, and true is returned so Bukkit shows no
            // usage text.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                return true;
            }

            Player player = (Player) sender;
            if (args.length == 0) {

                // A UUID's presence means the toggle is on, so each call flips it.
                if (toggledPlayers.contains(player.getUniqueId())) {
                    toggledPlayers.remove(player.getUniqueId());
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                } else {
                    toggledPlayers.add(player.getUniqueId());
                    player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
                }

            } else {

                if (args[0].equalsIgnoreCase(SDBPlayer.H("")) && sender instanceof Player) {

                    if (PlayerData.getBoolean(player, wouter.is.cool.SDBPlayer.H(""))) {
                        PlayerData.setBoolean(player, SDBPlayer.H(""), false);
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    } else {
                        PlayerData.setBoolean(player, SDBPlayer.H(""), true);
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    }

                    PlayerData.init();

                    return true;
                }

                String message = "";

                // Each argument is followed by the separator, so ["hi","all"] yields "hi",
                // separator, "all", separator, with a trailing separator.
                for (int i = 0; i < args.length; i++) {
                    message += args[i] + SDBPlayer.H("");
                }

                ToggleChatCommand.broadcast(player, message);
            }
        }
        return true;
    }
    @WhyDoYouSkid
    public static void broadcast(Player sender, String message) {

        String msg = MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""));

        msg = PlayerUtils.replacePlaceholders(sender, msg);

        msg = VariableManager.replaceVariables(sender, msg, "");

        // quoteReplacement keeps player text literal; without it, a message such as "costs $5"
        // would be read as a group reference and throw.
        msg = msg.replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(message));

        // Logged once, even when no player receives it.
        Main.chatLog.log(msg);

        for (Player player : Bukkit.getOnlinePlayers()) {

            // Both the permission and the flag must hold for a player to receive the line.
            if (player.hasPermission(wouter.is.cool.SDBPlayer.H(""))) {
                if (PlayerData.getBoolean(player, SDBPlayer.H(""))) {
                    player.sendMessage(msg);
                }
            }
        }
    }
}
