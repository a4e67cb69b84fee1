/*
 * Replaces marker-delimited placeholders in a text with values from a PluginHook, scanning from
 * left to right. The other methods are aliases of that replacement or of the current date, plus a
 * read of one stored player string.
 */
package me.wouter.minetopia.utils.player;

import java.util.Date;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.setup.hooks.PluginHook;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Fills the plug-in's placeholders in a text: every identifier between two markers
 * that the placeholder hook knows is replaced by its value
 */
@WhyDoYouSkid
public class VariableManager implements Skidder {

    @WhyDoYouSkid
    public VariableManager() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static String replaceVariables(CommandSender sender, String text, String fallback) {
        if (text == null || !(sender instanceof Player)) {
            return text;
        }
        String marker = SDBPlayer.H("");
        // An empty marker would match at every index and the scan would never advance, so the text
        // is returned untouched.
        if (marker.isEmpty()) {
            return text;
        }
        PluginHook hook = new PluginHook(Main.plugin);
        StringBuilder result = new StringBuilder();
        int from = 0;
        while (true) {
            int start = text.indexOf(marker, from);
            int end = start < 0 ? -1 : text.indexOf(marker, start + marker.length());
            // A missing opening or closing marker ends the scan; the rest of the text is copied as
            // it is.
            if (end < 0) {
                result.append(text.substring(from));
                return result.toString();
            }
            String value = hook.resolvePlaceholder((Player) sender, text.substring(start + marker.length(), end));
            // An unknown identifier keeps the text up to the closing marker and restarts there, so
            // that marker can open the next placeholder. For example, with marker M, the text
            // MxMyM where only y resolves to 5 becomes Mx5.
            if (value == null) {
                result.append(text, from, end);
                from = end;
            } else {
                result.append(text, from, start).append(value);
                from = end + marker.length();
            }
        }
    }

    @WhyDoYouSkid
    public static String replacePlaceholders(Player player, String text, String fallback) {
        return replaceVariables(player, text, fallback);
    }

    @WhyDoYouSkid
    public static String getValue(Player player, String text, String fallback) {
        return replaceVariables(player, text, fallback);
    }

    @WhyDoYouSkid
    public static Date now() {
        return new Date();
    }

    @WhyDoYouSkid
    public static Date getDate() {
        return now();
    }

    @WhyDoYouSkid
    public static String getVariable(Player player) {
        return PlayerData.getString(player, SDBPlayer.H(""));
    }
}
