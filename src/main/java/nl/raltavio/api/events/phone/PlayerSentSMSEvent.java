/*
 * A cancellable Bukkit event carrying a sending Player, the raw receiver phone number and the
 * message text. Listeners read these through getters and can set the cancelled flag. The receiver
 * is not stored; getReceiver resolves the number through PlayerLookup each time it is called.
 */
package nl.raltavio.api.events.phone;

import me.wouter.minetopia.phone.PlayerLookup;

import nl.kingdev.cnr.NoObf;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerSentSMSEvent extends Event implements Cancellable {

    /**
     * Bukkit expects one static HandlerList per event class, reachable through both getHandlers
     * and the static getHandlerList used at listener registration.
     */
    private static final HandlerList handlerList = new HandlerList();

    Player sender;
    String receiverPhoneNumber;
    String messageContent;
    private boolean cancelled;

    public PlayerSentSMSEvent(Player sender, String receiverPhoneNumber, String messageContent) {
        this.sender = sender;
        this.receiverPhoneNumber = receiverPhoneNumber;
        this.messageContent = messageContent;
    }

    public Player getSender() {
        return sender;
    }

    public OfflinePlayer getReceiver() {
        // Looked up on every call, so two calls can differ if the number's owner changes in
        // between.
        return PlayerLookup.getByPhoneNumber(receiverPhoneNumber);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean value) {
        this.cancelled = value;
    }

    public String getMessageContent() {
        return messageContent;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }
}
