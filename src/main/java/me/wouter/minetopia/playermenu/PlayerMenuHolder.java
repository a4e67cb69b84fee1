/*
 * Ties a menu inventory to the player it describes: the menus pass a PlayerMenuHolder as the
 * holder, and getOwner hands that player back.
 */
package me.wouter.minetopia.playermenu;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerMenuHolder implements InventoryHolder, Skidder {

    @WhyDoYouSkid
    OfflinePlayer owner;

    @WhyDoYouSkid
    public PlayerMenuHolder(OfflinePlayer owner) {
        this.owner = owner;
    }

    @WhyDoYouSkid
    public OfflinePlayer getOwner() {
        return owner;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public Inventory getInventory() {
        return null;
    }
}
