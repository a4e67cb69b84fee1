// Stand-in for org.bukkit.event.player.PlayerChangedWorldEvent (Bukkit API): a player moved to another world.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerChangedWorldEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    /**
     * Stored without a getter; Bukkit returns it from getFrom.
     */
    private World from;

    public PlayerChangedWorldEvent(Player who, World from) {
        super(who);
        this.from = from;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
