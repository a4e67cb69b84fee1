/*
 * Holds the data of one payment request in package-visible fields, set once by the constructor.
 * Code outside this package can only read status, sender and receiver, through the getters.
 */
package me.wouter.minetopia.utils.bounty.contract;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * A business payment request: the sender asks the receiver to pay an amount to one of the sender's accounts
 */
@WhyDoYouSkid
public class Contract implements Skidder {

    @WhyDoYouSkid
    public enum ContractStatus {
        /**
         * These are status values only; nothing in this class moves a contract from one to
         * another.
         */
        ACCOUNT_CHOICE_PENDING, ACCEPT_PENDING, ACCEPTED
    }

    @WhyDoYouSkid
    Player sender;
    @WhyDoYouSkid
    Player receiver;
    /**
     * The amount is stored as given with no check, so zero or negative amounts are kept.
     */
    @WhyDoYouSkid
    int amount;
    @WhyDoYouSkid
    String account;
    @WhyDoYouSkid
    ContractStatus status;

    @WhyDoYouSkid
    public Contract(Player sender, Player receiver, int amount, String account, ContractStatus status) {
        this.sender = sender;
        this.receiver = receiver;
        this.amount = amount;
        this.account = account;
        this.status = status;
    }

    @WhyDoYouSkid
    public ContractStatus getStatus() {
        return status;
    }

    @WhyDoYouSkid
    public Player getSender() {
        return sender;
    }

    @WhyDoYouSkid
    public Player getReceiver() {
        return receiver;
    }

    @Override
    public void YouLikeToSkid() {}
}
