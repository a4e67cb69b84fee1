/*
 * Inventory holder attached to the balance menu, so the account type, owner and company name it
 * shows can be read back from the inventory. It has no inventory of its own: getInventory returns
 * null.
 */
package me.wouter.minetopia.bank.account;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class BankAccountHolder implements InventoryHolder, Skidder {

    @WhyDoYouSkid String name;

    @WhyDoYouSkid OfflinePlayer owner;

    @WhyDoYouSkid RekeningType type;

    @Override
    public void YouLikeToSkid() {

    }

    @WhyDoYouSkid
    public Inventory getInventory() {
        return null;
    }

    /**
     * As AccountTransferRequest builds it, name is null for private and savings accounts and holds
     * the company name for company accounts.
     */
    @WhyDoYouSkid
    public BankAccountHolder(RekeningType type, OfflinePlayer owner, String name) {
        this.owner = owner;
        this.type = type;
        this.name = name;
    }

    @WhyDoYouSkid
    public String getName() {
        return name;
    }

    @WhyDoYouSkid
    public OfflinePlayer getOwner() {
        return owner;
    }

    @WhyDoYouSkid
    public RekeningType getType() {
        return type;
    }
}
