/*
 * Toggles keys in the AccountList store from two-argument commands. Two sub-commands act on a
 * player and use a key made of a prefix and the player's UUID. Two others act on a named account
 * and accept it only if the registry lists it as BEDRIJF or OVERHEID. Each toggle removes a
 * present key and adds a missing one, then sends a matching message.
 */
package me.wouter.minetopia.commands.accounts;

import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class AccountListCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public AccountListCommand() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(API.H(""))) {
            // Fewer than two arguments sends usage; three or more match no branch and send
            // nothing.
            if (args.length < 2) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.H(""), command.getName()).replaceAll(SDBPlayer.H(""), API.H("")));
                return true;
            } else if (args.length == 2) {
                // The two sub-commands excluded here are the player toggles, handled in the else
                // branch further down.
                if (!args[0].equalsIgnoreCase(SDBPlayer.H("")) && !args[0].equalsIgnoreCase(API.H(""))) {
                    if (args[0].equalsIgnoreCase(SDBPlayer.H("")) || args[0].equalsIgnoreCase(API.H(""))) {
                        // The account key may carry a prefix depending on the chosen sub-command
                        label = (args[0].equalsIgnoreCase(SDBPlayer.H("")) ? API.H("") : "") + args[1];

                        // The registry is queried with a null player for both account types; a key
                        // missing from both gets an error message instead of a toggle.
                        if (AccountRegistry.getAccountsByType(null, RekeningType.BEDRIJF).contains(label) || AccountRegistry.getAccountsByType(null, RekeningType.OVERHEID).contains(label)) {
                            // Toggle the account in the stored list
                            if (AccountList.hasAccount(label)) {
                                AccountList.removeAccount(label);
                                // The message key is built from three parts, the middle one chosen
                                // by whether the key starts with the prefix; the shown name is the
                                // key with its first prefix match removed.
                                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("") + (label.startsWith(API.H("")) ? SDBPlayer.H("") : API.H("")) + SDBPlayer.H("")).replaceAll(API.H(""), label.replaceFirst(SDBPlayer.H(""), "")));
                            } else {
                                AccountList.addAccount(label);
                                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("") + (label.startsWith(SDBPlayer.H("")) ? API.H("") : SDBPlayer.H("")) + API.H("")).replaceAll(SDBPlayer.H(""), label.replaceFirst(API.H(""), "")));
                            }
                        } else {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                        }
                    } else {
                        // Any other first argument gets the usage message with the command name
                        // filled in.
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(API.H(""), SDBPlayer.H("")));
                    }
                } else {
                    // A player name always yields an OfflinePlayer, so the toggle works by UUID
                    // even for a name that never joined.
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                    if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                        // A present key is removed and the sender told so; otherwise the key is
                        // added.
                        if (AccountList.hasAccount(API.H("") + target.getUniqueId())) {
                            AccountList.removeAccount(SDBPlayer.H("") + target.getUniqueId());
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                        } else {
                            AccountList.addAccount(API.H("") + target.getUniqueId());
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.H(""), target.getName()));
                        }
                    } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                        if (AccountList.hasAccount(API.H("") + target.getUniqueId())) {
                            AccountList.removeAccount(SDBPlayer.H("") + target.getUniqueId());
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                        } else {
                            AccountList.addAccount(API.H("") + target.getUniqueId());
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.H(""), target.getName()));
                        }
                    }
                }
            }

        }
        return true;
    }

    @Override
    public void YouLikeToSkid() {

    }
}
