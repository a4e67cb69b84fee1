package me.wouter.minetopia.bank.accounts;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountRegistry extends me.wouter.minetopia.bank.account.AccountRegistry {
}
