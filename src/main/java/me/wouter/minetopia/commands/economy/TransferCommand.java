/*
 * Moves money from a player's own balance into a business or government account the player is
 * listed on. The account name and amount come from the two arguments, and
 * AccountRegistry.getAccountsByType with RekeningType.BEDRIJFENOVERHEID decides membership. The
 * player's balance is reduced through Main.economy. The account's balance lives in the config of
 * Main.eventService, where it is read, increased, written back and saved at once. A message to the
 * player and a moneyLog line follow.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.bank.account.AccountUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class TransferCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public TransferCommand() {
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
            if (args.length < 2) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            String account = args[0];
            // The typed name must equal an entry in the returned collection, since contains
            // compares with equals.
            if (!AccountRegistry.getAccountsByType(p, RekeningType.BEDRIJFENOVERHEID).contains(account)) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            double amount;
            try {
                amount = Double.parseDouble(args[1]);
            } catch (NumberFormatException e) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // The non-positive case and the insufficient-balance case share one message.
            if (amount <= 0 || Main.economy.getBalance(p) < amount) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            Main.economy.withdrawPlayer(p, amount);
            // A missing config key reads as 0.0, so a first transfer of 25 to a new account stores
            // 25.0, and a second one of 10 stores 35.0.
            double balance = Main.eventService.getConfig().getDouble(SDBPlayer.H("") + account + SDBPlayer.H("")) + amount;
            Main.eventService.getConfig().set(SDBPlayer.H("") + account + SDBPlayer.H(""), balance);
            // Saving right after set writes the new balance to disk, so it outlasts a restart.
            Main.eventService.save();
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), account)
                    .replace(SDBPlayer.H(""), AccountUtils.moneyFormat.format(amount)));
            Main.moneyLog.log(p.getName() + SDBPlayer.H("") + AccountUtils.moneyFormat.format(amount) + SDBPlayer.H("") + account);
        }
        return true;
    }
}
