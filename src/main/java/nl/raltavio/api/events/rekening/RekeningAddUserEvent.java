/*
 * Describes adding a player to a rekening as a cancellable Bukkit event. The constructor fixes the
 * actor, the added player, the rekening id and its type, listeners read them through getters and
 * may flip the cancelled flag.
 */
package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class RekeningAddUserEvent extends Event implements Cancellable {

    private OfflinePlayer addedPlayer;
    /**
     * Typed CommandSender, so the actor may also be the console rather than a player.
     */
    private CommandSender player;
    private String rekeningId;
    private RekeningType rekeningType;

    @Override
    public HandlerList getHandlers() {return handlerList;}

    public boolean isCancelled() {return cancelled;}

    public RekeningType getRekeningType() {return rekeningType;}
    public CommandSender getPlayer() {return player;}
    public OfflinePlayer getAddedPlayer() {return addedPlayer;}
    public String getRekeningId() {return rekeningId;}

    public void setCancelled(boolean cancelled) {this.cancelled = cancelled;}

    private static final HandlerList handlerList = new HandlerList();
    /**
     * Starts false and changes only through setCancelled.
     */
    private boolean cancelled;
    public static HandlerList getHandlerList() {return handlerList;}

    /**
     * Arguments are stored as given without null checks, and with no setters they stay fixed for
     * the event's life.
     */
    public RekeningAddUserEvent(CommandSender player, OfflinePlayer addedPlayer, String rekeningId, RekeningType rekeningType) {
        this.player = player;
        this.rekeningId = rekeningId;
        this.rekeningType = rekeningType;
        this.addedPlayer = addedPlayer;
    }
}
