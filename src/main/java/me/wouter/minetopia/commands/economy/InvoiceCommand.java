/*
 * Lets a player who holds a BEDRIJFENOVERHEID account send an online player a payment request,
 * recorded as a contract through ContractManager. onCommand checks the server version, the sender
 * type and the arguments, refuses receivers for whom AccountList reports an account, parses the
 * amount, then hands off to startTransfer with the sender's first account of that type. When the
 * sender has several such accounts the contract starts in ACCOUNT_CHOICE_PENDING and the sender is
 * shown the list to choose from; otherwise it starts in ACCEPT_PENDING. startTransfer also
 * schedules a task that drops the contract if it has not been accepted within 400 ticks.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.accounts.command.AccountList;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.bounty.contract.Contract;
import me.wouter.minetopia.utils.bounty.contract.ContractManager;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class InvoiceCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public InvoiceCommand() {

    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String alias, String[] args) {

        // This check runs before every other one, so on a server whose version string matches, no
        // sender, console included, gets past this message.
        if(Bukkit.getVersion().contains(SDBPlayer.H(""))) {
            commandSender.sendMessage(ChatColor.RED + API.decodeString(""));
            return true;
        }

        if (!(commandSender instanceof Player)) {
            // Deny access
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
            return true;
        }

        Player player = (Player) commandSender;
        // With no arguments only a help message is sent, and the method still returns true.
        if (args.length == 0) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
        } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // The subcommand, a receiver name and an amount are all required; words after the
            // amount are ignored.
            if (args.length < 3) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                return true;
            }
            // Bukkit.getPlayer only finds players who are online, so naming an offline player ends
            // at the null check below.
            Player receiver = Bukkit.getPlayer(args[1]);
            int amount = 0;
            if (receiver == null) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                return true;
            }
            // A receiver for whom AccountList reports an account under this prefixed UUID key is
            // refused, and their name is put into the message.
            if (AccountList.hasAccount(SDBPlayer.H("") + receiver.getUniqueId())) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")).replaceAll(SDBPlayer.H(""), receiver.getName()));
                return true;
            }
            // Integer.parseInt accepts only whole numbers, so input such as "12.5" or "abc" ends
            // here with an error message.
            try {
                amount = Integer.parseInt(args[2]);
            } catch (Exception exception) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                return true;
            }
            if (AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJFENOVERHEID).size() == 0) {
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                return true;
            }
            // With more than one account, the first is stored for now and the contract waits in
            // ACCOUNT_CHOICE_PENDING while the sender is shown every account. For example, two
            // accounts give a list of two entries and no acceptance message yet.
            if (AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJFENOVERHEID).size() > 1) {
                startTransfer(player, receiver, amount, AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJFENOVERHEID).get(0), Contract.ContractStatus.ACCOUNT_CHOICE_PENDING);
                String accounts = "";
                for (String accountiban : AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJFENOVERHEID)) {
                    String name = "";
                    // A display name is appended only when the config value for this account does
                    // not contain the checked text; otherwise the entry shows the account string
                    // alone.
                    if (!Main.eventService.getConfig().getString(API.decodeString("") + accountiban + SDBPlayer.H("")).contains(API.decodeString("")))
                        name = MessageUtils.colorize(Main.eventService.getConfig().getString(SDBPlayer.H("") + accountiban + API.decodeString("")));
                    accounts = accounts + accountiban + name + SDBPlayer.H("");
                }
                player.sendMessage(MessageTranslator.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), accounts));
                return true;
            }
            // With exactly one account, that account is used directly and the contract waits in
            // ACCEPT_PENDING.
            startTransfer(player, receiver, amount, AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJFENOVERHEID).get(0), Contract.ContractStatus.ACCEPT_PENDING);
        } else player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
        return true;
    }

    @WhyDoYouSkid
    public static void startTransfer(final Player sender, final Player receiver, final int amount, final String budgetAccount, Contract.ContractStatus status) {
        // The confirmation below is sent only for statuses other than ACCOUNT_CHOICE_PENDING; in
        // that case onCommand sends the account list instead.
        Contract contract = ContractManager.createContract(null, sender, receiver, amount, budgetAccount, status);
        if (!status.equals(Contract.ContractStatus.ACCOUNT_CHOICE_PENDING))
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));

        // Removes the contract if it has not been accepted in time
        @WhyDoYouSkid
        class ContractTimeout implements Runnable, Skidder {

            @WhyDoYouSkid
            ContractTimeout() {
            }

            @Override
            public void YouLikeToSkid() {
            }

            @Override
            @WhyDoYouSkid
            public void run() {
                // The lookup is by sender UUID, so the task acts on whatever contract is stored
                // for that sender when it runs. An ACCEPTED contract is left in place, and when
                // one is removed both parties of the captured contract are told.
                if (ContractManager.contracts.containsKey(sender.getUniqueId()) && !ContractManager.contracts.get(sender.getUniqueId()).getStatus().equals(Contract.ContractStatus.ACCEPTED)) {
                    ContractManager.contracts.remove(sender.getUniqueId());
                    contract.getSender().sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")));
                    contract.getReceiver().sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")));
                }
            }
        }
        // 400 ticks is 20 seconds at Bukkit's normal 20 ticks per second, and the task runs once
        // on the main thread.
        Bukkit.getScheduler().runTaskLater(Main.plugin, new ContractTimeout(), 400L);
    }
}
