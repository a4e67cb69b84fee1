/*
 * Prints a player's money overview: the economy balance, the savings balance, and one line per
 * business-or-government account giving its name and balance, both read from Main.eventService's
 * config.
 */
package me.wouter.minetopia.commands.accounts;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountInfoCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public AccountInfoCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            OfflinePlayer target;
            if (args.length >= 1) {
                target = Bukkit.getOfflinePlayer(args[0]);
                // A named player must have joined before or be online now; otherwise the sender
                // gets a not-found message.
                if (target == null || (!target.hasPlayedBefore() && !target.isOnline())) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    return true;
                }
            } else if (sender instanceof Player) {
                target = (Player) sender;
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // String.valueOf prints "null" rather than throwing when the target has no known name;
            // every amount passes through AccountUtils.moneyFormat.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), String.valueOf(target.getName()))
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(Main.economy.getBalance(target))));
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(AccountUtils.getSavingsBalance(target))));
            // For each account id of type BEDRIJFENOVERHEID, the name and balance come from config
            // paths built as prefix, id and suffix. A missing balance reads as 0.0, and the name
            // is colorized before it is inserted.
            for (String account : AccountRegistry.getAccountsByType(target, RekeningType.BEDRIJFENOVERHEID)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replace(SDBPlayer.H(""), MessageUtils.colorize(String.valueOf(Main.eventService.getConfig().getString(SDBPlayer.H("") + account + SDBPlayer.H("")))))
                        .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(Main.eventService.getConfig().getDouble(SDBPlayer.H("") + account + SDBPlayer.H("")))));
            }
        }
        return true;
    }
}
