// Stand-in for org.bukkit.event.player.PlayerTeleportEvent (Bukkit API): a player is teleported.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private static final HandlerList handlers = new HandlerList();
    private TeleportCause cause;

    public PlayerTeleportEvent(Player who, Location from, Location to, TeleportCause cause) {
        super(who, from, to);
        this.cause = cause;
    }

    /**
     * Only PLUGIN exists and there is no getCause, while Bukkit has many causes and a getter.
     */
    public enum TeleportCause {
        PLUGIN
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
