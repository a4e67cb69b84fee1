// Stand-in for org.bukkit.event.player.PlayerItemHeldEvent (Bukkit API): a player changes the held hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Unlike Bukkit, there is no getPreviousSlot or getNewSlot: the two slot numbers are stored but
 * cannot be read.
 */
public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private int previous;
    private int current;

    public PlayerItemHeldEvent(Player who, int previous, int current) {
        super(who);
        this.previous = previous;
        this.current = current;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
