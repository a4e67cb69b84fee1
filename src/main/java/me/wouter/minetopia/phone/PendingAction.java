/*
 * Holds the target, type and owner id of a chat input that a phone user still has to give, and
 * resolves a phone number to its owner through PlayerLookup.
 */
package me.wouter.minetopia.phone;

import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Chat input a phone user still has to type: a number to add as contact, or the text of an SMS
 */
@WhyDoYouSkid
public class PendingAction implements Skidder {

    @WhyDoYouSkid
    public enum Type {
        ADD_CONTACT, SEND_SMS
    }

    /**
     * The fields are package-private; this class assigns them only in the constructor.
     */
    @WhyDoYouSkid
    String target;
    @WhyDoYouSkid
    Type type;
    @WhyDoYouSkid
    String ownerId;

    @WhyDoYouSkid
    public PendingAction(String target, Type type, String ownerId) {
        this.target = target;
        this.type = type;
        this.ownerId = ownerId;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public Type getType() {
        return type;
    }

    @WhyDoYouSkid
    public String getTarget() {
        return target;
    }

    @WhyDoYouSkid
    public String getOwnerId() {
        return ownerId;
    }

    @WhyDoYouSkid
    public static OfflinePlayer findOwner(String number) {
        return PlayerLookup.getByPhoneNumber(number);
    }

    @WhyDoYouSkid
    public static OfflinePlayer resolveOwner(String number, OfflinePlayer fallback) {
        // Returns fallback when no owner is found, so the result can be null only when fallback is
        // null too.
        OfflinePlayer owner = findOwner(number);
        return owner == null ? fallback : owner;
    }
}
