package me.wouter.minetopia.bank.accounts;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountTransferRequest extends me.wouter.minetopia.bank.account.AccountTransferRequest {

    @WhyDoYouSkid
    public AccountTransferRequest(RekeningType type, Player p, OfflinePlayer offlinePlayer, String companyName) {
        super(type, p, offlinePlayer, companyName);
    }
}
