/*
 * Opens the admin reset menu for a target player and clicks its money item. The test checks the
 * message sent to the admin and that the target's balance is set to the configured start amount.
 */
package me.wouter.minetopia.utils.playerreset;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Admin player reset menu: the money item puts the target's balance back to the start amount.
class PlayerResetMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void moneyItemResetsBalance() {
        Player admin = TestServer.player("ResetAdmin");
        Player target = TestServer.player("ResetTarget");
        // The 50 deposited moves the target's balance off the start amount, so the reset has a
        // change to undo.
        Main.economy.depositPlayer(target, 50);
        new PlayerReset().openLargeMenu(admin, target);
        assertTrue(MenuItems.PROFILE_ICON.matches(top(admin).getItem(0)));
        assertTrue(MenuItems.MONEY_TIER_TWO.matches(top(admin).getItem(3)));
        // Slot 3 holds the money item. The click reports the target's name back to the admin and
        // sets the target's balance to the config number under "".
        String out = ok("click ResetAdmin 3");
        assertTrue(out.contains("[ResetAdmin] ResetTarget"), out);
        assertEquals(Main.plugin.getConfig().getInt(""), Main.economy.getBalance(target));
    }
}
