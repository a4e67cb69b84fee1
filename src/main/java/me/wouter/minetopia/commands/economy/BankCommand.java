/*
 * Opens the account main menu for the player who runs the command, either for themselves or for
 * another player named in the first argument.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Commando om het menu van een speler te openen
 */
@WhyDoYouSkid
public class BankCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public BankCommand() {

    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        Player p = (Player) sender;

        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // With no arguments the player is both the viewer and the owner of the menu.
            if (args.length == 0) {
                AccountRegistry.openMainMenu(p, p);
                return true;
            }

            if (args.length == 1) {
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                // A named player who has never joined gets a not-found message instead of a menu;
                // two or more arguments do nothing.
                if (target == null || !target.hasPlayedBefore()) {
                    p.sendMessage(MessageTranslator.translateForSender(p, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }

                // The sender views the menu, and the named player is its owner.
                AccountRegistry.openMainMenu(p, target);
                return true;
            }
        }

        return true;
    }
}
