/*
 * Manages named entries in the shared ExtraConfig store, each a top-level key with an integer and
 * a list of player UUID strings under sub-paths. onCommand checks the command name and a boolean
 * plugin config flag, then dispatches on the first argument. Each branch that changes the store
 * calls dataStore.save() right after setting values. Membership changes are also written to
 * PlayerData for the affected offline players.
 */
package me.wouter.minetopia.commands;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;
import wouter.is.cool.config.ExtraConfig;

@WhyDoYouSkid
public class DataEntryCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public DataEntryCommand() {

    }

    /**
     * This is a static singleton, so every branch reads and writes the same loaded config and must
     * call save() to persist changes.
     */
    @WhyDoYouSkid
    public static ExtraConfig dataStore = ExtraConfig.getInstance();

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(wouter.is.cool.API.decodeString(""))) {
            // When the plugin config flag is false, the sender only gets a message and no argument
            // is examined.
            if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                return true;
            }
            
            // Each top-level key is sent as one line, with placeholders replaced by the key, its
            // integer and the size of its string list. An empty store sends nothing.
            if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                for(String s : dataStore.getConfig().getKeys(false))
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")).replaceAll(SDBPlayer.H(""), s).replaceAll(wouter.is.cool.API.decodeString(""), dataStore.getConfig().getInt(s + SDBPlayer.H("")) + "").replaceAll(wouter.is.cool.API.decodeString(""), dataStore.getConfig().getStringList(s + SDBPlayer.H("")).size() + ""));
                return true;
            }
            else if(args.length <= 1){
                sendHelp(sender);
                return true;
            }
            else if(args[0].equalsIgnoreCase(wouter.is.cool.API.decodeString(""))){
                // An existing key is refused. Otherwise the integer is seeded with 20 and an empty
                // string is set at a second sub-path, so the key passes later contains checks.
                if(dataStore.getConfig().contains(args[1]))
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                else{
                    dataStore.getConfig().set(args[1] + wouter.is.cool.API.decodeString(""), 20);
                    dataStore.getConfig().set(args[1] + SDBPlayer.H(""), "");
                    dataStore.save();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                }
            }
            else if(args[0].equalsIgnoreCase(SDBPlayer.H(""))){
                // Each stored UUID gets a PlayerData value before setting the key to null removes
                // the whole section. A malformed UUID string makes UUID.fromString throw, which
                // leaves the section in place.
                if(dataStore.getConfig().contains(args[1])){
                    for(String s : dataStore.getConfig().getStringList(args[1] + SDBPlayer.H(""))){
                        PlayerData.setString(Bukkit.getOfflinePlayer(UUID.fromString(s)), wouter.is.cool.API.decodeString(""), SDBPlayer.H(""));
                    }
                    dataStore.getConfig().set(args[1], null);
                    dataStore.save();

                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                    return true;
                }
                else{
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                }
            }
            else if(args[0].equalsIgnoreCase(SDBPlayer.H(""))){
                if(args.length >= 3){
                    if(!dataStore.getConfig().contains(args[1]))
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                    else{
                        // Integer.valueOf throws NumberFormatException for text such as "abc", so
                        // only numeric values reach the store.
                        dataStore.getConfig().set(args[1] + SDBPlayer.H(""), Integer.valueOf(args[2]));
                        dataStore.save();
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                    }
                }
                else
                    sendHelp(sender);
            }
            else if(args[0].equalsIgnoreCase(SDBPlayer.H(""))){
                if(args.length >= 3){
                    if(!dataStore.getConfig().contains(args[2]))
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")));
                    else{
                        // The list is read, extended and written back whole. There is no duplicate
                        // check, so adding the same player twice stores the UUID twice.
                        List<String> strings = dataStore.getConfig().getStringList(args[2] + SDBPlayer.H(""));
                        strings.add(Bukkit.getOfflinePlayer(args[1]).getUniqueId().toString());
                        dataStore.getConfig().set(args[2] + wouter.is.cool.API.decodeString(""), strings);
                        dataStore.save();
                        PlayerData.setString(Bukkit.getOfflinePlayer(args[1]), SDBPlayer.H(""), args[2]);
                        sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.API.decodeString("")).replaceAll(SDBPlayer.H(""), args[1]).replaceAll(wouter.is.cool.API.decodeString(""), args[2]));
                    }
                }
                else
                    sendHelp(sender);
            }else
                sendHelp(sender);
        }
        // This always returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    @WhyDoYouSkid
    public void sendHelp(CommandSender sender){
        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
    }

    @Override
    public void YouLikeToSkid() {

    }
}
