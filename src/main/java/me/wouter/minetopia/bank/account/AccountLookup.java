package me.wouter.minetopia.bank.account;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountLookup {

    @WhyDoYouSkid
    public static class AccountList extends me.wouter.minetopia.accounts.command.AccountList {
    }
}
