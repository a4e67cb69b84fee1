/*
 * A cancellable Bukkit event holding a Player and a message string. Listeners can read the
 * message, replace it through setMessage, or set the cancelled flag. The code that fires the event
 * can then read back whatever the last listener left.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class EmergencyCallEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private Player player;
    private String message;
    private boolean cancelled;

    public EmergencyCallEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    /**
     * No null check, so a listener can leave the message null for later readers.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean value) {
        this.cancelled = value;
    }


}
