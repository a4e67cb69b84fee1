/*
 * Describes deleting a rekening as a cancellable Bukkit event carrying the acting sender, the
 * rekening id and its type; listeners may read these and set the cancelled flag, which starts
 * false.
 */
package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class RekeningDeleteEvent extends Event implements Cancellable {
    private RekeningType rekeningType;
    private String rekeningId;
    /**
     * A CommandSender, so a deletion issued from the console fits here too.
     */
    private CommandSender player;
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public CommandSender getPlayer() {
        return player;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public RekeningType getRekeningType() {
        return rekeningType;
    }

    public RekeningDeleteEvent(CommandSender player, String rekeningId, RekeningType rekeningType) {
        this.player = player;
        this.rekeningId = rekeningId;
        this.rekeningType = rekeningType;
    }

    public String getRekeningId() {
        return rekeningId;
    }

    /**
     * One static list for all instances, returned both by getHandlerList, which Bukkit needs for
     * registration, and by getHandlers.
     */
    private static final HandlerList handlerList = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }
}
