/*
 * Advances server ticks far enough for each repeating task to have run, then checks what it
 * changed. The output is scanned for "generated an exception", which the Bukkit scheduler logs
 * when a task throws. Tick counts range from 300 for play time to 18000 for maintenance. Run.reset
 * after each test puts the config back to 1.0 with no configured world.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.EmergencyCallCommand;
import me.wouter.minetopia.features.refresh.ScheduledRefresh;
import me.wouter.minetopia.listeners.player.CommandListener;
import me.wouter.minetopia.listeners.world.BlockListener;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.scoreboard.ScoreboardUpdater;
import me.wouter.minetopia.utils.player.economy.RewardTracker;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;
import wouter.is.cool.config.PlayerStrikes;

// The repeating tasks of PluginBootstrap.scheduleTasks, run by server ticks.
class ScheduledTasksTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void reset() {
        Run.reset();
    }

    @Test
    void playTimeGrowsFifteenSecondsEveryRun() {
        Player p = TestServer.player("StPlayer");
        // 300 ticks are 15 seconds at 20 ticks a second, and the stored 0 grows to exactly 15.
        Run.config(5, true);
        PlayerData.setInt(p, "", 0);
        String out = TestServer.line("tick 300");
        assertFalse(out.contains("generated an exception"), out);
        assertEquals(15, PlayerData.getInt(p, ""));
    }

    @Test
    void expiredTimedLevelEntriesAreUndoneByTheWorldTimeTask() {
        Player p = TestServer.player("StStrikes");
        Run.config(100, false);
        // Undoing the entry's 2 points takes the value from 4 to 2 and leaves the list empty.
        PlayerData.setInt(p, "", 4);
        // minute, hour, month, day and points, one character each as the "" separator splits them
        PlayerStrikes.getInstance().getConfig().set(p.getUniqueId().toString(), Arrays.asList("00002"));
        // an entry before the marker "" is undone and dropped, the marker kept
        Player marked = TestServer.player("StMarked");
        PlayerData.setInt(marked, "", 4);
        PlayerStrikes.getInstance().getConfig().set(marked.getUniqueId().toString(), Arrays.asList("00002", ""));
        String out = TestServer.line("tick 600");
        assertFalse(out.contains("generated an exception"), out);
        assertEquals(2, PlayerData.getInt(p, ""));
        assertTrue(PlayerStrikes.getInstance().getConfig().getStringList(p.getUniqueId().toString()).isEmpty());
        // Only the marker remains in the list, and the marked player also drops from 4 to 2.
        assertEquals(Arrays.asList(""), PlayerStrikes.getInstance().getConfig().getStringList(marked.getUniqueId().toString()));
        assertEquals(2, PlayerData.getInt(marked, ""));
    }

    @Test
    void boosterCountsDownAndEndsAndEmergencyCooldownClears() {
        Player p = TestServer.player("StBooster");
        Run.config(5, true);
        // The booster entry has ended within 1200 ticks, and the same span empties the
        // emergency-call, used-command and placed-block sets.
        assertTrue(RewardTracker.addEntry(1, 3, p));
        EmergencyCallCommand.sentPlayers.add(p.getUniqueId());
        CommandListener.usedCommands.add(p.getUniqueId());
        BlockListener.placedBlocks.add(p.getLocation());
        String out = TestServer.line("tick 1200");
        assertFalse(out.contains("generated an exception"), out);
        assertTrue(RewardTracker.getEntries().isEmpty());
        assertFalse(EmergencyCallCommand.sentPlayers.contains(p.getUniqueId()));
        assertTrue(CommandListener.usedCommands.isEmpty());
        assertTrue(BlockListener.placedBlocks.isEmpty());
    }

    @Test
    void maintenanceTurnsStoredOwnerNamesIntoUuids() {
        // A number stored with an owner name is rewritten to that name's UUID; the finally removes
        // the entry even when the check fails.
        Main.messageService.getConfig().set("StNumber", "StOwner");
        try {
            String out = TestServer.line("tick 18000");
            assertFalse(out.contains("generated an exception"), out);
            assertEquals(Bukkit.getOfflinePlayer("StOwner").getUniqueId().toString(), Main.messageService.getConfig().getString("StNumber"));
        } finally {
            Main.messageService.getConfig().set("StNumber", null);
        }
    }

    @Test
    void savesRunAndTheWeeklyPayoutStoresTheWeek() {
        // A stored week one behind the current one makes the weekly payout run and store the
        // current week.
        Main.eventService.getConfig().set("", ScheduledRefresh.getCurrentWeek() - 1);
        String out = Run.out(() -> TestServer.line("tick 16000"));
        assertFalse(out.contains("generated an exception"), out);
        // every data file is the data folder itself ("" names): the saves are attempted and fail
        assertTrue(out.contains("PluginBootstrap$ResetTask.run"), "save attempted");
        assertEquals(ScheduledRefresh.getCurrentWeek(), Main.eventService.getConfig().getInt(""));
    }

    @Test
    void weeklyPayoutPaysWhenTheWeekNumberStartsAgainInTheNewYear() {
        Player p = TestServer.player("StNewYear");
        PlayerData.setBoolean(p, "", true); // the payout setting, beside the amount under the same "" key
        // A stored week above the current one is how a new year looks, since week numbers start
        // again; the payout still runs, printing the paid player's UUID, and the current week is
        // stored.
        Main.eventService.getConfig().set("", ScheduledRefresh.getCurrentWeek() + 1);
        String out = Run.out(() -> TestServer.line("tick 16000"));
        assertTrue(out.contains(p.getUniqueId().toString()), "paid: " + out);
        assertEquals(ScheduledRefresh.getCurrentWeek(), Main.eventService.getConfig().getInt(""));
    }

    @Test
    void particlesAndScoreboardRefreshRunForWornArmourAndBoards() {
        Player p = TestServer.player("StShiny");
        TestServer.line("tick 1"); // the join's task runs before the helmet is worn
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta meta = helmet.getItemMeta();
        meta.setLore(Arrays.asList("FLAME"));
        helmet.setItemMeta(meta);
        p.getInventory().setHelmet(helmet);
        // With the value true, the FLAME lore on the worn helmet and the board added by hand give
        // the particle task and the updater something to work on.
        Run.config(true, false);
        ScoreboardManager.getInstance().addBoard(p);
        // Main.onEnable starts the updater only when the scoreboard is enabled
        new ScoreboardUpdater();
        // 240 ticks let both tasks run, and only the absence of task errors is checked.
        String out = TestServer.line("tick 240");
        assertFalse(out.contains("generated an exception"), out);
    }
}
