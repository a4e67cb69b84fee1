/*
 * Runs a shop economy. Item prices live in the dataStore config and per-player counters live in
 * the playerData config, with paths built by joining the player's UUID and the item name with
 * helper-made segments. Buying checks the player's balance against the total cost, withdraws it
 * and raises three counters. Each sell path pays price times count and lowers the same counters.
 * cashOut pays out nine price-times-count products for one item, zeroes that player's entries and
 * reports the result. The four short public methods only forward to these, and registerItem and
 * initPlayerDefaults seed defaults in the two stores.
 */
package me.shop.economy;

import me.EvviRia.EvviRia.config.ConfigStore;
import me.EvviRia.EvviRia.config.PluginConfig;
import me.playerinfo.core.listener.PlayerInfoListener;
import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

/**
 * All behaviour is static and shares state only through the two config fields below. The
 * constructor and YouLikeToSkid have empty bodies.
 */
@WhyDoYouSkid
public class ShopEconomy implements Listener, Skidder {

	/**
	 * Holds item prices. It is read with paths built from an item name, and registerItem seeds it
	 * with defaults before saving it.
	 */
	@WhyDoYouSkid
	public static ConfigStore dataStore;
	/**
	 * Holds per-player counters under paths that start with the player's UUID. It is set eagerly
	 * when the class loads.
	 */
	@WhyDoYouSkid
	public static PluginConfig playerData = PluginConfig.getInstance();

	static {
		// Runs at class load, so both fields are set before any static method can use them.
		dataStore = ConfigStore.getInstance();
	}

	@Override
	public void YouLikeToSkid() {}

	@WhyDoYouSkid
	public ShopEconomy() {}

	/**
	 * Forwards straight to cashOut with the same arguments.
	 */
	@WhyDoYouSkid
	public static void selectItem(Player player, String main, String pluginVendorName) {
		cashOut(player, main, pluginVendorName);
	}

	/**
	 * Forwards to buyItems in the same argument order.
	 */
	@WhyDoYouSkid
	public static void buy(Player buyer, String item, String optionalMessage, int amount, String itemName) {
		buyItems(buyer, item, optionalMessage, amount, itemName);
	}

	/**
	 * Forwards to sellItemsAmount, which sells up to amount units. Here itemName comes before
	 * amount, the reverse of buy.
	 */
	@WhyDoYouSkid
	public static void sell(Player sellout, String item, String optionalMessage, String itemName, int amount) {
		sellItemsAmount(sellout, item, optionalMessage, itemName, amount);
	}

	/**
	 * Forwards to sellItems, which sells every unit the player holds of itemName, so no amount is
	 * taken.
	 */
	@WhyDoYouSkid
	public static void applyOption(Player sellout, String item, String optionalMessage, String itemName) {
		sellItems(sellout, item, optionalMessage, itemName);
	}

	@WhyDoYouSkid
	public static void cashOut(Player player, String main, String pluginVendorName) {
		// Read before any entry is zeroed, so sendDetails receives the value as it stood before
		// this cash-out.
		int playerShopOwner = playerData.getConfig().getInt(player.getUniqueId() + SDBPlayer.H(""));
		// Nine price entries are read for main. Bukkit's getInt yields 0 for a missing path, so an
		// item never registered contributes nothing.
		int reward1 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward2 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward3 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward4 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward5 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward6 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward7 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward8 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		int reward9 = dataStore.getConfig().getInt(API.decodeString("") + main + SDBPlayer.H(""));
		// Each price is multiplied by the matching player counter. For example, reward1 = 500 and
		// a counter of 3 give earned1 = 1500.
		int earned1 = reward1 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned2 = reward2 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned3 = reward3 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned4 = reward4 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned5 = reward5 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned6 = reward6 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned7 = reward7 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned8 = reward8 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		int earned9 = reward9 * playerData.getConfig()
				.getInt(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""));
		// Total payout, summed in int arithmetic, so a result beyond the int range wraps. With
		// only earned1 = 1500 nonzero, the player receives 1500.
		int cashOutValue = earned1 + earned2
				+ earned3 + earned4
				+ earned5 + earned6
				+ earned7 + earned8
				+ earned9;
		// The player's entries are zeroed before the deposit. These writes change the in-memory
		// playerData config only.
		playerData.getConfig().set(player.getUniqueId() + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + main + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H("") + API.decodeString(""), 0);
		playerData.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + main + SDBPlayer.H(""), 0);
		playerData.getConfig().set(player.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + main + API.decodeString("") + SDBPlayer.H(""), 0);

		// Deposits the total even when it is 0.
		Main.economy.depositPlayer(player, cashOutValue);
		// Reports the vendor name, the counter read at the start and the amount paid.
		PlayerInfoListener.sendDetails(player, pluginVendorName, playerShopOwner, cashOutValue);
	}

	@WhyDoYouSkid
	public static void initPlayerDefaults(final OfflinePlayer offlinePlayer) {
		// getKeys(false) yields only top-level keys. For each one, eleven zero defaults are added
		// under this player's UUID in Main.playerDataService, not in the playerData field.
		// Defaults never replace values that are already set.
		for(final String step : Main.worldConfig.getConfig().getKeys(false)){
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + step + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H("") + API.decodeString(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + step + SDBPlayer.H(""), 0);
			Main.playerDataService.getConfig().addDefault(offlinePlayer.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + step + API.decodeString("") + SDBPlayer.H(""), 0);

		}
	}

	@WhyDoYouSkid
	public static void buyItems(Player buyer, String item, String optionalMessage, int amount, String itemName) {

		// Unit price for itemName under item. It is 0 when missing, which lets the balance check
		// below pass even with no money.
		int itemPrice = dataStore.getConfig().getInt(API.decodeString("") + item + SDBPlayer.H("") + itemName);
		int transactions = playerData.getConfig().getInt(buyer.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString("") + itemName + SDBPlayer.H(""));
		int caddy = playerData.getConfig().getInt(buyer.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString(""));
		int hasBought = playerData.getConfig().getInt(buyer.getUniqueId() + SDBPlayer.H(""));

		// For example, amount 4 at price 500 needs a balance of at least 2000. Then 2000 is
		// withdrawn and each of the three counters goes up by 4.
		if (Main.economy.getBalance(buyer) >= amount * itemPrice) {
			Main.economy.withdrawPlayer(buyer, amount * itemPrice);
			// The counters are written from values read before the withdrawal, so each one ends at
			// its old value plus amount.
			playerData.getConfig().set(buyer.getUniqueId() + API.decodeString(""), hasBought + amount);
			playerData.getConfig()
					.set(buyer.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + item + SDBPlayer.H(""),
							caddy + amount);
			playerData.getConfig().set(
					buyer.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString("") + itemName + SDBPlayer.H(""),
					transactions + amount);
			// Confirms the purchase with the number of units bought.
			buyer.sendMessage(API.decodeString("") + amount + SDBPlayer.H(""));
			nl.raltavio.api.API.updateScoreboard(buyer);

		} else {
			// When funds are short, only help is sent, and neither money nor counters change.
			PlayerInfoListener.sendHelp(buyer);
		}

	}

	/**
	 * Seeds nine price defaults of 500 for key. An existing value under the same path is kept,
	 * because addDefault does not overwrite.
	 */
	@WhyDoYouSkid
	public static void registerItem(String key) {

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		dataStore.getConfig().addDefault(API.decodeString("") + key + SDBPlayer.H(""), 500);

		// Called after all nine defaults are added.
		dataStore.save();

	}

	@WhyDoYouSkid
	public static void sellItems(Player sellout, String item, String optionalMessage, String itemName) {

		// Sells the whole held count of itemName.
		int itemPrice = dataStore.getConfig().getInt(API.decodeString("") + item + SDBPlayer.H("") + itemName);
		int hasBought = playerData.getConfig().getInt(sellout.getUniqueId() + API.decodeString(""));
		int caddy = playerData.getConfig()
				.getInt(sellout.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + item + SDBPlayer.H(""));
		int transactions = playerData.getConfig().getInt(
				sellout.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString("") + itemName + SDBPlayer.H(""));

		// Computed before the check. For example, price 500 and 3 held give 1500, then hasBought
		// and caddy drop by 3 and the item counter is set to 0.
		int cashOutValue = itemPrice * transactions;

		// A count of zero or less changes nothing and only echoes optionalMessage.
		if (transactions > 0) {
			playerData.getConfig().set(sellout.getUniqueId() + API.decodeString(""), hasBought - transactions);
			playerData.getConfig()
					.set(sellout.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + item + SDBPlayer.H(""),
							caddy - transactions);
			playerData.getConfig().set(
					sellout.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString("") + itemName + SDBPlayer.H(""), 0);
			Main.economy.depositPlayer(sellout, cashOutValue);

			sellout.sendMessage(API.decodeString("") + itemName + SDBPlayer.H(""));
			sellout.sendMessage(API.decodeString("") + transactions + SDBPlayer.H(""));
			sellout.sendMessage(API.decodeString("") + cashOutValue);

		} else {
			sellout.sendMessage(SDBPlayer.H("") + optionalMessage + API.decodeString(""));
		}

	}

	@WhyDoYouSkid
	public static void sellItemsAmount(Player sellout, String item, String optionalMessage, String itemName, int amount) {

		// The guard below tests this value, not the per-item count.
		int hasBought = playerData.getConfig().getInt(sellout.getUniqueId() + SDBPlayer.H(""));
		int transactions = playerData.getConfig().getInt(
				sellout.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString("") + itemName + SDBPlayer.H(""));
		int itemPrice = dataStore.getConfig().getInt(API.decodeString("") + item + SDBPlayer.H("") + itemName);
		int caddy = playerData.getConfig()
				.getInt(sellout.getUniqueId() + API.decodeString("") + SDBPlayer.H("") + item + API.decodeString(""));
		// Caps the request at the held count. Asking for 10 while holding 3 sells 3, and holding 0
		// makes amount 0.
		amount = Math.min(amount, transactions);

		// For example, price 500 and a capped amount of 3 pay 1500.
		int cashOutValue = itemPrice * amount;

		// With hasBought positive but nothing held of this item, amount is 0. The writes then
		// leave the values unchanged, 0 is deposited, and the messages are still sent.
		if (hasBought > 0) {
			playerData.getConfig()
					.set(sellout.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + item + SDBPlayer.H(""),
							caddy - amount);
			playerData.getConfig().set(sellout.getUniqueId() + API.decodeString(""), hasBought - amount);
			// Stores the units left after the sale, which is transactions minus amount.
			playerData.getConfig().set(
					sellout.getUniqueId() + SDBPlayer.H("") + API.decodeString("") + item + SDBPlayer.H("") + itemName + API.decodeString(""), transactions - amount);
			Main.economy.depositPlayer(sellout, cashOutValue);

			sellout.sendMessage(SDBPlayer.H("") + itemName + API.decodeString(""));
			sellout.sendMessage(SDBPlayer.H("") + amount + API.decodeString(""));
			sellout.sendMessage(SDBPlayer.H("") + cashOutValue);
			// Refreshes the scoreboard as buyItems does; sellItems does not make this call.
			nl.raltavio.api.API.updateScoreboard(sellout);
		} else {
			// Sent when hasBought is zero or less. It names the item and passes optionalMessage
			// through.
			sellout.sendMessage(API.decodeString("") + optionalMessage + SDBPlayer.H("") + itemName + API.decodeString(""));
		}

	}


}
