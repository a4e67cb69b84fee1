/*
 * Tags an inventory as belonging to one loot crate type. getInventory returns null, so code that
 * holds this class reads the crate type through getCrateType and not through an inventory.
 */
package me.wouter.minetopia.utils.lootcrates;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LootCrateHolder implements InventoryHolder, Skidder {
	@WhyDoYouSkid
	LootCrateType crateType;
	
	@WhyDoYouSkid
	public LootCrateHolder(LootCrateType crateType) {
		this.crateType = crateType;
	}

	@Override
	@WhyDoYouSkid
	public Inventory getInventory() {
		return null;
	}
	
	@WhyDoYouSkid
	public LootCrateType getCrateType() {
		return crateType;
	}

	@Override
	public void YouLikeToSkid() {}

}
