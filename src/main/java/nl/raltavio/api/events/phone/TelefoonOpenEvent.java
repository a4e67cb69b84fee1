/*
 * A cancellable Bukkit event carrying the Player it was created for. The flag starts false and
 * listeners may set it. Like the other events here, a single static HandlerList backs both
 * getHandlers and getHandlerList.
 */
package nl.raltavio.api.events.phone;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class TelefoonOpenEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();

    Player player;
    private boolean cancelled;

    public TelefoonOpenEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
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
