/*
 * Keeps at most one open request per sender, in a static map shared by the whole plugin.
 */
package me.wouter.minetopia.utils.bounty.contract;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The open payment requests, keyed by the player who sent them
 */
@WhyDoYouSkid
public class ContractManager implements Skidder {

    @WhyDoYouSkid
    public static HashMap<UUID, Contract> contracts = new HashMap<>();

    @WhyDoYouSkid
    public ContractManager() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static Contract createContract(Object previous, Player sender, Player receiver, int amount, String account, Contract.ContractStatus status) {
        Contract contract = new Contract(sender, receiver, amount, account, status);
        // put replaces any request the same sender already had, so a second request from one
        // player drops the first from the map.
        contracts.put(sender.getUniqueId(), contract);
        return contract;
    }
}
