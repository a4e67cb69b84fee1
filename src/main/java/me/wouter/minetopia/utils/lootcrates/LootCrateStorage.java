/*
 * Keeps loot crate contents in the LangConfig configuration, one ItemStack per key made of the
 * crate type name, a suffix string and a 1-based index. getItemCount counts the direct keys under
 * the type's section, and getItems, getRandomItems and saveItems use that count as the top index.
 * saveItems writes to disk; addItem and removeItem only change the loaded configuration until
 * something saves it. The static addDefaults registers fallback entries in three groups, each
 * guarded by a probe lookup, and uses addDefaultRow for blocks of four colored items.
 */
package me.wouter.minetopia.utils.lootcrates;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.wouter.minetopia.menus2.ColorItemFactory;
import me.wouter.minetopia.menus2.ShopMenus;
import me.wouter.minetopia.utils.items.ItemBuilder;
import me.wouter.minetopia.utils.items.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.config.LangConfig;

@WhyDoYouSkid
public class LootCrateStorage implements Skidder {
	@WhyDoYouSkid
	public void saveItems(LootCrateType type, ItemStack[] inventory) {
		// Each index counted before the rewrite is set to null, and that clearing is saved before
		// the new items are written.
		for(int i = 0; i < getItems(type).size(); i++) {
			LangConfig.getInstance().getConfig().set(type.toString() + API.decodeString("") + (i + 1), null);
		}
		LangConfig.getInstance().save();
		int i = 0;
		// The counter starts at 1. Each array slot is written, and a null slot removes that key,
		// because Bukkit's set with null deletes the entry.
		for(ItemStack item : inventory) {
			i++;
			LangConfig.getInstance().getConfig().set(type.toString() + SDBPlayer.H("") + i, item);
		}
		LangConfig.getInstance().getConfig().set(type.toString() + API.decodeString(""), null);
		LangConfig.getInstance().save();
	}
	
	@WhyDoYouSkid
	public void addItem(LootCrateType type, ItemStack item) {
		// Appends after the current count: with 3 stored items the new key ends in 4. The change
		// stays in memory.
		LangConfig.getInstance().getConfig().set(type.toString() + SDBPlayer.H("") + (getItemCount(type) + 1), item);
	}
	
	@WhyDoYouSkid
	public static void addDefaults() {
		// Each of the three books gets a title, two pages and an author set on its BookMeta, which
		// is then written back with setItemMeta.
		ItemStack firstBook = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = (BookMeta) firstBook.getItemMeta();
		meta.setTitle(API.decodeString(""));
		meta.addPage(SDBPlayer.H(""));
		meta.addPage(API.decodeString(""));
		meta.setAuthor(SDBPlayer.H(""));
		firstBook.setItemMeta(meta);
		
		ItemStack secondBook = new ItemStack(Material.WRITTEN_BOOK, 1);
		meta = (BookMeta) secondBook.getItemMeta();
		meta.setTitle(API.decodeString(""));
		meta.addPage(SDBPlayer.H(""));
		meta.addPage(API.decodeString(""));
		meta.setAuthor(SDBPlayer.H(""));
		secondBook.setItemMeta(meta);
		
		ItemStack thirdBook = new ItemStack(Material.WRITTEN_BOOK, 1);
		meta = (BookMeta) thirdBook.getItemMeta();
		meta.setTitle(API.decodeString(""));
		meta.addPage(SDBPlayer.H(""));
		meta.addPage(API.decodeString(""));
		meta.setAuthor(SDBPlayer.H(""));
		thirdBook.setItemMeta(meta);
		
		FileConfiguration config = LangConfig.getInstance().getConfig();
		// This whole group is registered only when the probe lookup finds no ItemStack.
		if(config.getItemStack(API.decodeString("")) == null) {
			config.addDefault(SDBPlayer.H(""), firstBook);
			config.addDefault(API.decodeString(""), secondBook);
			config.addDefault(SDBPlayer.H(""), thirdBook);
			// Passes the short values 1, 0 and 11 as damage values on the same weapon material,
			// giving three separate entries.
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithDamage(null, MenuItems.weapon.getMaterial(), SDBPlayer.H(""), null, (short) 1));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithDamage(null, MenuItems.weapon.getMaterial(), SDBPlayer.H(""), null, (short) 0));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithDamage(null, MenuItems.weapon.getMaterial(), SDBPlayer.H(""), null, (short) 11));
			config.addDefault(API.decodeString(""), new ItemBuilder(MenuItems.bulkMaterial.getMaterial(), 32).getItemStack());
			// Passes the byte values 6 through 11 as data values on the dye material, one entry
			// each.
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 6));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 7));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 8));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 9));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 10));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), API.decodeString(""), null, (byte) 11));
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.wool.getMaterial(), API.decodeString(""), null, (byte) 0));
			// Each call fills four consecutive indices. Starting at 15, 19, 23 and 27, the four
			// blocks cover indices 15 through 30 without overlap.
			addDefaultRow(config, 15, SDBPlayer.H(""), API.decodeString(""));
			addDefaultRow(config, 19, SDBPlayer.H(""), API.decodeString(""));
			addDefaultRow(config, 23, SDBPlayer.H(""), API.decodeString(""));
			addDefaultRow(config, 27, SDBPlayer.H(""), API.decodeString(""));
		}
		
		if(config.getString(SDBPlayer.H("")) == null) {
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithDamage(null, MenuItems.weapon.getMaterial(), SDBPlayer.H(""), null, (short) 1));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithDamage(null, MenuItems.weapon.getMaterial(), SDBPlayer.H(""), null, (short) 0));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), SDBPlayer.H(""), null, (byte) 18));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.misc1.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.misc2.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.misc3.getMaterial(), SDBPlayer.H(""), null));
			// versionItem is added only when the server version string lacks the given substring.
			if(!Bukkit.getVersion().contains(API.decodeString(""))) config.addDefault(SDBPlayer.H(""), MenuItems.versionItem.createItem());
		}
		
		if(config.getString(API.decodeString("")) == null) {
			ItemStack colorA = MenuItems.leatherA.createItem();
			LeatherArmorMeta meta2 = (LeatherArmorMeta) colorA.getItemMeta();
			// fromBGR takes blue, green, red, so this is blue 40, green 30, red 30.
			meta2.setColor(Color.fromBGR(40, 30, 30));
			meta2.setDisplayName(SDBPlayer.H(""));
			colorA.addEnchantment(Enchantment.DURABILITY, 1);
			colorA.setItemMeta(meta2);
			
			ItemStack colorB = MenuItems.leatherB.createItem();
			meta2 = (LeatherArmorMeta) colorB.getItemMeta();
			meta2.setColor(Color.fromBGR(40, 30, 30));
			meta2.setDisplayName(API.decodeString(""));
			colorB.addEnchantment(Enchantment.DURABILITY, 1);
			colorB.setItemMeta(meta2);
			
			config.addDefault(SDBPlayer.H(""), colorA);
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.armorItem.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.misc3.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.bookItem.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItemWithData(null, MenuItems.dye.getMaterial(), SDBPlayer.H(""), null, (byte) 23));
			config.addDefault(API.decodeString(""), ShopMenus.createMenuItem(null, MenuItems.plainItem.getMaterial(), SDBPlayer.H(""), null));
			config.addDefault(API.decodeString(""), colorB);
			config.addDefault(SDBPlayer.H(""), ShopMenus.createMenuItemWithData(null, MenuItems.wool.getMaterial(), API.decodeString(""), null, (byte) 0));
			
			ItemStack item6 = MenuItems.sword.createItem();
			// addUnsafeEnchantment skips Bukkit's level and item-type checks, which addEnchantment
			// would apply.
			item6.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
			ItemMeta meta3 = item6.getItemMeta();
			meta3.setDisplayName(SDBPlayer.H(""));
			item6.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
			item6.setItemMeta(meta3);
			
			config.addDefault(API.decodeString(""), item6);
		}
	}
	
	@WhyDoYouSkid
	public Integer getItemCount(LootCrateType type) {
		// The type's section must exist. Otherwise getConfigurationSection returns null and this
		// call throws. getKeys(false) counts only direct children, not nested keys.
		return LangConfig.getInstance().getConfig().getConfigurationSection(type.toString()).getKeys(false).size();
	}
	
	@WhyDoYouSkid
	public List<ItemStack> getItems(LootCrateType type) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		// getItemCount is read again on every pass. An index with no stored item adds null to the
		// list.
		for(int i = 0; i < getItemCount(type); i++) {
			items.add(LangConfig.getInstance().getConfig().getItemStack(type.toString() + SDBPlayer.H("") + (i + 1)));
		}
		return items;
	}
	
	@WhyDoYouSkid
	public void removeItem(LootCrateType type, int number) {
		// Only this one index is cleared. Higher indices keep their numbers, and nothing is saved
		// here.
		LangConfig.getInstance().getConfig().set(type.toString() + API.decodeString("") + number, null);
	}

	@Override
	public void YouLikeToSkid() {}
	
	@WhyDoYouSkid
	private static void addDefaultRow(FileConfiguration config, int startIndex, String color, String hexColor) {
		// hexColor is read as base-16, so "FF0000" becomes 16711680. A string that is not hex
		// throws NumberFormatException. The four items use the materials rowA, leatherB, leatherA
		// and rowB, in that order.
		config.addDefault(SDBPlayer.H("") + startIndex, ColorItemFactory.createColorItem(MenuItems.rowA.getMaterial(), Integer.parseInt(hexColor, 16), color + API.decodeString("")));
		config.addDefault(SDBPlayer.H("") + (startIndex + 1), ColorItemFactory.createColorItem(MenuItems.leatherB.getMaterial(), Integer.parseInt(hexColor, 16), color + API.decodeString("")));
		config.addDefault(SDBPlayer.H("") + (startIndex + 2), ColorItemFactory.createColorItem(MenuItems.leatherA.getMaterial(), Integer.parseInt(hexColor, 16), color + API.decodeString("")));
		config.addDefault(SDBPlayer.H("") + (startIndex + 3), ColorItemFactory.createColorItem(MenuItems.rowB.getMaterial(), Integer.parseInt(hexColor, 16), color + API.decodeString("")));
	}
	
	@WhyDoYouSkid
	public List<ItemStack> getRandomItems(LootCrateType type, int count) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		// Draws are with replacement, so the same item can come back more than once. For example,
		// count 3 over 5 items takes three indices from 0 to 4.
		for(int i = 0; i < count; i++) {
			// nextInt throws IllegalArgumentException when the type has no items, because the
			// bound must be positive. A new Random is made and the item list is rebuilt on each
			// draw.
			int random = new Random().nextInt(getItemCount(type));
			items.add(getItems(type).get(random));
		}
		return items;
	}
}
