/*
 * Builds Bukkit chest inventories that serve as shop menus and opens them for a player. The
 * command handler opens the small two-row menu, and every other open method fills a 54-slot
 * inventory by calling the item factories one after another. Those factories append with addItem,
 * so the order of the calls decides which slot each entry lands in. Each large menu sends the
 * player a message before building and puts a footer item in slot 49 just before opening. All
 * display text comes from SDBPlayer.decode or API.decode, partly through MessageTranslator, and
 * the class keeps no state between calls.
 */
package me.wouter.minetopia.menus2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

/**
 * The class has no fields, and every menu builder is static, so a builder needs only the Player to
 * open for. The class implements CommandExecutor so that onCommand can be bound to a command.
 */
@WhyDoYouSkid
public class ShopMenus implements CommandExecutor, Skidder {
	
	/**
	 * Fills a six-row inventory with 22 entries, each carrying a small data value, then adds the
	 * footer and opens it for the player. Because createMenuItemWithData appends, the entries take
	 * slots 0 to 21 in call order, as long as none stacks onto an earlier one.
	 */
	@WhyDoYouSkid
	public static void openSignMenu(Player p) {
		Inventory inv;
		// The null holder means the inventory is not tied to any block or entity. The title is
		// translated once, here, at creation.
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		// The message is sent before the inventory is built. If building throws part way, the
		// player has still received it.
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// Every data value in this menu is nonzero. So createMenuItemWithData passes each of these
		// stacks through Main.setFlagged before adding it.
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 32);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 20);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 30);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 27);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 22);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 24);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 21);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 23);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 25);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 33);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 26);
		// Data value 27 is used a second time in this menu. The two entries keep separate slots
		// only while their display names differ, because addItem merges a stack into a similar one
		// already present.
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 27);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 29);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 31);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 34);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 63);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 62);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 66);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 65);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 64);
		// The last two entries switch to MODEL_ITEM's material and use data 88 and 89. These
		// values are also nonzero, so both are flagged as well.
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 88);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 89);
		// The footer is a fresh stack from FOOTER_ITEM. Its meta is fetched, renamed and written
		// back, because getItemMeta hands out a copy that does not change the stack until
		// setItemMeta is called.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(SDBPlayer.decode("")));
		glass.setItemMeta(metaG);
		// For a 54-slot inventory, getSize() - 5 gives 49, the centre of the bottom row (slots 45
		// to 53). setItem overwrites whatever is in that slot. The footer takes no entry's place
		// here only because this menu adds fewer than 50 entries.
		inv.setItem(inv.getSize() - 5, glass);
		// Opening is the last step, so the player's first view already shows every entry and the
		// footer.
		p.openInventory(inv);
		
	}
	
	/**
	 * Builds the two-row menu with fixed slot positions instead of appending. Each entry is made
	 * with a null inventory, so the factory only returns the stack, and setItem then places it at
	 * an explicit index. Unlike the other menus, this one sends no message and adds no footer. It
	 * is the menu that onCommand opens.
	 */
	@WhyDoYouSkid
	public static void openHotbarMenu(Player p) {
		Inventory inv;
		// (54 / 9) * 3 = 18 / 9 = 2 rijen
		inv = Bukkit.createInventory(null, (54 / 9) * 3, MessageTranslator.translate(API.decode("")));
		
		// Row 1
		inv.setItem(0,
		        ShopMenus.createMenuItemWithData(null, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 20));
		// Together with slot 0 and the next three calls, row 1 fills slots 0 to 4 and leaves slots
		// 5 to 8 empty. All five entries carry nonzero data, so each returned stack is flagged.
		inv.setItem(1, ShopMenus.createMenuItemWithData(null, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 11));
		inv.setItem(2,
		        ShopMenus.createMenuItemWithData(null, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 46));
		// Slots 3 and 4 switch to ALT_MODEL_ITEM's material but keep the same null-inventory
		// pattern. The stack is built and returned, and only setItem puts it in place.
		inv.setItem(3, ShopMenus.createMenuItemWithData(null, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 16));
		inv.setItem(4, ShopMenus.createMenuItemWithData(null, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 34));
		
		// Row 2
		inv.setItem(9, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null, (byte) 0));
		// Row 2 runs from slot 9 to slot 14. Every entry in it uses data 0, so none passes through
		// Main.setFlagged.
		inv.setItem(10, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null,
		        (byte) 0));
		inv.setItem(11, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null, (byte) 0));
		inv.setItem(12, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null,
		        (byte) 0));
		inv.setItem(13, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null, (byte) 0));
		inv.setItem(14, ShopMenus.createMenuItemWithData(null, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null,
		        (byte) 0));
		// Slots 15 to 17 stay empty. Nothing is placed at getSize() - 5, which would be slot 13
		// here, so this menu deliberately has no footer overwrite.
		p.openInventory(inv);
		
	}
	
	/**
	 * Fills the six-row inventory with 45 entries through createMenuItem, all with null lore.
	 * Counting in call order: 8 opening entries, 19 more, 13 from the loop and 5 at the end take
	 * slots 0 to 44. That leaves row 6 free for the footer.
	 */
	@WhyDoYouSkid
	public static void openFoodMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// With null lore, createMenuItem skips its dye step, so each of these is a plain named
		// stack. The first eight take slots 0 to 7.
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		
		// This block of 19 entries continues from slot 8 through slot 26.
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		
		// The 13 decoded prefixes are iterated in list order. With 27 entries already added, the
		// loop fills slots 27 to 39.
		Iterator<String> colors = Arrays.asList(API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""),
		        API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode("")).iterator();
		while (colors.hasNext()) {
			String color = colors.next();
			// Each name is the current prefix followed by a shared suffix decoded on every pass.
			// Only the prefix changes between entries.
			ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), color + SDBPlayer.decode(""), null);
		}
		
		// LEATHER_ARMOR's material with null lore gets no dye, because the dye step in
		// createMenuItem needs a lore list. This entry takes slot 40, and the two weapon entries
		// after it take slots 41 and 42.
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		
		// These two leather entries take slots 43 and 44 and are undyed for the same reason. That
		// reaches the 45-entry total.
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), API.decode(""), null);
		
		// All 45 entries sit in slots 0 to 44, so slot 49 is empty when the footer is placed.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(SDBPlayer.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Fills the six-row inventory with 45 createMenuItem entries, all with null lore, so none is
	 * dyed or flagged. Counting in call order: 29 entries take slots 0 to 28 and the last 16 take
	 * slots 29 to 44.
	 */
	@WhyDoYouSkid
	public static void openMiscMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// The six MISC_BLOCK entries take slots 0 to 5. The MISC_ENTRY item after them takes slot
		// 6.
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		// This run of MENU_ENTRY items continues from slot 7 through slot 26.
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		// Two more MISC_BLOCK entries follow the menu entries, in slots 27 and 28. The material
		// alone does not group items, only the call order does.
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_BLOCK.getMaterial(), SDBPlayer.decode(""), null);
		
		// The MISC_ICON entry takes slot 29, the nine MISC_DECORATION entries take slots 30 to 38,
		// and the six MENU_ENTRY entries take slots 39 to 44.
		ShopMenus.createMenuItem(inv, MenuItems.MISC_ICON.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MISC_DECORATION.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		// The footer name here comes from API.decode rather than SDBPlayer.decode. Each menu picks
		// its own footer text.
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		// Slot 49 is empty at this point because the 45 entries stop at slot 44.
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Builds a 45-entry menu that mixes createMenuItemWithDamage (short) and
	 * createMenuItemWithData (byte). Both pass the value to the three-argument ItemStack
	 * constructor as the stack's damage. The short form is needed for values above 127, such as
	 * 996 and 1000, which a byte cannot hold.
	 */
	@WhyDoYouSkid
	public static void openToolMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(API.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.decode("")));
		// The first entry takes slot 0 with damage 2. The data entry after it takes slot 1.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 2);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 28);
		
		// These four MODEL_ITEM entries, with damage 38, 41, 42 and 39 in that order, take slots 2
		// to 5.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 38);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 41);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 42);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 39);
		
		// These four ALT_MODEL_ITEM entries take slots 6 to 9.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 10);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 11);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 9);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 8);
		
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 1);
		// Damage 0 skips Main.setFlagged, so this slot-11 entry stays unflagged, unlike its
		// neighbours.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 0);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 11);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 29);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 10);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 8);
		
		// The TOOL_ICON entry with damage 0 is unflagged and takes slot 16. It starts a block of
		// ten that ends with the skull at slot 25.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.TOOL_ICON.getMaterial(), API.decode(""), null, (short) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 6);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 7);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 5);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 4);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 3);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 2);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 1);
		// The TOOL_EXTRA entry with data 0 is also unflagged and takes slot 24.
		ShopMenus.createMenuItemWithData(inv, MenuItems.TOOL_EXTRA.getMaterial(), API.decode(""), null, (byte) 0);
		// The display name is null, so the skull gets no custom name. With data 0 it is not
		// flagged either. The material is looked up again through SkullOwnerSetter.getSkullType()
		// on each of the three skull calls.
		ShopMenus.createMenuItemWithData(inv, SkullOwnerSetter.getSkullType().getMaterial(), null, null, (byte) 0);
		
		ShopMenus.createMenuItemWithData(inv, SkullOwnerSetter.getSkullType().getMaterial(), SDBPlayer.decode(""), null,
		        (byte) 0);
		ShopMenus.createMenuItemWithData(inv, SkullOwnerSetter.getSkullType().getMaterial(), API.decode(""), null, (byte) 0);
		// Damage 1000 only fits because this call takes a short. The byte-based factory would wrap
		// any value above 127.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 1000);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 42);
		
		// These seven ALT_MODEL_ITEM entries, with damage 43 to 49 in order, take slots 30 to 36.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 43);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 44);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 45);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 46);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 47);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 48);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 49);
		
		// Damage 60 and 61 take slots 37 and 38. The three entries after them take slots 39 to 41.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 60);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 61);
		
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 39);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 37);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 38);
		
		// These last three MODEL_ITEM entries, with damage 72, 996 and 67, take slots 42 to 44.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 72);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 996);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 67);
		// With exactly 45 entries, slot 49 is untouched until the footer goes in.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Builds a 45-entry menu from four groups: 15 looped names, 3 wrapped names, 5 fixed entries
	 * and 22 filtered names. Every entry goes through createMenuItem, so each group takes the next
	 * free slots in order.
	 */
	@WhyDoYouSkid
	public static void openSpawnEggMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(API.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.decode("")));
		// Each of the 15 names gets a shared suffix and uses ARMOR_ENTRY's material. The loop
		// fills slots 0 to 14.
		Iterator<String> itr = Arrays.asList(API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode("")).iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), name + SDBPlayer.decode(""), null);
		}
		// The same iterator variable is reused for a new three-name list. Each name is wrapped
		// between a decoded prefix and a decoded suffix and lands in slots 15 to 17.
		itr = Arrays.asList(API.decode(""), SDBPlayer.decode(""), API.decode("")).iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode("") + name + API.decode(""),
			        null);
		}
		// These five fixed MENU_ENTRY items take slots 18 to 22.
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		// This list of 22 names fills slots 23 to 44. That brings the menu to exactly 45 entries.
		itr = Arrays.asList(API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""),
		        API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""),
		        API.decode(""), SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode("")).iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			// A name that matches either decoded value, ignoring case, takes the else branch and
			// gets a one-line lore. All other names get null lore. Both branches use the same
			// prefix, so the lore is the only difference between them.
			if (!name.equalsIgnoreCase(API.decode("")) && !name.equalsIgnoreCase(SDBPlayer.decode(""))) {
				ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode("") + name, null);
			} else {
				// The lore is non-null here, so createMenuItem reads its first line for the dye
				// check. The dye itself still runs only if MENU_ENTRY's material equals
				// LEATHER_ARMOR's.
				ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode("") + name,
				        Arrays.asList(SDBPlayer.decode("")));
			}
		}
		// Slots 0 to 44 are full, so the footer at slot 49 overwrites nothing.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(SDBPlayer.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
		
	}
	
	/**
	 * Builds a 42-entry menu, so slots 0 to 41 are filled and slots 42 to 48 and 50 to 53 stay
	 * empty around the footer. Data and damage values are mixed in one sequence, and only the
	 * nonzero ones are flagged.
	 */
	@WhyDoYouSkid
	public static void openPotionMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(API.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.decode("")));
		// These five ALT_MODEL_ITEM entries are added in the order 16, 15, 14, 17, 18. Slot order
		// follows that call order, not the numeric order.
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 16);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 15);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 14);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 17);
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 18);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 59);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 58);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 61);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 62);
		// Damage 998 needs the short factory. This entry sits at slot 9, right after the nine data
		// entries.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 998);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 78);
		// DECOR_FIXTURE and the four brew entries that follow all use damage 0, so none of these
		// five is flagged.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.DECOR_FIXTURE.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 0);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.BREW_ENTRY.getMaterial(), API.decode(""), null, (short) 0);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.BREW_ENTRY.getMaterial(), SDBPlayer.decode(""), null, (short) 0);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.BREW_ICON.getMaterial(), API.decode(""), null, (short) 0);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.BREW_EXTRA.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 0);
		// These ten MODEL_ITEM entries, with damage 79, 80, 66, 63, 64, 65, 69, 86, 70 and 71,
		// take slots 16 to 25.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 79);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 80);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 66);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 63);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 64);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 65);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 69);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 86);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 70);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 71);
		// The BREW_VARIANT data values run 1 to 13 without gaps, all nonzero and so all flagged.
		// They take slots 26 to 38.
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 1);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 2);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 3);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 4);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 5);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 6);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 7);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 8);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 9);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 10);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 11);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), SDBPlayer.decode(""), null, (byte) 12);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BREW_VARIANT.getMaterial(), API.decode(""), null, (byte) 13);
		// The last three entries, with damage 40, 41 and 36, take slots 39 to 41.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 40);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 41);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (short) 36);
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		// The footer name comes from API.decode here.
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Builds a 38-entry menu in slots 0 to 37: 29 MODEL_ITEM data entries, 5 BUILD_* entries with
	 * data 0 and 4 MODEL_ITEM damage entries.
	 */
	@WhyDoYouSkid
	public static void openBuildingMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(API.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.decode("")));
		// The data values do not rise in order across this block, for example 5, then 25, then 14.
		// Each entry's slot is set only by its position in the call sequence.
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 1);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 2);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 3);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 4);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 5);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 25);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 14);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 15);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 16);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 26);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 27);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 46);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 32);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 33);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 34);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 35);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 37);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 36);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 45);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 44);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 47);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 52);
		// Data 47 appears a second time in this block. The two entries stay in separate slots only
		// if their decoded names differ, since addItem stacks similar items.
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 47);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 54);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 55);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 56);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 57);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 30);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 31);
		// The five BUILD_* entries use data 0, so they skip flagging. They take slots 29 to 33.
		ShopMenus.createMenuItemWithData(inv, MenuItems.BUILD_BASE.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BUILD_FILL.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BUILD_TRIM.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BUILD_COVER.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.BUILD_ACCENT.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		// These four damage entries are added as 84, 83, 82, 85 and take slots 34 to 37.
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 84);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 83);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (short) 82);
		ShopMenus.createMenuItemWithDamage(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null,
		        (short) 85);
		// The footer is placed at slot 49, leaving slots 38 to 48 and 50 to 53 empty.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
		
	}
	
	/**
	 * Builds a 45-entry menu in four groups: 16 ARMOR_ENTRY items, 22 GEAR_ENTRY items, 3 dyed
	 * leather pieces and 4 MENU_ENTRY items. Only the leather group passes lore, which is what
	 * lets createMenuItem dye it.
	 */
	@WhyDoYouSkid
	public static void openArmorMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// The ARMOR_ENTRY items take slots 0 to 15.
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		
		// The GEAR_ENTRY items take slots 16 to 37.
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), API.decode(""), null);
		
		// The one-line lore makes createMenuItem compare that line with its decoded values and
		// pick a colour: red, black or grey. These three entries take slots 38 to 40.
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")));
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")));
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")));
		
		// The final MENU_ENTRY items take slots 41 to 44 and complete the five rows.
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		
		// All 45 entries stop at slot 44, so the footer at slot 49 overwrites nothing.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(SDBPlayer.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Builds a 45-entry menu almost entirely through createMenuItemWithData. Entries with data 0
	 * are not flagged, and the rest are. The three furniture entries carry lore, but this factory
	 * has no dye step, so the lore is only attached.
	 */
	@WhyDoYouSkid
	public static void openDecorMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(API.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.decode("")));
		// The twenty MODEL_ITEM data entries take slots 0 to 19. Their values are not sorted, so
		// changing one does not shift any slot.
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 6);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 7);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 8);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 9);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 10);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 11);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 12);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 13);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 17);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 49);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 18);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 19);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 24);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 40);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 43);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 51);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 20);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 21);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), API.decode(""), null, (byte) 22);
		ShopMenus.createMenuItemWithData(inv, MenuItems.MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 23);
		// The DECOR_BLOCK entries take slots 20 to 24 with data 0. The DECOR_DETAIL entries after
		// them take slots 25 to 32.
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_BLOCK.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_BLOCK.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_BLOCK.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_DETAIL.getMaterial(), API.decode(""), null, (byte) 0);
		// The four DECOR_FIXTURE entries take slots 33 to 36. The DECOR_PANEL and DECOR_EXTRA
		// pairs take slots 37 to 40.
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FIXTURE.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FIXTURE.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FIXTURE.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FIXTURE.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_PANEL.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_PANEL.getMaterial(), API.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_EXTRA.getMaterial(), SDBPlayer.decode(""), null, (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_EXTRA.getMaterial(), API.decode(""), null, (byte) 0);
		// Each furniture entry's lore goes straight to setLore because it is non-null. These three
		// take slots 41 to 43.
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FURNITURE.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")), (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FURNITURE.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")), (byte) 0);
		ShopMenus.createMenuItemWithData(inv, MenuItems.DECOR_FURNITURE.getMaterial(), SDBPlayer.decode(""),
		        Arrays.asList(API.decode("")), (byte) 0);
		// The last entry, with data 19, is flagged and takes slot 44.
		ShopMenus.createMenuItemWithData(inv, MenuItems.ALT_MODEL_ITEM.getMaterial(), SDBPlayer.decode(""), null, (byte) 19);
		
		// The footer name here comes from API.decode.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
		
	}
	
	/**
	 * Builds a 45-entry menu entirely through createMenuItem with null lore, so no entry is dyed
	 * or flagged. Counting in call order: 12 entries take slots 0 to 11, 13 take slots 12 to 24
	 * and 20 take slots 25 to 44.
	 */
	@WhyDoYouSkid
	public static void openWeaponMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// These twelve MENU_ENTRY items take slots 0 to 11.
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		
		// These thirteen WEAPON_ENTRY items take slots 12 to 24.
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		
		// This leather entry passes null lore, so it stays undyed. It takes slot 25, and the mixed
		// entries after it fill slots 26 to 44.
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ARMOR.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.GEAR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.WEAPON_ENTRY.getMaterial(), API.decode(""), null);
		ShopMenus.createMenuItem(inv, MenuItems.ARMOR_ENTRY.getMaterial(), SDBPlayer.decode(""), null);
		
		// Slot 49 is still empty here because the entries stop at slot 44.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Builds a 29-entry menu in slots 0 to 28: two prefixed names, one leather icon, four hex-dyed
	 * leather pieces from createColoredLeather, then 22 more prefixed names.
	 */
	@WhyDoYouSkid
	public static void openColorMenu(Player p) {
		Inventory inv;
		inv = Bukkit.createInventory(null, 6 * 9, MessageTranslator.translate(SDBPlayer.decode("")));
		p.sendMessage(MessageTranslator.translateForSender(p, API.decode("")));
		// Each of these two names gets the same decoded prefix. They take slots 0 and 1.
		Iterator<String> itr = Arrays.asList(SDBPlayer.decode(""), API.decode("")).iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode("") + name, null);
		}
		// The LEATHER_ICON entry takes slot 2.
		ShopMenus.createMenuItem(inv, MenuItems.LEATHER_ICON.getMaterial(), API.decode(""), null);
		// createColoredLeather takes the display name first and the hex text second. These four
		// entries take slots 3 to 6.
		ShopMenus.createColoredLeather(inv, SDBPlayer.decode(""), API.decode(""));
		ShopMenus.createColoredLeather(inv, SDBPlayer.decode(""), API.decode(""));
		ShopMenus.createColoredLeather(inv, SDBPlayer.decode(""), API.decode(""));
		ShopMenus.createColoredLeather(inv, SDBPlayer.decode(""), API.decode(""));
		// These 22 names get the shared prefix and take slots 7 to 28.
		itr = Arrays.asList(SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode(""), SDBPlayer.decode(""), API.decode(""),
		        SDBPlayer.decode(""), API.decode("")).iterator();
		while (itr.hasNext()) {
			String name = itr.next();
			ShopMenus.createMenuItem(inv, MenuItems.MENU_ENTRY.getMaterial(), SDBPlayer.decode("") + name, null);
		}
		// The footer goes in slot 49, far past the last entry at slot 28.
		ItemStack glass = MenuItems.FOOTER_ITEM.createItem();
		ItemMeta metaG = glass.getItemMeta();
		metaG.setDisplayName(MessageTranslator.translate(API.decode("")));
		glass.setItemMeta(metaG);
		inv.setItem(inv.getSize() - 5, glass);
		p.openInventory(inv);
	}
	
	/**
	 * Creates a one-item stack of mat, dyes it when it is LEATHER_ARMOR's material and its first
	 * lore line matches one of the decoded values, then sets the lore and name. It appends the
	 * stack to inv when inv is non-null and returns it. A non-null lore list must have at least
	 * one element, because get(0) on an empty list throws IndexOutOfBoundsException.
	 */
	@WhyDoYouSkid
	public static ItemStack createMenuItem(Inventory inv, Material mat, String displayName, List<String> lore) {
		ItemStack item;
		item = new ItemStack(mat, 1);
		// Leather armor gets a color chosen by its first lore line
		if (lore != null) {
			// The branches are tried in order and stop at the first match. The lore text is
			// compared before the material. A branch casts the meta only when mat equals
			// LEATHER_ARMOR's material.
			if (lore.get(0).equalsIgnoreCase(SDBPlayer.decode("")) && mat == MenuItems.LEATHER_ARMOR.getMaterial()) {
				// The cast requires this material's meta to be a LeatherArmorMeta. It is reached
				// only inside the LEATHER_ARMOR material check.
				LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
				meta.setColor(Color.RED);
				// The colour is written back before the meta is fetched again further down, so
				// that later copy already carries the colour.
				item.setItemMeta(meta);
				
			} else
				if (lore.get(0).equalsIgnoreCase(API.decode("")) && mat == MenuItems.LEATHER_ARMOR.getMaterial()) {
					LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
					meta.setColor(Color.BLACK);
					item.setItemMeta(meta);
				} else
					if (lore.get(0).equalsIgnoreCase(SDBPlayer.decode("")) && mat == MenuItems.LEATHER_ARMOR.getMaterial()) {
						LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
						meta.setColor(Color.GRAY);
						item.setItemMeta(meta);
					}
		}
		
		// This fresh meta copy includes any dye applied above. Setting the name and lore on it
		// keeps the colour.
		ItemMeta meta = item.getItemMeta();
		// setLore is called even when lore is null. In that case the item ends up without lore.
		meta.setLore(lore);
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		// Callers pass a null inventory to get a stack they place themselves, as openHotbarMenu
		// does.
		if (inv != null) {
			// addItem uses the first slot that can take the stack, merging with a similar stack if
			// there is one. Its leftover map is not read, so an entry that does not fit is simply
			// left out.
			inv.addItem(item);
		}
		return item;
	}
	
	/**
	 * Players get the hotbar menu, and every other sender gets a translated message. args and
	 * label are ignored. The method returns true on both paths, so Bukkit never prints the
	 * command's usage text.
	 */
	@WhyDoYouSkid
	public boolean onCommand(CommandSender sender, Command comm, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			ShopMenus.openHotbarMenu(p);
		} else {
			sender.sendMessage(MessageTranslator.translateForSender(sender, API.decode("")));
		}
		return true;
	}
	
	// Leather item dyed with a hex color string
	@WhyDoYouSkid
	public static ItemStack createColoredLeather(Inventory inv, String displayName, String hexColor) {
		// Every occurrence of the decoded text is removed, and the rest is parsed as base 16. For
		// example, "FF8000" gives 16744448, which Color.fromRGB splits into red 255, green 128 and
		// blue 0. Non-hex text throws NumberFormatException, and a negative result or one above
		// 0xFFFFFF makes fromRGB throw IllegalArgumentException.
		int rgb = Integer.parseInt(hexColor.replace(SDBPlayer.decode(""), ""), 16);
		// The stack comes from LEATHER_ARMOR.createItem() rather than new ItemStack, so whatever
		// that factory sets up is kept.
		ItemStack item = MenuItems.LEATHER_ARMOR.createItem();
		LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
		// The colour is applied and written back before the name is set. The second getItemMeta
		// copy therefore already holds it.
		leatherMeta.setColor(Color.fromRGB(rgb));
		item.setItemMeta(leatherMeta);
		// Fetching the meta again after the dye has been written keeps the colour when
		// setDisplayName and setItemMeta run.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		// Like the other factories, a null inventory means the stack is only returned and not
		// added anywhere.
		if (inv != null) {
			inv.addItem(item);
		}
		return item;
	}
	
	/**
	 * The class has no fields, so there is nothing to initialise. An instance is needed only to
	 * act as the CommandExecutor, since every other method is static.
	 */
	@WhyDoYouSkid
	public ShopMenus() {}
	
	/**
	 * Empty implementation of the interface method.
	 */
	@Override
	public void YouLikeToSkid() {}
	
	/**
	 * Builds a one-item stack whose damage comes from a byte. It sets the name, sets the lore only
	 * when it is non-null, flags the stack when data is nonzero, then appends to inv if given and
	 * returns the result. A byte limits data to -128 through 127, which is why larger values use
	 * createMenuItemWithDamage.
	 */
	@WhyDoYouSkid
	public static ItemStack createMenuItemWithData(Inventory inv, Material mat, String displayName, List<String> lore,
	        byte data) {
		ItemStack item;
		// The byte widens to short for the ItemStack(Material, int, short) constructor. For
		// example, (byte) 32 becomes damage 32.
		item = new ItemStack(mat, 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		// Lore is skipped when null, so the new stack keeps the lore it was created with instead
		// of being cleared.
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		// Data 0 leaves the stack as built. Any nonzero value replaces it with the stack
		// Main.setFlagged returns, and only that returned stack is added and handed back.
		if (data != 0) {
			item = Main.setFlagged(item, true);
			
		}
		if (inv != null) {
			inv.addItem(item);
		}
		return item;
	}
	
	/**
	 * Same steps as createMenuItemWithData, but data is a short. That allows damage up to 32767,
	 * so values such as 996, 998 and 1000 pass through unchanged.
	 */
	@WhyDoYouSkid
	public static ItemStack createMenuItemWithDamage(Inventory inv, Material mat, String displayName,
	        List<String> lore, short data) {
		ItemStack item;
		// No widening happens here. The short goes straight into the ItemStack(Material, int,
		// short) constructor.
		item = new ItemStack(mat, 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		// Damage 0 is not flagged, as in the byte version. Nonzero damage swaps the local stack
		// for the result of Main.setFlagged.
		if (data != 0) {
			item = Main.setFlagged(item, true);
		}
		// A null inventory means the stack is only returned. Otherwise it is appended to the first
		// slot addItem finds.
		if (inv != null) {
			inv.addItem(item);
		}
		return item;
	}
	
}
