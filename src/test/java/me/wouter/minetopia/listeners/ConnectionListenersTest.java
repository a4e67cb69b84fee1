/*
 * Drives the join, quit, death, respawn, resource-pack and world-change listeners for one named
 * player per test, on a server that TestServer.start brings up once for the class. Each test first
 * sets the single "" config value and the configured-world flag with Run.config. It then logs
 * players in or fires events and checks boards, balances, kicks and inventories. Run.reset after
 * every test puts the value back to 1.0 with no configured world, so no setting leaks into the
 * next test. Captured output is searched for "Could not pass", which Bukkit logs when a listener
 * throws, and for bracketed markers such as "[name kicked]".
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.player.PlayerKickManager;
import me.wouter.minetopia.utils.player.economy.RewardTracker;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Material;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Probe;
import standin.TestServer;
import wouter.is.cool.config.PlayerStrikes;

// Join, quit, death and respawn, the death kick at the next login, resource pack answer, world change and teleport.
class ConnectionListenersTest {

    /**
     * One server serves every test here, and players it logs in stay known across tests, which is
     * why each test uses a player name of its own.
     */
    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    /**
     * Restores value 1.0 with no configured world, the state every test starts from.
     */
    @AfterEach
    void reset() {
        Run.reset();
    }

    /**
     * A player has a board only while ScoreboardManager keys one under their UUID; tests remove
     * that entry to see a handler add it back.
     */
    private static boolean hasBoard(Player p) {
        return ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId());
    }

    @Test
    void joinInConfiguredWorldGivesBoardBarStartMoneyAndPack() throws Exception {
        // A booster entry must exist before the join, so the join handler has a boss bar to put
        // the player on; the entries are cleared at the end so later tests start without one.
        Run.config(5, true);
        Player booster = TestServer.player("CnBooster");
        assertTrue(RewardTracker.addEntry(9, 2, booster));
        Run.config(true, true);
        // Run.out captures the login itself, so an error thrown by a join handler shows up in out.
        String out = Run.out(() -> TestServer.player("CnJoin"));
        // The second call returns the player the first call logged in.
        Player p = TestServer.player("CnJoin");
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(hasBoard(p));
        // The boss bar is a private static field of RewardTracker, read by reflection.
        java.lang.reflect.Field f = RewardTracker.class.getDeclaredField("bossBar");
        f.setAccessible(true);
        assertTrue(((BossBar) f.get(null)).getPlayers().contains(p));
        // The value is switched to 5 before the tick, and the start money 5.0 and the pack "5"
        // then show both are read when that tick runs, not at login.
        Run.config(5, true);
        out = TestServer.line("tick 1");
        assertFalse(out.contains("Exception"), out);
        assertEquals(5.0, Main.economy.getBalance(p));
        assertEquals("5", Probe.resourcePack(p));
        RewardTracker.getEntries().clear();
    }

    @Test
    void setupFlagKicksPlayersAndShowsAdminsTheVersionMenu() {
        // With "" as the value and no configured world, a plain player is kicked during login.
        Run.config("", false);
        String out = Run.out(() -> TestServer.player("CnNewcomer"));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(out.contains("[CnNewcomer kicked]"), out);
        // An op stays online and has an inventory opened within 30 ticks; the menu is closed and
        // op removed so later tests get a plain player.
        TestServer.line("op CnAdmin");
        Player admin = TestServer.player("CnAdmin");
        assertTrue(admin.isOnline());
        out = TestServer.line("tick 30");
        assertTrue(out.contains("[CnAdmin opens]"), out);
        admin.closeInventory();
        TestServer.line("deop CnAdmin");
    }

    @Test
    void deathKeepsListedItemsAndRespawnOrQuitReturnsThem() {
        // STONE is the only listed material: the death handler takes listed items out of the drops
        // and keeps them, so only the DIRT stays in the list.
        Run.config(Arrays.asList("STONE"), true);
        Player p = TestServer.player("CnDies");
        // The list must be mutable because the handler removes kept items from it.
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(new ItemStack(Material.STONE), new ItemStack(Material.DIRT)));
        String out = Run.fire(new PlayerDeathEvent(p, drops, 0, ""));
        assertFalse(out.contains("Could not pass"), out);
        assertEquals(1, drops.size());
        assertEquals(Material.DIRT, drops.get(0).getType());
        // The respawn puts the kept STONE back into the inventory.
        Run.fire(new PlayerRespawnEvent(p, p.getLocation(), false));
        assertTrue(p.getInventory().contains(Material.STONE));

        // Quitting instead of respawning also returns the kept items, and it removes the player's
        // board.
        Player q = TestServer.player("CnLeaves");
        Run.fire(new PlayerDeathEvent(q, new ArrayList<>(Arrays.asList(new ItemStack(Material.STONE))), 0, ""));
        out = TestServer.line("quit CnLeaves");
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(q.getInventory().contains(Material.STONE));
        assertFalse(hasBoard(q));
    }

    @Test
    void deathCostsConfiguredLevels() {
        // The death takes the configured 5 from the stored 10, leaving 5.
        Run.config(5, true);
        Player p = TestServer.player("CnLevels");
        PlayerData.setInt(p, "", 10);
        String out = Run.fire(new PlayerDeathEvent(p, new ArrayList<>(), 0, ""));
        assertFalse(out.contains("Could not pass"), out);
        assertEquals(5, PlayerData.getInt(p, ""));
    }

    @Test
    void respawnDeathKickRefusesLoginUntilCountdownEnds() {
        // With true set, a respawn records a kick in PlayerKickManager.kicks, carried out within
        // 20 ticks.
        Run.config(true, true);
        Player p = TestServer.player("CnKicked");
        String out = Run.fire(new PlayerRespawnEvent(p, p.getLocation(), false));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(PlayerKickManager.kicks.containsKey(p.getUniqueId()));
        out = TestServer.line("tick 20");
        assertTrue(out.contains("[CnKicked kicked]"), out);
        assertFalse(p.isOnline());
        // Acting as the player while the kick entry stands gets them kicked again at once.
        out = TestServer.line("CnKicked: hi");
        assertTrue(out.contains("[CnKicked kicked]"), out);
        assertFalse(p.isOnline());
        // Within 1200 ticks the entry is dropped, and a new login stays online.
        out = TestServer.line("tick 1200");
        assertFalse(PlayerKickManager.kicks.containsKey(p.getUniqueId()));
        assertTrue(TestServer.player("CnKicked").isOnline());
    }

    @Test
    void declinedResourcePackKicksAfterFiveTicks() {
        // A declined pack does not kick at once: the player is still online until five ticks have
        // passed.
        Run.config(true, false);
        Player p = TestServer.player("CnNoPack");
        Run.fire(new PlayerResourcePackStatusEvent(p, PlayerResourcePackStatusEvent.Status.DECLINED));
        assertTrue(p.isOnline());
        String out = TestServer.line("tick 5");
        assertTrue(out.contains("[CnNoPack kicked]"), out);
        assertFalse(p.isOnline());
    }

    @Test
    void worldChangeSetsUpOrResetsThePlayer() {
        Run.config(true, true);
        Player p = TestServer.player("CnTravel");
        // A strike marker and a missing board are the state the world-change handler acts on in a
        // configured world, where it shows a title and gives the board back.
        PlayerStrikes.getInstance().addMarker(p.getUniqueId());
        ScoreboardManager.getInstance().boards.remove(p.getUniqueId());
        String out = Run.fire(new PlayerChangedWorldEvent(p, p.getWorld()));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(out.contains("[CnTravel title]"), out);
        assertTrue(hasBoard(p));
        // After a change into a world that is not configured, the board is gone instead.
        Run.config(true, false);
        out = Run.fire(new PlayerChangedWorldEvent(p, p.getWorld()));
        assertFalse(out.contains("Could not pass"), out);
        assertFalse(hasBoard(p));
    }

    @Test
    void teleportGivesTheScoreboard() {
        Run.config(true, true);
        Player p = TestServer.player("CnTeleport");
        ScoreboardManager.getInstance().boards.remove(p.getUniqueId());
        // A teleport 20 blocks along x in a configured world also gives the board back.
        String out = Run.out(() -> p.teleport(p.getLocation().add(20, 0, 0)));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(hasBoard(p));
    }
}
