// Stand-in for org.bukkit.event.player.PlayerRespawnEvent (Bukkit API): a player respawns after death.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerRespawnEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    /**
     * Bukkit has getRespawnLocation, setRespawnLocation and isBedSpawn, but this stub has no
     * getters, so neither field can be read back.
     */
    private Location respawnLocation;
    private boolean isBedSpawn;

    public PlayerRespawnEvent(Player who, Location respawnLocation, boolean isBedSpawn) {
        super(who);
        this.respawnLocation = respawnLocation;
        this.isBedSpawn = isBedSpawn;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
