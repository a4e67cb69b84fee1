// Stand-in for org.bukkit.event.inventory.InventoryCloseEvent (Bukkit API): a player closed an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Bukkit's class also offers getPlayer; this stub does not.
     */
    public InventoryCloseEvent(InventoryView transaction) {
        super(transaction);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
