// Stand-in for org.bukkit.event.player.PlayerResourcePackStatusEvent (Bukkit API): a player answered the server resource pack.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerResourcePackStatusEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private Status status;

    public PlayerResourcePackStatusEvent(Player who, Status status) {
        super(who);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Only DECLINED exists here, while Bukkit also has SUCCESSFULLY_LOADED, FAILED_DOWNLOAD and
     * ACCEPTED.
     */
    public enum Status {
        DECLINED
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
