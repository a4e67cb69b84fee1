/*
 * Handles a money command that also notifies the receiver: with no arguments a player sees their
 * own amount, a permitted single word prints usage, a word plus a name shows another player's
 * stored amount, and a word, name and amount adds to or takes from that player when the sender
 * holds the checked permission. Current amounts for the own view, adding and taking come from
 * PlayerPlaceholders.getLevelValue, while the name lookup reads PlayerData.getInt directly; new
 * amounts are written with PlayerData.setInt followed by PlayerData.init. After an add, an online
 * target gets a message when a config boolean is true.
 */
package me.wouter.minetopia.commands.money;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class MoneyNotifyCommand extends BukkitCommand implements Skidder {

	/**
	 * Holds the constructor's name so usage replies show it instead of the alias typed.
	 */
	@WhyDoYouSkid
	String commandName;

	@Override
	public void YouLikeToSkid() {}

	@WhyDoYouSkid
	public MoneyNotifyCommand(String commandName) {
		super(commandName);
		this.commandName = commandName;
		description = SDBPlayer.H("") + commandName + API.decodeString("");
		usageMessage = SDBPlayer.H("") + commandName + API.decodeString("");

		//Add aliases from the config
		List<String> aliases = new ArrayList<>();
		// Aliases come from a config string list with a fixed substring stripped from each; a
		// missing list leaves none.
		for (String alias : Main.plugin.getConfig().getStringList(SDBPlayer.H(""))) {
			aliases.add(alias.replace(API.decodeString(""), ""));
		}
		setAliases(aliases);
	}

	@WhyDoYouSkid
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// The command itself is counted, so no arguments gives 1 and a word, name and amount gives
		// 4.
		int argCount = args.length + 1; //Counts the command itself as well

		if (argCount == 1) { //No arguments
			// Without a player sender nothing is shown, but true is still returned.
			if (sender instanceof Player) {
				Player player = (Player)sender;
				int value = PlayerPlaceholders.getLevelValue(player);

				sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
						.replaceAll(API.decodeString(""), (value + "")));
			}
			return true;

		} else if (argCount == 2 && args[0].equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.decodeString(""))) { //One argument
			sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
					.replaceAll(API.decodeString(""), SDBPlayer.H("") + this.commandName)
					.replaceAll(API.decodeString(""), SDBPlayer.H("") + this.commandName));
			return true;

		} else if (argCount == 3 && args[0].equalsIgnoreCase(API.decodeString(""))) { //Subcommand and player name
			// Looked up by name, so an offline player's stored amount can be shown.
			OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]); //Getting the player

			//Getting the stored amount
			int value = PlayerData.getInt(p, SDBPlayer.H(""));

			//Sending the result
			sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
					.replaceAll(SDBPlayer.H(""), p.getName()) //Replace the player name
					.replaceAll(API.decodeString(""), value+"")); //Replace the amount of money

			return true;

		} else if (argCount == 4 && args[0].equalsIgnoreCase(SDBPlayer.H(""))  && sender.hasPermission(API.decodeString(""))) { //Adding an amount to a player
			int moneyToAdd = 0;

			//Trying to fetch the amount
			try {
				// A parse failure, such as letters or a number past the int range, reports an
				// error and returns before any lookup or write.
				moneyToAdd = Integer.parseInt(args[2]);
			} catch (Exception e) {
				sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
				return true;
			}

			OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]); //Getting the player

			sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
					.replaceAll(SDBPlayer.H(""), moneyToAdd + "")
					.replaceAll(API.decodeString(""), p.getName()));

			//Storing the new amount
			PlayerData.setInt(p, SDBPlayer.H(""), PlayerPlaceholders.getLevelValue(p) + moneyToAdd);
			// Follows the write, as it does in the take branch.
			PlayerData.init();

			//Notify the player if they are online and notifications are enabled
			if (p != null) {
				// The target is told only when online and when the config flag read here is true;
				// the added amount fills both placeholders.
				if(p.isOnline() && Main.plugin.getConfig().getBoolean(API.decodeString(""))) ((Player) p).sendMessage(MessageTranslator.translateForSender(((Player) p), SDBPlayer.H(""))
						.replaceAll(API.decodeString(""), moneyToAdd + "")
						.replaceAll(SDBPlayer.H(""), moneyToAdd + ""));
			}
		} else if (argCount == 4 && args[0].equalsIgnoreCase(API.decodeString(""))  && sender.hasPermission(SDBPlayer.H(""))) { //Taking an amount from a player
			int moneyToTake = 0;

			//Trying to fetch the amount
			try {
				moneyToTake = Integer.parseInt(args[2]);
			} catch (Exception e) {
				sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
				return true;
			}

			OfflinePlayer p = Bukkit.getOfflinePlayer(args[1]); //Getting the player

			// With a level value of 80, taking 50 gives -30 and is allowed, taking 80 gives 0 and
			// is allowed, and taking 100 gives 20 and is refused.
			int moneyDiff = moneyToTake - PlayerPlaceholders.getLevelValue(p);
			if (!(moneyDiff > 0)) {

				sender.sendMessage(MessageTranslator.translateForSender(sender,SDBPlayer.H(""))
						.replaceAll(API.decodeString(""), moneyToTake + "")
						.replaceAll(SDBPlayer.H(""), p.getName()));

				//Storing the new amount
				PlayerData.setInt(p, API.decodeString(""),PlayerPlaceholders.getLevelValue(p) + -moneyToTake);

				PlayerData.init();
			} else {
				// Refusal for a request larger than the current amount; nothing is stored.
				sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
			}
		} else { //Any other usage
			// Reached for any unmatched count, word or missing permission, and replies with usage
			// built from commandName.
			sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
					.replaceAll(SDBPlayer.H(""), API.decodeString("") + this.commandName)
					.replaceAll(SDBPlayer.H(""), API.decodeString("") + this.commandName));

			return true;
		}
		// Successful add and take paths end here, so the method returns true on every path.
		return true;
	}
}
