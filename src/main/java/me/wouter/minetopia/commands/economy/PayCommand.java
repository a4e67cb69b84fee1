/*
 * Handles a player-to-player money transfer. The sender must be a player, and the two arguments
 * must name an online recipient and a positive amount. An AccountList check on either party's
 * prefixed unique ID must not match, and the sender's balance must cover the amount. Only then
 * does it withdraw from the sender and deposit to the recipient through the shared Main.economy,
 * notify both players and write one line to Main.moneyLog. Every path returns true, so Bukkit
 * never prints the command's usage text itself.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PayCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public PayCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player p = (Player) sender;
            // Fewer than two arguments stops here; any arguments after the second are ignored.
            if (args.length < 2) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // Bukkit.getPlayer resolves only online players, so a name of someone offline yields
            // null and is rejected below.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            double amount;
            try {
                // Double.parseDouble accepts decimal and exponent forms, so "2.5" gives 2.5 and
                // "1e3" gives 1000.0.
                amount = Double.parseDouble(args[1]);
            } catch (NumberFormatException e) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // Zero and negative amounts are refused, so a transfer can never pull money from the
            // target toward the sender.
            if (amount <= 0) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // The transfer is blocked when AccountList.hasAccount matches either the sender's or
            // the target's unique ID with the same prefix.
            if (AccountList.hasAccount(SDBPlayer.H("") + p.getUniqueId()) || AccountList.hasAccount(SDBPlayer.H("") + target.getUniqueId())) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // The balance check comes before any withdrawal. With a balance of 40 and an amount of
            // 50, the player gets a message and nothing moves.
            if (Main.economy.getBalance(p) < amount) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // The same amount is taken from the sender and then given to the target.
            Main.economy.withdrawPlayer(p, amount);
            Main.economy.depositPlayer(target, amount);
            // Both messages fill two placeholders: the other player's name and the amount
            // formatted by the shared AccountUtils.moneyFormat.
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), target.getName())
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(amount)));
            target.sendMessage(MessageTranslator.translateForSender(target, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), p.getName())
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(amount)));
            // The log line joins sender name, formatted amount and target name with fixed
            // separators between them.
            Main.moneyLog.log(p.getName() + SDBPlayer.H("") + AccountUtils.moneyFormat.format(amount) + SDBPlayer.H("") + target.getName());
        }
        return true;
    }
}
