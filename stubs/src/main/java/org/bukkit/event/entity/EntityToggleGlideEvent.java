// Stand-in for org.bukkit.event.entity.EntityToggleGlideEvent (Bukkit API): an entity starts or stops gliding.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    /**
     * Kept but not readable here; Bukkit exposes it through isGliding.
     */
    private boolean gliding;

    public EntityToggleGlideEvent(LivingEntity who, boolean gliding) {
        super(who);
        this.gliding = gliding;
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
