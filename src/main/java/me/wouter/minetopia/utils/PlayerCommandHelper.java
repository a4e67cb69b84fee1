/*
 * Sets a stored value for a player looked up by name, whether or not that player is online. Each
 * setter sends a confirmation to the sender, writes through PlayerData and reloads. It then
 * refreshes an online target and writes a line to Main.dataLog. setOfflineValue stores text after
 * colorizing it and runs extra steps for certain keys; setOfflineNumber stores an integer.
 */
package me.wouter.minetopia.utils;

import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.phone.PlayerUuidStore;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerUtils;

import nl.raltavio.api.API;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerCommandHelper implements Skidder {

    @WhyDoYouSkid
    public static void setOfflineValue(CommandSender sender, String targetName, String key, String rawValue) {
        // The lookup is by name; below, the result is cast to Player only after isOnline() returns
        // true.
        OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);
        // The stored value has converted colour codes, while the message, the name list, the UUID
        // entry and the log all use rawValue.
        String coloredValue = MessageUtils.colorize(rawValue);
        // This match is case-sensitive, unlike the case-insensitive key checks below.
        String displayValue = key.equals(SDBPlayer.H("")) ? nl.raltavio.api.SDBPlayer.H("") + rawValue : rawValue;
        // The confirmation is sent before the data is written. Only displayValue goes through
        // quoteReplacement, because replaceAll treats '$' and '\' in a replacement as group
        // references and escapes.
        sender.sendMessage(
                MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), key.toLowerCase())
                        .replaceAll(SDBPlayer.H(""), target.getName())
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), Matcher.quoteReplacement(displayValue))
        );
        PlayerData.setString(target, key, coloredValue);
        PlayerData.reload();
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            // Reads the current list, appends the raw value and writes the whole list back, so
            // earlier entries are kept and a repeated value is added again.
            List<String> names = PlayerData.getStringList(target, nl.raltavio.api.SDBPlayer.H(""));
            names.add(rawValue);
            PlayerData.setStringList(target, SDBPlayer.H(""), names);
            PlayerData.reload();
        }
        if (key.equalsIgnoreCase(nl.raltavio.api.SDBPlayer.H(""))) {
            PlayerUuidStore.saveUuidEntry(target, rawValue);
        }
        // Only an online target gets its player state and scoreboard refreshed here.
        if (target.isOnline()) {
            PlayerUtils.update((Player) target, false);
            API.updateScoreboard((Player) target);
        }
        // The log line holds the sender name, the key, the target name as typed and the raw value,
        // joined by fixed separators.
        Main.dataLog.log(sender.getName() + SDBPlayer.H("") + key + nl.raltavio.api.SDBPlayer.H("") + targetName + SDBPlayer.H("") + rawValue);
    }

    @WhyDoYouSkid
    public PlayerCommandHelper() {
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static void setOfflineNumber(CommandSender sender, String targetName, String key, int amount) {
        OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);
        sender.sendMessage(
                MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), key.toLowerCase().replaceAll(SDBPlayer.H(""), ""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), target.getName())
                        .replaceAll(SDBPlayer.H(""), String.valueOf(amount))
        );
        // Stored as an int, with no colour handling and no key-specific side effects, unlike
        // setOfflineValue.
        PlayerData.setInt(target, key, amount);
        PlayerData.reload();
        if (target.isOnline()) {
            PlayerUtils.update((Player) target, false);
            API.updateScoreboard((Player) target);
        }
        Main.dataLog.log(sender.getName() + nl.raltavio.api.SDBPlayer.H("") + key + SDBPlayer.H("") + targetName + nl.raltavio.api.SDBPlayer.H("") + amount);
    }
}
