/*
 * A cancellable Bukkit event that only carries the affected Player, set in the constructor.
 * Listeners can flip the cancelled flag, which starts false. Its static HandlerList is shared
 * between getHandlers and the static getHandlerList.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerBreakLegEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();

    Player player;
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerBreakLegEvent(Player player) {
        this.player = player;
    }

    public void setCancelled(boolean value) {
        this.cancelled = value;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
