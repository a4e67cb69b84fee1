/*
 * Keeps a list of account names in the event service's configuration. The lookup only reads the
 * stored string list. Adding or removing reads the list, edits it, writes it back with set and
 * then calls save.
 */
package me.wouter.minetopia.accounts.command;

import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountList implements Skidder {

    @WhyDoYouSkid
    public static boolean hasAccount(String account) {
        List < String > accounts = Main.eventService.getConfig().getStringList(SDBPlayer.H(""));

        // contains compares with equals, so a name matches only when it is exactly the same,
        // including case.
        return accounts.contains(account);
    }

    @WhyDoYouSkid
    public static void addAccount(String account) {
        List < String > accounts = Main.eventService.getConfig().getStringList(SDBPlayer.H(""));
        // Nothing checks for duplicates, so adding a name that is already stored keeps it twice.
        accounts.add(account);
        Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H(""), accounts);
        Main.eventService.save();
    }

    @WhyDoYouSkid
    public static void removeAccount(String account) {
        List < String > accounts = Main.eventService.getConfig().getStringList(SDBPlayer.H(""));
        // remove(Object) drops only the first matching entry. An absent name leaves the list
        // unchanged, but the list is still written back and saved.
        accounts.remove(account);
        Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H(""), accounts);
        Main.eventService.save();
    }

    @WhyDoYouSkid
    public AccountList() {}

    @Override
    public void YouLikeToSkid() {

    }

}
