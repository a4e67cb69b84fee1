/*
 * Handles two command names. The first only sends a translated message. The second, for a player
 * in a world listed by ConfigCache.getWorldNames, fills a template with two values from the plugin
 * config and two from Main.worldConfig. Non-players get a translated message, and players in other
 * worlds get plain red text.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class StackCommand
implements CommandExecutor,Skidder {

	@WhyDoYouSkid
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, final String label, final String[] args) {
		if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
			sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
		} else if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H("")));
				return true;
			}
			Player p = (Player) sender;
			// The world list is checked before any config lookup, so worlds outside it never reach
			// the worldConfig keys.
			if (!ConfigCache.getWorldNames().contains(p.getWorld().getName())) {
				p.sendMessage(ChatColor.RED + SDBPlayer.H(""));
				return true;
			}
			// Each replaceAll treats its first argument as a regex and its second as a replacement
			// pattern, so config values pass through that syntax. The last step uses literal
			// replace.
			sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H(""))
					.replaceAll(SDBPlayer.H(""), Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")))
					.replaceAll(SDBPlayer.H(""), Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")))

					.replaceAll(SDBPlayer.H(""), Main.worldConfig.getConfig().getString(p.getWorld().getName()+nl.raltavio.api.SDBPlayer.H("")))
					.replaceAll(SDBPlayer.H(""), Main.worldConfig.getConfig().getString(p.getWorld().getName()+nl.raltavio.api.SDBPlayer.H("")))
					.replace(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H("")));
			return true;
		}
		return true;
	}

	@Override
	public void YouLikeToSkid() {
	}

}
