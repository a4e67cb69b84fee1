/*
 * Answers a player's weather query. For a world listed in the world configuration, it sends that
 * world's stored value and the player's temperature from TemperatureUtil. It then sends one of
 * several messages, chosen by whether the world has a storm and, during a storm, whether the
 * player stands under open sky. Console senders and worlds missing from the configuration each get
 * a single reply instead. Every path returns true, so Bukkit never falls back to printing the
 * command usage.
 */
package me.wouter.minetopia.commands.world;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ChatUtils;
import me.wouter.minetopia.utils.player.TemperatureUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class WeatherCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public WeatherCommand() {
    }
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] arguments) {
        // Acts only when the invoked command's name matches the decoded name; any other command
        // routed here falls through to the final return true with no reply.
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {

            // Every step below casts the sender to Player, so non-players must be turned away
            // first.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                return true;
            }

            // The world's name is the lookup key. Its value is read from the name with a decoded
            // suffix appended, then has text replaced before being inserted into the message
            // template.
            if (Main.worldConfig.getConfig().contains(((Player) sender).getWorld().getName())) {
                String call = Main.worldConfig.getConfig().getString(((Player) sender).getWorld().getName() + API.decodeString("")).replaceAll(SDBPlayer.decodeString(""), API.decodeString(""));
                ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.decodeString("")).replaceAll(API.decodeString(""), call));
                ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.decodeString("")).replaceAll(API.decodeString(""), TemperatureUtil.getTemperature(((Player) sender)).toString()));
                // Clear weather sends two fixed messages and skips the shelter check.
                if (!((Player) sender).getWorld().hasStorm()) {

                    ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.decodeString("")));
                    ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(API.decodeString("")));
                    return true;

                } else {

                    ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.decodeString("")));

                    // Player stands above the highest block at their position, so under the open sky
                    if (((Player) sender).getLocation().getWorld().getHighestBlockAt(((Player) sender).getLocation()).getY() < ((Player) sender).getLocation().getBlockY()) {
                        ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(API.decodeString("")));
                    } else {
                        ((Player) sender).sendMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.decodeString("")));
                    }
                }
                return true;
            }
            ((Player) sender).sendMessage(ChatColor.RED + API.decodeString(""));
            return true;
        }
        return true;
    }

    @Override
    public void YouLikeToSkid() {}
}
