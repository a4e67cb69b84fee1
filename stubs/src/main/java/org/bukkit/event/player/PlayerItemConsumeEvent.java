// Stand-in for org.bukkit.event.player.PlayerItemConsumeEvent (Bukkit API): a player eats or drinks an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private ItemStack item;

    public PlayerItemConsumeEvent(Player who, ItemStack item) {
        super(who);
        this.item = item;
    }

    /**
     * Returns the stored stack itself, so changes to it reach the event; Bukkit returns a copy and
     * needs setItem for a change.
     */
    public ItemStack getItem() {
        return item;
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
