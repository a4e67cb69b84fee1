/*
 * Dumps one player's stored data to the sender, one translated line per entry. The data is read
 * from ConfigFile under the section named by that player's UUID. Scalar values are printed
 * directly, lists are joined into one string, and nested sections are expanded one level into key
 * and sub-key lines. Every path returns false, which makes Bukkit also show the command's usage
 * text from plugin.yml.
 */
package me.wouter.minetopia.commands.general.admin;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.ConfigFile;

@WhyDoYouSkid
public class DebugCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public DebugCommand() {

    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (args.length == 0) {
                // With no argument, only the usage text is sent, with the command name and a fixed
                // string filled in.
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            } else {
                OfflinePlayer target;
                // hasPlayedBefore filters out names that resolve to players the server has never
                // seen; those fall through to the not-found message at the end.
                if ((target = Bukkit.getOfflinePlayer(args[0])).hasPlayedBefore()) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                    // The player's data sits under a top-level section keyed by the UUID string.
                    // getKeys(false) returns only its direct children, so deeper levels are
                    // handled by the branches below.
                    ConfigurationSection section = ConfigFile.getInstance().getConfig().getConfigurationSection(target.getUniqueId().toString());
                    for (String key : section.getKeys(false)) {
                        Object obj;
                        // Integer, String, Boolean and Double values are printed through toString
                        // after a text replacement. Other scalar types, such as Long, match no
                        // branch and are skipped silently.
                        if ((obj = ConfigFile.getInstance().getConfig().get(target.getUniqueId() + SDBPlayer.H("") + key)) instanceof Integer || obj instanceof String || obj instanceof Boolean || obj instanceof Double) {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), key).replaceAll(SDBPlayer.H(""), obj.toString().replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))));
                        } else if (obj instanceof List || obj instanceof ArrayList) {
                            String joined = "";
                            // The list is re-read with getStringList, and each item is appended
                            // followed by a separator, so the joined text ends with a trailing
                            // separator.
                            for (String item : ConfigFile.getInstance().getConfig().getStringList(target.getUniqueId() + SDBPlayer.H("") + key)) {
                                joined += item + SDBPlayer.H("");
                            }
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), key).replaceAll(SDBPlayer.H(""), joined));
                        } else if (obj instanceof ConfigurationSection) {
                            // Sections are expanded one level only. A sub-key whose value is
                            // itself a section is printed through that section's toString rather
                            // than walked further.
                            for (String subKey : ConfigFile.getInstance().getConfig().getConfigurationSection(target.getUniqueId() + SDBPlayer.H("") + key).getKeys(false)) {
                                Object subValue = ConfigFile.getInstance().getConfig().get(target.getUniqueId() + SDBPlayer.H("") + key + SDBPlayer.H("") + subKey);
                                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), key + SDBPlayer.H("") + subKey.replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))).replaceAll(SDBPlayer.H(""), subValue.toString().replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))));
                            }
                        }
                    }
                    return false;
                }
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            }
        }
        return false;
    }

    @Override
    public void YouLikeToSkid() {}
}
