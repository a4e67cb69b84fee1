/*
 * Toggles an on/off flag stored through PlayerData, either for a player named in the first
 * argument or for the sender, once a config switch allows it. The named form needs at least one
 * argument and a permission. Every other player sender toggles their own flag, and the console
 * only gets a message. Each toggle reads the flag, sends a translated message, writes the opposite
 * value, then calls PlayerData.init().
 */
package me.wouter.minetopia.commands.staff;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

@WhyDoYouSkid
public class VanishCommand implements CommandExecutor, Skidder
{
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Every command name other than this one skips the whole body and falls through to the
        // final return false.
        if(command.getName().equalsIgnoreCase(SDBPlayer.H(""))){
        // When the config switch is off the sender gets a message, and true is returned so Bukkit
        // shows no usage text.
        if(!Main.plugin.getConfig().getBoolean(API.decodeString("")))
        {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), SDBPlayer.H("")));
            return true;
        }
        // A sender who gives an argument but lacks the permission is not refused: the argument is
        // ignored and control drops to the self-toggle below.
        if(args.length >=1 && sender.hasPermission(API.decodeString("")))
        {
            // Bukkit.getPlayer matches online players only, so an offline or misspelled name gives
            // null and the message below.
            Player p = Bukkit.getPlayer(args[0]);
            if(p == null)
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The message is translated with the target p as context, not the sender, but it is
            // sent to the sender; the last replacement inserts the target's name.
            if(PlayerData.getBoolean(p, SDBPlayer.H("")))
            {
                sender.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")).replaceAll(SDBPlayer.H(""), API.decodeString("")).replaceAll(SDBPlayer.H(""), p.getName()));
                PlayerData.setBoolean(p,API.decodeString(""), false);
                // PlayerData.init() comes after the write in both branches here and in the self
                // branch below.
                PlayerData.init();
            }
            else
            {
                PlayerData.setBoolean(p, SDBPlayer.H(""), true);
                sender.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")).replaceAll(SDBPlayer.H(""), API.decodeString("")).replaceAll(SDBPlayer.H(""), p.getName()));
                PlayerData.init();
            }
            return true;
        }
        // Console senders can't hold a player flag, so they get the message in the else branch
        // instead.
        if(sender instanceof Player)
        {
            if(PlayerData.getBoolean((Player)sender, API.decodeString("")))
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), SDBPlayer.H("")));
                PlayerData.setBoolean((Player)sender, API.decodeString(""), false);
                PlayerData.init();
            }
            else
            {
                PlayerData.setBoolean((Player)sender, SDBPlayer.H(""), true);
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), API.decodeString("")));
                PlayerData.init();
            }
        }
        else
        {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        }
        // Every path that reaches here returns false, including a finished self-toggle, and Bukkit
        // answers false by sending the usage text registered for the command.
        return false;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public VanishCommand(){}
}
