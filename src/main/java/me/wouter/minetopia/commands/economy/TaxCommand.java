/*
 * Takes money from a named player's balance on the sender's authority. The sender needs a
 * permission, and the two arguments must name a known player and a positive amount. The target
 * must also hold at least that amount. The withdrawal goes through the shared Main.economy, the
 * sender is told the name and formatted amount, and Main.moneyLog records sender, amount and
 * target. Unlike the pay command, the sender may be the console and the target may be offline.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class TaxCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public TaxCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // The permission check runs before any argument is read, so a sender without it never
            // reaches the name lookup.
            if (!sender.hasPermission(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            if (args.length < 2) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            // Bukkit.getOfflinePlayer returns an object even for names never seen, so a name that
            // has neither played before nor is online counts as unknown.
            if (target == null || (!target.hasPlayedBefore() && !target.isOnline())) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            double amount;
            try {
                // Double.parseDouble accepts forms such as "10", "2.5" or "1e2" (100.0).
                amount = Double.parseDouble(args[1]);
            } catch (NumberFormatException e) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            if (amount <= 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // A target holding 30 facing a charge of 50 is left untouched; there is no partial
            // collection.
            if (Main.economy.getBalance(target) < amount) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Main.economy.withdrawPlayer(target, amount);
            // The reply fills two placeholders with the target's name and the amount formatted by
            // AccountUtils.moneyFormat.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), target.getName())
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(amount)));
            Main.moneyLog.log(sender.getName() + SDBPlayer.H("") + AccountUtils.moneyFormat.format(amount) + SDBPlayer.H("") + target.getName());
        }
        return true;
    }
}
