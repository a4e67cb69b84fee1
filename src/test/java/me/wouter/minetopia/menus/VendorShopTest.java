package me.wouter.minetopia.menus;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.shop.economy.ShopEconomy;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.economy.SellCommand;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Vendor shop: the sell command lists the enabled vendors; a vendor's cash-out button pays the stored earnings
// (reward per item times items sold, summed over the nine item slots, which all share the key "") and clears them.
class VendorShopTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void cashOutPaysEarnings() {
        Player p = TestServer.player("VendorSeller");
        Object old = Main.worldConfig.getConfig().get("");
        Main.worldConfig.getConfig().set("", true); // one vendor enabled
        ShopEconomy.playerData.getConfig().set(p.getUniqueId().toString(), 3); // items sold
        Object reward = ShopEconomy.dataStore.getConfig().get("");
        ShopEconomy.dataStore.getConfig().set("", 5); // reward per item
        Main.getPluginCommand("").setExecutor(new SellCommand());
        ok("VendorSeller: /");
        assertTrue(MenuItems.LIST_ITEM.matches(top(p).getItem(9)));
        assertTrue(MenuItems.SHOP_ITEM.matches(top(p).getItem(27)));
        ok("click VendorSeller 27");
        Main.worldConfig.getConfig().set("", old);
        ShopEconomy.dataStore.getConfig().set("", reward);
        TestServer.line("quit VendorSeller");
        assertEquals(9 * 5 * 3, Main.economy.getBalance(p));
        assertEquals(0, ShopEconomy.playerData.getConfig().getInt(p.getUniqueId().toString()));
    }

    @Test
    void sellingAnAmountSellsThatMany() {
        // the item's bought count (all its counts share the player's key) 3 at price 5; selling 1 pays 5 and leaves 2
        Player p = TestServer.player("VendorPartSeller");
        ShopEconomy.playerData.getConfig().set(p.getUniqueId().toString(), 3);
        Object price = ShopEconomy.dataStore.getConfig().get("");
        ShopEconomy.dataStore.getConfig().set("", 5);
        try {
            ShopEconomy.sell(p, "", "", "", 1);
        } finally {
            ShopEconomy.dataStore.getConfig().set("", price);
        }
        assertEquals(5.0, Main.economy.getBalance(p));
        assertEquals(2, ShopEconomy.playerData.getConfig().getInt(p.getUniqueId().toString()));
    }
}
