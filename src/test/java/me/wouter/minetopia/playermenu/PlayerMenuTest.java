/*
 * Opens the player menu and its related menus directly, then clicks their items on the test
 * server. The stats tests check fixed slots and the text built from stored values. The entry tests
 * write the entry count into the shared data config under "" and clear it again in finally, so
 * later tests see no count. The entry tests also check the value the click stores on the target
 * player.
 */
package me.wouter.minetopia.playermenu;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormat;
import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.player.ChatCommand;
import me.wouter.minetopia.help.PlayerMenus;
import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Player menu with its stats page, the page list menu, the chat-colour access list and the numbered entry menu.
class PlayerMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void headOpensStatsPage() {
        Player p = TestServer.player("PmStats");
        // The same player is both viewer and target; the head at slot 10 opens their stats page.
        PlayerMenuCommand.openPlayerMenu(p, p);
        assertTrue(MenuItems.PLAYER_HEAD.matches(top(p).getItem(10)));
        ok("click PmStats 10");
        assertTrue(top(p).getHolder() instanceof PlayerMenuHolder);
        // A gold ingot at 13 and a barrier at 22 mark the stats page layout under a
        // PlayerMenuHolder.
        assertEquals(Material.GOLD_INGOT, top(p).getItem(13).getType());
        assertEquals(Material.BARRIER, top(p).getItem(22).getType());
    }

    @Test
    void statsListMenuOpens() {
        Player p = TestServer.player("PmList");
        PlayerMenus.openStatsMenu(p);
        assertEquals(Material.EXP_BOTTLE, top(p).getItem(11).getType());
        assertTrue(MenuItems.PLAYER_HEAD.matches(top(p).getItem(15)));
    }

    @Test
    void accessListEntryIsChosen() {
        Player p = TestServer.player("PmColour");
        // A stored list holding one colour code; the menu shows each entry's code in its item
        // name, this one at slot 1.
        PlayerData.setStringList(p, "", Arrays.asList("&a"));
        new ChatCommand().openMenu(p);
        assertTrue(top(p).getItem(1).getItemMeta().getDisplayName().contains("&a"));
        String out = ok("click PmColour 1");
        assertTrue(out.contains("[PmColour] "), out);
        // Clicking the entry writes the code as the player's chosen value under the same "" key.
        assertEquals("&a", PlayerData.getString(p, ""));
    }

    @Test
    void numberedEntrySetsTheTargetsValue() {
        Player admin = TestServer.player("PmAdmin");
        Player target = TestServer.player("PmTarget");
        // With five entries, clicking slot 3 stores "3" on the target, not on the admin who
        // clicked.
        Main.dataManager.getConfig().set("", 5); // the number of entries
        try {
            PageMenus.createPlayerMenu(admin, target);
            assertTrue(ok("click PmAdmin 3").contains("[PmAdmin] "));
            assertEquals("3", PlayerData.getString(target, ""));
        } finally {
            // Setting the key to null removes it, so later tests start without an entry count.
            Main.dataManager.getConfig().set("", null);
        }
    }

    @Test
    void rangesReachTheLastEntry() {
        Player admin = TestServer.player("PmRanges");
        // Entries are grouped in tens, so 51 needs a sixth range (51-60) and the count of range
        // items is 6, not 5.
        Main.dataManager.getConfig().set("", 51); // 1-10 ... 41-50 and 51-60
        try {
            PageMenus.createPlayerMenu(admin, admin);
            int ranges = 0;
            for (org.bukkit.inventory.ItemStack i : top(admin).getContents()) {
                ranges += MenuItems.RANGE_ITEM.matches(i) ? 1 : 0;
            }
            assertEquals(6, ranges);
        } finally {
            Main.dataManager.getConfig().set("", null);
        }
    }

    @Test
    void statsPageShowsTheTargetsValues() {
        Player viewer = TestServer.player("PmViewer");
        Player target = TestServer.player("PmViewed");
        PlayerData.setInt(viewer, "", 3);
        PlayerData.setInt(target, "", 1500); // with every key "", deaths, kills and balance are this one value
        PlayerStatsMenu.openStatsMenu(viewer, target);
        // The name is the value 1500 followed directly by the config number under "", joined with
        // no separator.
        assertEquals("1500" + Main.plugin.getConfig().getInt(""), top(viewer).getItem(3).getItemMeta().getDisplayName());
        // The lore repeats 1500 through a DecimalFormat built from the "" pattern.
        assertEquals(new DecimalFormat("").format(1500), top(viewer).getItem(0).getItemMeta().getLore().get(0));
    }
}
