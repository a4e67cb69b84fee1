/*
 * Describes creating a rekening as a cancellable Bukkit event that carries the acting sender, the
 * new rekening id and its type, all fixed by the constructor and read-only afterwards.
 */
package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class RekeningCreateEvent extends Event implements Cancellable {

    private RekeningType rekeningType;
    private String rekeningId;
    private CommandSender player;
    /**
     * Shared by every instance; Bukkit looks up listeners through the static getHandlerList, and
     * getHandlers returns this same list.
     */
    private static final HandlerList handlerList = new HandlerList();
    private boolean cancelled;

    public String getRekeningId() {
        return rekeningId;
    }


    /**
     * Arguments are stored as given without null checks.
     */
    public RekeningCreateEvent(CommandSender player, String rekeningId, RekeningType rekeningType) {
        this.player = player;
        this.rekeningId = rekeningId;
        this.rekeningType = rekeningType;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public RekeningType getRekeningType() {
        return rekeningType;
    }

    public CommandSender getPlayer() {
        return player;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
