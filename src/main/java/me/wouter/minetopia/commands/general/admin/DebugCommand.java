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
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            } else {
                OfflinePlayer t;
                if ((t = Bukkit.getOfflinePlayer(args[0])).hasPlayedBefore()) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), t.getName()));
                    ConfigurationSection cs = ConfigFile.getInstance().getConfig().getConfigurationSection(t.getUniqueId().toString());
                    for (String s : cs.getKeys(false)) {
                        Object obj;
                        if ((obj = ConfigFile.getInstance().getConfig().get(t.getUniqueId() + SDBPlayer.H("") + s)) instanceof Integer || obj instanceof String || obj instanceof Boolean || obj instanceof Double) {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), s).replaceAll(SDBPlayer.H(""), obj.toString().replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))));
                        } else if (obj instanceof List || obj instanceof ArrayList) {
                            String o = "";
                            for (String q : ConfigFile.getInstance().getConfig().getStringList(t.getUniqueId() + SDBPlayer.H("") + s)) {
                                o += q + SDBPlayer.H("");
                            }
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), s).replaceAll(SDBPlayer.H(""), o));
                        } else if (obj instanceof ConfigurationSection) {
                            for (String r : ConfigFile.getInstance().getConfig().getConfigurationSection(t.getUniqueId() + SDBPlayer.H("") + s).getKeys(false)) {
                                Object obj2 = ConfigFile.getInstance().getConfig().get(t.getUniqueId() + SDBPlayer.H("") + s + SDBPlayer.H("") + r);
                                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), s + SDBPlayer.H("") + r.replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))).replaceAll(SDBPlayer.H(""), obj2.toString().replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))));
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
