/*
 * Clamps a level between 1 and the configured maximum, then builds a translated message with the
 * player's name and that level. The message is sent to the sender if one is given, and the level
 * and message are returned together.
 */
package me.wouter.minetopia.tabcomplete.commands3;

import java.util.AbstractMap;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LevelCheckCommand implements Skidder {

    @WhyDoYouSkid
    public LevelCheckCommand() {
    }

    @WhyDoYouSkid
    public static Map.Entry<Integer, String> getLevelResult(CommandSender sender, OfflinePlayer player, int level) {
        int maxLevel = Main.plugin.getConfig().getInt(SDBPlayer.H(""));
        // With a maximum of 100, 150 gives 100 and 0 gives 1; a maximum below 1 makes every result
        // 1.
        int result = Math.max(1, Math.min(level, maxLevel));
        String message = MessageTranslator.translate(SDBPlayer.H(""))
                .replace(SDBPlayer.H(""), String.valueOf(player.getName()))
                .replace(SDBPlayer.H(""), String.valueOf(result));
        // With a null sender, the message exists only in the returned entry.
        if (sender != null) {
            sender.sendMessage(message);
        }
        return new AbstractMap.SimpleEntry<Integer, String>(result, message);
    }

    @Override
    public void YouLikeToSkid() {
    }
}
