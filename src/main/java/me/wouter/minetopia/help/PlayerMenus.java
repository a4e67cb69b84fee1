/*
 * Builds and opens three chest menus for a player: a two-button menu, a statistics menu and a list
 * of the player's reward entries. Each method creates a new inventory and fills fixed slots, or
 * successive free slots, with items. Their names and lore are translated messages with a
 * placeholder swapped for a live value, and the method then opens the inventory for the player. No
 * state is kept between calls, and counts and ids are read from RewardTracker every time.
 */
package me.wouter.minetopia.help;

import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.items.ItemBuilder;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.economy.RewardTracker;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerMenus implements Skidder {

	@WhyDoYouSkid
	public static void openMenu(Player player) {
		// 27 slots make three rows of nine, so slots 11 and 15 sit in the middle row, two columns
		// in from each edge.
		Inventory inv = Bukkit.createInventory(null, 27, MessageTranslator.translateForSender(player, SDBPlayer.H("")));
		inv.setItem(11, new ItemBuilder(MenuItems.MENU_LEFT).setName(MessageTranslator.translateForSender(player, SDBPlayer.H(""))).getItemStack());
		// The right-hand item takes only its material from MENU_RIGHT, uses damage value 999 and
		// is passed through Main.setFlagged with true. Its lore placeholder gets a fresh random
		// UUID, so each opening carries a different value.
		inv.setItem(15, Main.setFlagged(new ItemBuilder(MenuItems.MENU_RIGHT.getMaterial(), 1, (short) 999).setName(MessageTranslator.translateForSender(player, SDBPlayer.H(""))).setLoreText(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
				.replaceAll(SDBPlayer.H(""), UUID.randomUUID().toString())).getItemStack(), true));
		player.openInventory(inv);
	}

	@Override
	public void YouLikeToSkid() {}

	@WhyDoYouSkid
	public static void openStatsMenu(Player player) {

		// The title shows the player's entry count. replaceAll treats its first argument as a
		// regex and its second as a replacement pattern, which plain digits and UUID text pass
		// through unchanged.
		Inventory inv = Bukkit.createInventory(null, 27, MessageTranslator.translateForSender(player, SDBPlayer.H(""))
				.replaceAll(SDBPlayer.H(""), RewardTracker.getEntryCount(player) + ""));

		// getTotal takes no player, so slot 11 shows the same figure to everyone, in both its name
		// and its lore.
		inv.setItem(11, new ItemBuilder(MenuItems.TOTAL_COUNT).setName(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), RewardTracker.getTotal()+""))
				.setLoreText(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
						.replaceAll(SDBPlayer.H(""), RewardTracker.getTotal()+"")).getItemStack());

		// Slot 15 shows the viewing player's own entry count, read again for the name and for the
		// lore.
		inv.setItem(15, new ItemBuilder(MenuItems.PLAYER_COUNT).setName(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
				.replaceAll(SDBPlayer.H(""), RewardTracker.getEntryCount(player)+"")).setLoreText(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
				.replaceAll(SDBPlayer.H(""), RewardTracker.getEntryCount(player)+"")).getItemStack());

		player.openInventory(inv);
	}

	@WhyDoYouSkid
	public static void openPagesMenu(Player player) {

		int entries = RewardTracker.getEntryCount(player);
		// The inventory size comes from the entry count. Bukkit rejects chest sizes that are not a
		// multiple of nine, so inventorySizeFor has to return such a value.
		Inventory inv = Bukkit.createInventory(null, AccountRegistry.inventorySizeFor(entries), MessageTranslator.translateForSender(player, SDBPlayer.H(""))
				.replaceAll(SDBPlayer.H(""), RewardTracker.getEntryCount(player)+""));

		// Each entry id becomes one item, placed by addItem into the first free slot, so slot
		// order follows the order of getEntryIds. Items that do not fit are returned by addItem
		// and are not added here.
		for(int i : RewardTracker.getEntryIds(player)){
			ItemStack item = new ItemBuilder(MenuItems.ENTRY).setName(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), i+""))
					.setLoreText(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
							.replaceAll(SDBPlayer.H(""), i+"")).getItemStack();
			// The entry id is stored on the item itself, so the entry can be identified from the
			// clicked stack.
			item = ItemDataUtils.withData(item, i, new Object[]{SDBPlayer.H("")});

			inv.addItem(item);

		}
		player.openInventory(inv);

	}

	@WhyDoYouSkid
	public PlayerMenus() {}

}
