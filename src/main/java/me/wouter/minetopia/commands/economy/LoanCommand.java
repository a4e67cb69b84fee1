/*
 * Manages a per-player record made of a flag, an int amount and a date string, kept through
 * PlayerData, and can mirror changes into the balance held by Main.economy. With no arguments, or
 * for any sender lacking the permission, the caller sees their own record. Other argument shapes
 * are chosen by the first word and the argument count and tested in order; they list every flagged
 * player, show one player's record, clear a record, set a new amount with today's date, or pay
 * part of the amount off. PlayerData.init() follows each group of writes, and whether money moves
 * depends on config booleans read at that moment.
 */
package me.wouter.minetopia.commands.economy;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LoanCommand
implements CommandExecutor,Skidder{

	@WhyDoYouSkid
    @Override
    public boolean onCommand(final CommandSender sender,final Command command,final String label,final String[] args) {
        // Returning true rather than false means a mismatched name produces no usage text.
        if (!command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            return true;
        }
        // && binds tighter than ||, so this branch runs for a player with no arguments, or for any
        // sender without the permission whatever the arguments; such senders can only view their
        // own record.
        if (args.length == 0 && sender instanceof Player || !(sender.hasPermission(wouter.is.cool.SDBPlayer.H("")))) {
            final Player p = (Player)sender;
            // The amount is shown only while the flag is set; otherwise a message without an
            // amount is sent.
            if (PlayerData.getBoolean(p,SDBPlayer.H(""))) {
                final int amount = PlayerData.getInt(p,wouter.is.cool.SDBPlayer.H(""));
                final String formattedMoney;
                final DecimalFormat formatter = new DecimalFormat(SDBPlayer.H(""));
                formattedMoney = formatter.format(amount);
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""))
                		.replaceAll(SDBPlayer.H(""), formattedMoney)
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            }
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            return true;
        }
        if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            // The config is fetched on the main thread before the task starts, and the sender
            // captured here receives every line the async task sends.
            final FileConfiguration data = wouter.is.cool.config.ConfigFile.getInstance().getConfig();
            // Lists every stored player whose flag is set, together with their stored amount
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
				@Override
                public void run() {
                    // i counts the matches so that a single fallback message can be sent when no
                    // stored player qualifies.
                    int i = 0;
                    for (final String uuid : PlayerData.getKeys(false)) {
                        // The getString null check comes first, so keys without this entry are
                        // skipped before getBoolean is read.
                        if (data.getString(uuid + SDBPlayer.H("")) != null && data.getBoolean(uuid + SDBPlayer.H(""))) {
                            String name;
                            try {
                                // UUID.fromString throws for keys that are not UUIDs, so such keys
                                // still get a line, using the fallback name.
                                final OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
                                name = op.getName();
                            }
                            catch (Exception e) {
                                name = SDBPlayer.H("");
                            }
                            final String output = MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), name);
                            i++;
                            sender.sendMessage(output.replaceAll(SDBPlayer.H(""), String.valueOf(data.getInt(uuid + SDBPlayer.H("")))));
                        }
                    }
                    if (i == 0) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    }
                }
            });
        }
        else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // getOfflinePlayer by name works whether or not the player is online, so offline
            // players' records can be read and changed.
            final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            if (PlayerData.getBoolean(target, wouter.is.cool.SDBPlayer.H(""))) {
                final int fine = PlayerData.getInt(target, SDBPlayer.H(""));
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""))
                		.replaceAll(SDBPlayer.H(""), String.valueOf(fine))
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName()));
            }
            else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName()));
            }
        }
        else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // The amount is read before it is reset to 0, because the withdrawal further down
            // needs the old value.
            final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            final int fine = PlayerData.getInt(target, wouter.is.cool.SDBPlayer.H(""));
            PlayerData.setBoolean(target, SDBPlayer.H(""), false);
            PlayerData.setInt(target, wouter.is.cool.SDBPlayer.H(""), 0);
            PlayerData.setString(target, SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""));
            // init runs after the writes and before getString reads the date back into the
            // message.
            PlayerData.init();
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
            		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName())
            		.replaceAll(SDBPlayer.H(""), PlayerData.getString(target, wouter.is.cool.SDBPlayer.H(""))));
            // Only when this config boolean is true is the cleared amount taken from the target's
            // balance; otherwise only the record changes.
            if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                Main.economy.withdrawPlayer(target, fine);
            }
        }
        else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            final Date now = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(wouter.is.cool.SDBPlayer.H(""));
            int input;
            try {
                input = Integer.parseInt(args[2]);
            }
            catch (NumberFormatException ex) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The new amount replaces any earlier one rather than adding to it, and the date is
            // today's, formatted with the pattern above.
            PlayerData.setBoolean(target, wouter.is.cool.SDBPlayer.H(""), true);
            PlayerData.setInt(target, SDBPlayer.H(""), input);
            PlayerData.setString(target, wouter.is.cool.SDBPlayer.H(""), sdf.format(now));
            PlayerData.init();
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
            		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName())
            		.replaceAll(SDBPlayer.H(""), String.valueOf(input)));
            // When this config boolean is set, the same amount is also paid into the target's
            // balance.
            if (Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                Main.economy.depositPlayer(target, input);
            }
        }
        else if (args.length == 3 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
            int input;
            try {
                input = Integer.parseInt(args[2]);
            }
            catch (NumberFormatException ex) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            // Two checks run in order: the payment may not exceed the target's economy balance,
            // then it may not exceed the stored amount. For example, with 300 in the balance and
            // 500 stored, paying 400 fails the first check and paying 200 passes both.
            if (input > Main.economy.getBalance(target)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H(""))
                		.replaceAll(SDBPlayer.H(""), target.getName()));
                return true;
            }
            if (input > PlayerData.getInt(target, wouter.is.cool.SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName())
                		.replaceAll(SDBPlayer.H(""), String.valueOf(PlayerData.getInt(target, wouter.is.cool.SDBPlayer.H("")))));
            }
            else {
                // The stored amount drops by the payment, so 500 minus 200 leaves 300, and the
                // message reads the new value back after init.
                PlayerData.setInt(target, SDBPlayer.H(""), PlayerData.getInt(target, wouter.is.cool.SDBPlayer.H("")) - input);
                PlayerData.init();
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), target.getName())
                		.replaceAll(SDBPlayer.H(""), String.valueOf(input))
                		.replaceAll(wouter.is.cool.SDBPlayer.H(""), String.valueOf(PlayerData.getInt(target, SDBPlayer.H("")))));
                // The balance is withdrawn only when this config boolean is true; the record is
                // reduced either way.
                if (Main.plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    Main.economy.withdrawPlayer(target, input);
                }
                // A payment that brings the amount to exactly 0, such as 500 of 500, also resets
                // the flag, amount and date string, with the same calls the clear branch uses.
                if (PlayerData.getInt(target, wouter.is.cool.SDBPlayer.H("")) == 0) {
                    PlayerData.setBoolean(target, SDBPlayer.H(""), false);
                    PlayerData.setInt(target, wouter.is.cool.SDBPlayer.H(""), 0);
                    PlayerData.setString(target, SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""));
                    PlayerData.init();
                }
            }
        }
        else {
            // Any other argument shape, including a known first word with the wrong argument
            // count, gets this generic message.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }

	@Override
	public void YouLikeToSkid() {
	}
}
