// Stand-in for Citizens' net.citizensnpcs.api.event.NPCLeftClickEvent: a player left-clicked an NPC.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Cannot be cancelled, unlike Citizens' click events, which implement Cancellable.
 */
public class NPCLeftClickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final NPC npc;
    private final Player clicker;

    public NPCLeftClickEvent(NPC npc, Player clicker) {
        this.npc = npc;
        this.clicker = clicker;
    }

    public NPC getNPC() {
        return npc;
    }

    public Player getClicker() {
        return clicker;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
