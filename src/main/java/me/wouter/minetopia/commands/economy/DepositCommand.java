/*
 * Handles a player-only command by opening an AccountTransferRequest for the SPAAR account type,
 * with the calling player given in both player positions and null as the last argument; console
 * senders get a translated refusal instead.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.bank.account.AccountTransferRequest;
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
public class DepositCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public DepositCommand() {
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
            // The instance is not kept, so any effect comes from its constructor alone.
            new AccountTransferRequest(RekeningType.SPAAR, p, p, null);
        }
        // Returning true on every path stops Bukkit from printing the command's usage text, even
        // when the name does not match.
        return true;
    }
}
