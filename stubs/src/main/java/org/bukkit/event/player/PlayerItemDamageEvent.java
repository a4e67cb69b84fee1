// Stand-in for org.bukkit.event.player.PlayerItemDamageEvent (Bukkit API): an item of a player loses durability.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, there is no getItem, getDamage or setDamage: the item and damage are stored but
 * cannot be read.
 */
public class PlayerItemDamageEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private ItemStack item;
    private int damage;

    public PlayerItemDamageEvent(Player who, ItemStack item, int damage) {
        super(who);
        this.item = item;
        this.damage = damage;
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
