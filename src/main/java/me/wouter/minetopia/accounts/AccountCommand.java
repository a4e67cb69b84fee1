/*
 * Runs a chat command that manages shared bank accounts of two kinds: a government kind
 * (RekeningType.OVERHEID) when the command name starts with a given string, and a business kind
 * (RekeningType.BEDRIJF) otherwise. onCommand picks a private handler by argument count and first
 * word. Each handler reads and writes Main.eventService's config under keys built from an optional
 * kind prefix and the account name, then persists with save(). Creating, deleting, adding users
 * and removing users first fire a Rekening* Bukkit event and stop if a listener cancels it.
 */
package me.wouter.minetopia.accounts;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;
import nl.raltavio.api.events.rekening.RekeningAddUserEvent;
import nl.raltavio.api.events.rekening.RekeningCreateEvent;
import nl.raltavio.api.events.rekening.RekeningDeleteEvent;
import nl.raltavio.api.events.rekening.RekeningRemoveUserEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

/**
 * Holds no fields, so every call works only from the shared config in Main.eventService and the
 * arguments it is given.
 */
@WhyDoYouSkid
public class AccountCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public AccountCommand() {}

    /**
     * Grants a player access to an account. The event fires before the existence check, so
     * listeners also see requests for accounts that turn out not to exist. The player is stored by
     * UUID, but a match on either the typed name or the UUID counts as already present, and then
     * nothing is written.
     */
    @WhyDoYouSkid
    private void addUser(CommandSender sender, String account, String userName, boolean overheid){
        String prefix = overheid ? SDBPlayer.H("") : "";
        String accountKey = prefix + account;
        // Bukkit.getOfflinePlayer by name returns a player object rather than null, so user is
        // used below without a check.
        OfflinePlayer user = Bukkit.getOfflinePlayer(userName);
        RekeningAddUserEvent event = new RekeningAddUserEvent(sender, user, accountKey, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(event);
        if(event.isCancelled())
            return;
        // A null string under the account's base key means the account does not exist, and the
        // call ends before the access list is touched.
        if(Main.eventService.getConfig().getString(API.H("") + accountKey) == null){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")));
            return;
        }
        // The list is changed locally and then set back under the key, so the change reaches the
        // file only through set followed by save.
        List<String> access = Main.eventService.getConfig().getStringList(API.H("") + accountKey + SDBPlayer.H(""));
        if(!access.contains(userName) && !access.contains(user.getUniqueId().toString())){
            access.add(user.getUniqueId().toString());
            Main.eventService.getConfig().set(SDBPlayer.H("") + accountKey + API.H(""), access);
            Main.eventService.save();
            // The reply shows the account without its kind prefix, as the sender typed it.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.H(""), user.getName()).replaceAll(SDBPlayer.H(""), account));
            return;
        }
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")).replaceAll(SDBPlayer.H(""), user.getName()).replaceAll(API.H(""), account));
    }

    /**
     * Removes access. Unlike addUser, the existence check comes before the event, so no event
     * fires for a missing account. Both the UUID and the plain name are removed, so an entry
     * stored in either form is cleared.
     */
    @WhyDoYouSkid
    private void removeUser(CommandSender sender, String account, String userName, boolean overheid){
        String prefix = overheid ? API.H("") : "";
        String accountKey = prefix + account;
        if(Main.eventService.getConfig().getString(SDBPlayer.H("") + accountKey) == null){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")));
            return;
        }
        final OfflinePlayer user = Bukkit.getOfflinePlayer(userName);
        RekeningRemoveUserEvent event = new RekeningRemoveUserEvent(sender, user, accountKey, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(event);
        if(event.isCancelled())
            return;
        List<String> access = Main.eventService.getConfig().getStringList(SDBPlayer.H("") + accountKey + API.H(""));
        // Neither form is present, so the sender gets a message and nothing is saved.
        if(!access.contains(user.getName()) && !access.contains(user.getUniqueId().toString())){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")).replaceAll(API.H(""), user.getName()).
                    replaceAll(SDBPlayer.H(""), account));
            return;
        }
        access.remove(user.getUniqueId().toString());
        access.remove(user.getName());
        Main.eventService.getConfig().set(API.H("") + accountKey + SDBPlayer.H(""), access);
        Main.eventService.save();
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")).replaceAll(SDBPlayer.H(""), user.getName()).
                replaceAll(API.H(""), account));
    }

    /**
     * Sends three lines: an account header, the account's stored text value, and its users joined
     * into one string. A NullPointerException anywhere in these lookups is caught and answered
     * with a fixed message instead of reaching Bukkit.
     */
    @WhyDoYouSkid
    private void showUsers(CommandSender sender, String account, boolean overheid){
        String prefix = overheid ? SDBPlayer.H("") : "";
        try{
            if(Main.eventService.getConfig().getString(API.H("") + prefix + account + SDBPlayer.H("")) != null){
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")).replaceAll(SDBPlayer.H(""), account));
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")).replaceAll(SDBPlayer.H(""),
                        Main.eventService.getConfig().getString(API.H("") + prefix + account + SDBPlayer.H(""))));
                String users = "";
                // stored entries are player UUIDs
                for(String uuid : Main.eventService.getConfig().getStringList(API.H("") + prefix + account + SDBPlayer.H("")))
                    users += Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName() + API.H("");
                // Each name is followed by the same separator, so for two users the string is
                // name1, separator, name2, separator.
                sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")).replaceAll(API.H(""), users));
                return;
            }
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")));
        }catch(NullPointerException e){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")));
        }
    }

    /**
     * Only a Player can open an account, because the request uses the sender as both parties. The
     * kind prefix is added to the name before any check. The request is always built with
     * RekeningType.BEDRIJF.
     */
    @WhyDoYouSkid
    private void openAccount(CommandSender sender, String account, boolean overheid){
        account = overheid ? API.H("") + account : account;
        if(!(sender instanceof Player)){
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return;
        }
        if(Main.eventService.getConfig().getString(API.H("") + account + SDBPlayer.H("")) == null) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, (overheid ? API.H("") : "") + API.H("")));
            return;
        }
        // Built only for what its constructor does; the object is not kept here.
        new AccountTransferRequest(RekeningType.BEDRIJF, (Player) sender, (Player) sender, account);
    }

    /**
     * Accepts the account if either of two base keys exists, then stores newName in the account's
     * name entry. The stored name and the name shown in the reply each pass through their own
     * replaceAll.
     */
    @WhyDoYouSkid
    private void renameAccount(CommandSender sender, String account, String newName, boolean overheid){
        String prefix = overheid ? SDBPlayer.H("") : "";
        String accountKey = prefix + account;
        if(!Main.eventService.getConfig().contains(API.H("") + accountKey)
                && !Main.eventService.getConfig().contains(SDBPlayer.H("") + accountKey)){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")));
            return;
        }
        Main.eventService.getConfig().set(API.H("") + accountKey + SDBPlayer.H(""), newName.replaceAll(API.H(""), SDBPlayer.H("")));
        Main.eventService.save();
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")).
                replaceAll(SDBPlayer.H(""), account).
                replaceAll(API.H(""), newName.replaceAll(SDBPlayer.H(""), API.H(""))));
    }

    /**
     * Numbers accounts from a stored counter: the new id is the counter plus one, so a counter of
     * 41 gives account 42, with the prefix for government accounts. The entries are written before
     * the counter is raised at the end, and the reply reads the counter afterwards.
     */
    @WhyDoYouSkid
    private void createAccount(CommandSender sender, boolean overheid){
        String account = (overheid ? API.H("") : "") + (Main.eventService.getConfig().getInt(SDBPlayer.H("")) + 1);
        RekeningCreateEvent event = new RekeningCreateEvent(sender, account, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(event);
        if(event.isCancelled())
            return;
        Main.eventService.getConfig().set(API.H("") + (overheid ? API.H("") : "") + (Main.eventService.getConfig().getInt(SDBPlayer.H("")) + 1) + API.H(""), "");
        // A new account's balance entry starts at the integer 0.
        Main.eventService.getConfig().set(SDBPlayer.H("") + (overheid ? API.H("") : "") + (Main.eventService.getConfig().getInt(API.H("")) + 1) + SDBPlayer.H(""), 0);
        Main.eventService.getConfig().set(API.H("") + (overheid ? API.H("") : "") + (Main.eventService.getConfig().getInt(SDBPlayer.H("")) + 1) + API.H(""), SDBPlayer.H("") + (Main.eventService.getConfig().getInt(API.H("")) + 1));
        // Raising the counter must come after the writes above, because they compute the id from
        // the value before it is raised.
        Main.eventService.getConfig().set(SDBPlayer.H(""), Main.eventService.getConfig().getInt(API.H("")) + 1);
        Main.eventService.save();
        sender.sendMessage(MessageTranslator.translateForSender(sender, (overheid ? API.H("") : "") + SDBPlayer.H("")).replaceAll(API.H(""), String.valueOf(Main.eventService.getConfig().getInt(SDBPlayer.H("")))));

    }

    /**
     * Builds one line per account of the chosen kind from AccountRegistry.getAccountsByType. A
     * balance part is appended only when the stored value does not contain a given substring; in
     * that case the value is formatted with MessageUtils.format and wrapped.
     */
    @WhyDoYouSkid
    private void listAccounts(CommandSender sender, boolean overheid){
        String prefix = overheid ? SDBPlayer.H("") : "";
        String message = "";
        // When the first section is missing or the second has no keys, a fixed message is sent and
        // the loop never runs.
        if(Main.eventService.getConfig().getConfigurationSection(API.H("")) == null || Main.eventService.getConfig().getConfigurationSection(SDBPlayer.H("")).getKeys(false).isEmpty()){
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
            return;
        }
        for(String account : AccountRegistry.getAccountsByType(null, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF)) {
            String balance = "";
            if(!Main.eventService.getConfig().getString(SDBPlayer.H("") + account + API.H("")).contains(SDBPlayer.H("")))
                balance = API.H("") + MessageUtils.format(Main.eventService.getConfig().getString(SDBPlayer.H("") + account + API.H(""))) + SDBPlayer.H("");
            message += account + balance + API.H("");
        }
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")).replaceAll(API.H(""), message));
    }

    @Override
    public void YouLikeToSkid() {}

    /**
     * The permission node is built from the lowercased prefix, so the two account kinds need
     * different permissions.
     */
    @WhyDoYouSkid
    private void deposit(CommandSender sender, String account, String amountString, boolean overheid){
        String prefix = overheid ? API.H("") : "";
        if(!sender.hasPermission(SDBPlayer.H("") + prefix.toLowerCase() + API.H(""))){
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.H(""), prefix.toLowerCase() + SDBPlayer.H("")));
            return;
        }
        String accountKey = prefix + account;
        if(Main.eventService.getConfig().getString(API.H("") + accountKey + SDBPlayer.H("")) == null){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + SDBPlayer.H("")));
            return;
        }
        int amount = 0;
        try{
            // A pattern is stripped before Integer.parseInt; anything that is still not a whole
            // int ends the call with a message.
            amount = Integer.parseInt(amountString.replaceAll(API.H(""), ""));
        }catch(NumberFormatException e){
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return;
        }
        // The confirmation is sent before the balance is written.
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")).replaceAll(SDBPlayer.H(""), account).
                replaceAll(API.H(""), String.valueOf(amount)));
        // getInt gives 0 for a missing path, so the new balance is the old integer plus amount.
        // For example, 100 stored and "50" given gives 150, which is saved and logged to
        // Main.moneyLog with the sender's name and the account key.
        int currentBalance = amount + Main.eventService.getConfig().getInt(SDBPlayer.H("") + accountKey + API.H(""));
        Main.eventService.getConfig().set(SDBPlayer.H("") + accountKey + API.H(""), currentBalance);
        Main.eventService.save();
        Main.moneyLog.log(sender.getName() + SDBPlayer.H("") + currentBalance + API.H("") + accountKey);
    }

    /**
     * Fires the delete event before the existence check, and a cancelled event stops everything.
     */
    @WhyDoYouSkid
    private void deleteAccount(CommandSender sender, String account, boolean overheid){
        String prefix = overheid ? API.H("") : "";
        String accountKey = prefix + account;
        RekeningDeleteEvent event = new RekeningDeleteEvent(sender, accountKey, overheid ? RekeningType.OVERHEID : RekeningType.BEDRIJF);
        Bukkit.getPluginManager().callEvent(event);
        if(event.isCancelled())
            return;
        if(!Main.eventService.getConfig().contains(SDBPlayer.H("") + accountKey) && !Main.eventService.getConfig().contains(API.H("") + accountKey)){
            sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")));
            return;
        }
        Main.eventService.getConfig().set(SDBPlayer.H("") + accountKey + API.H(""), null);
        Main.eventService.getConfig().set(SDBPlayer.H("") + accountKey + API.H(""), null);
        // Setting a path to null removes it in a Bukkit config. The base key is cleared last,
        // which drops the account's whole section.
        Main.eventService.getConfig().set(SDBPlayer.H("") + accountKey, null);
        Main.eventService.save();
        sender.sendMessage(MessageTranslator.translateForSender(sender, prefix + API.H("")).replaceAll(SDBPlayer.H(""), account));
    }

    /**
     * Chooses the account kind by a case-insensitive prefix match on the command name, then
     * dispatches by argument count and first word. The first matching branch wins, so order
     * matters where branches share a count. In the add and remove branches the second argument is
     * the player and the third is the account.
     */
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean overheid = command.getName().toLowerCase().startsWith(SDBPlayer.H(""));
        if(args.length == 1 && args[0].equalsIgnoreCase(API.H("")))
            createAccount(sender, overheid);
        else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H("")))
            listAccounts(sender, overheid);
        else if(args.length == 2 && args[0].equalsIgnoreCase(API.H("")))
            showUsers(sender, args[1], overheid);
        else if(args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H("")))
            openAccount(sender, args[1], overheid);
        else if(args.length == 2 && args[0].equalsIgnoreCase(API.H("")))
            deleteAccount(sender, args[1], overheid);
        else if(args.length >= 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // Words from the third argument on are joined, each preceded by the same separator, so
            // args "x 7 New Shop" give separator+New+separator+Shop.
            String newName = "";
            for(int i = 2; i < args.length; i++)
                newName += API.H("") + args[i];
            renameAccount(sender, args[1], newName, overheid);
            return true;
        }else if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H("")))
            deposit(sender, args[1], args[2], overheid);
        else if(args.length == 3 && args[0].equalsIgnoreCase(API.H("")))
            addUser(sender, args[2], args[1], overheid);
        else if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H("")))
            removeUser(sender, args[2], args[1], overheid);
        else
            sender.sendMessage(MessageTranslator.translateForSender(sender, (overheid ? API.H("") : "") + SDBPlayer.H("")));
        // Returns true on every path, so Bukkit never prints the command's usage text.
        return true;
    }

}
