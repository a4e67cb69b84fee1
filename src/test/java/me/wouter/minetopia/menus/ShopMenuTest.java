/*
 * Opens shop menus directly and clicks through them on the test server, checking what lands in the
 * player's inventory and what the menu shows afterwards.
 */
package me.wouter.minetopia.menus;

import static me.wouter.minetopia.menus.MenuTests.count;
import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.menus2.ShopMenus;
import me.wouter.minetopia.modules.menus.SalesMenu;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Item shop sub-menus and the sales market.
class ShopMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void shopItemIsGivenOnClick() {
        Player p = TestServer.player("ShopFood");
        ShopMenus.openFoodMenu(p);
        // The first item's type is read before the click, so the test holds whatever the food menu
        // lists first.
        org.bukkit.Material first = top(p).getItem(0).getType();
        ok("click ShopFood 0");
        assertEquals(1, count(p, first));
        // After the click the player has exactly one of that item, and slot 0 still shows the same
        // item.
        assertEquals(first, top(p).getItem(0).getType());
    }

    @Test
    void salesMarketListsAndRefreshes() {
        Player p = TestServer.player("ShopSales");
        SalesMenu.open(p);
        assertTrue(MenuItems.LIST_ICON.matches(top(p).getItem(16)));
        assertTrue(MenuItems.REFRESH_ICON.matches(top(p).getItem(17)));
        // Slot 16 lists the market and answers with a chat line. The menu is opened again before
        // the next click so that slot 17 belongs to the sales menu, and the refresh reopens it
        // with paper at slot 16.
        String out = ok("click ShopSales 16");
        assertTrue(out.contains("[ShopSales] "), out);
        SalesMenu.open(p);
        out = ok("click ShopSales 17");
        assertTrue(out.contains("[ShopSales opens] : 16=PAPER"), out);
    }
}
