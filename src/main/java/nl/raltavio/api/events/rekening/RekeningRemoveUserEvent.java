/*
 * Describes removing a player from a rekening as a cancellable Bukkit event. The constructor fixes
 * the acting sender, the removed player, the rekening id and its type, and only the cancelled flag
 * can change afterwards.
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
public class RekeningRemoveUserEvent extends Event implements Cancellable {

    private CommandSender player;
    /**
     * Static so every instance shares it; getHandlers and getHandlerList return this same list, as
     * Bukkit's event registration expects.
     */
    private static final HandlerList handlerList = new HandlerList();
    private RekeningType rekeningType;
    private String rekeningId;
    /**
     * An OfflinePlayer, so the removed player need not be online.
     */
    private OfflinePlayer removedPlayer;
    private boolean cancelled;

    public OfflinePlayer getRemovedPlayer() {
        return removedPlayer;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public boolean isCancelled() { return cancelled; }

    /**
     * No checks on the arguments; null values are stored as they are.
     */
    public RekeningRemoveUserEvent(CommandSender player, OfflinePlayer removedPlayer, String rekeningId, RekeningType rekeningType) {
        this.player = player;
        this.rekeningId = rekeningId;
        this.rekeningType = rekeningType;
        this.removedPlayer = removedPlayer;
    }

    public CommandSender getPlayer() {
        return player;
    }

    public RekeningType getRekeningType() {
        return rekeningType;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getRekeningId() {
        return rekeningId;
    }
}
