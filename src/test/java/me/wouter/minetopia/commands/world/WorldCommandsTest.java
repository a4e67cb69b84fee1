/*
 * Runs the world command executors, mostly as an opped admin, and checks replies, teleports, warp
 * costs and regions made from a selection. Tests change shared state such as warp file keys, the
 * cached scoreboard layout, WorldGuard regions and region settings. Each change is undone in a
 * finally block or right after its check, so the order of tests does not matter.
 */
package me.wouter.minetopia.commands.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each world executor on the command "" with the sender and arguments a typed command gives.
class WorldCommandsTest {

    static Player admin;
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op WldAdmin");
        admin = TestServer.player("WldAdmin");
        console = Bukkit.getConsoleSender();
    }

    static boolean told(String out) {
        return out.contains("[WldAdmin] ");
    }

    @Test
    void spawnTeleportsToWorldSpawn() {
        // Moves the admin 50 blocks along x so that a teleport back to spawn can be seen.
        admin.teleport(admin.getLocation().add(50, 0, 0));
        Typed.run(new SpawnCommand(), admin);
        // Compares the full location, so the spawn teleport must land exactly on the world's spawn
        // location.
        assertEquals(admin.getWorld().getSpawnLocation(), admin.getLocation());
        assertTrue(Typed.run(new SpawnCommand(), console).contains("[console] "));
    }

    @Test
    void emergencyCallWithoutTextIsTold() {
        // the call itself: ApiTest.emergencyCallIsSentToTheConfiguredAddress
        assertTrue(told(Typed.run(new WorldCommand(), admin)));
    }

    @Test
    void timeWeatherWarpPlotRegionMenuAnswer() {
        // Formats the clock before and after the run, so the check still passes if the second
        // changes while the command runs.
        String before = DateFormat.getTimeInstance().format(new Date());
        String time = Typed.run(new TimeCommand(), admin);
        String after = DateFormat.getTimeInstance().format(new Date());
        assertTrue(time.contains("[WldAdmin] " + before) || time.contains("[WldAdmin] " + after), time);
        assertTrue(told(Typed.run(new WeatherCommand(), admin)));
        assertTrue(told(Typed.run(new WarpCommand(), admin)));
        assertTrue(told(Typed.run(new PlotCommand(), admin, "plot")));
        assertTrue(told(Typed.run(new RegionCommand(), admin)));
        assertTrue(told(Typed.run(new MenuCommand(), admin)));
        // The console has no location, so these commands answer the console instead.
        assertTrue(Typed.run(new WeatherCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new PlotCommand(), console).contains("[console] "));
    }

    @Test
    void warpListNamesEachWarp() {
        // a warp is a key of the warp file; its description is read from the key name + "", the same key
        TeleportHandler.getData().getConfig().set("WLDWARP", "far");
        try {
            // An empty pattern matches at every position: the first call turns "" into WLDWARP,
            // and the second puts "far" before each letter and at the end, giving
            // farWfarL…farPfar.
            String line = "".replaceAll("", "WLDWARP").replaceAll("", "far");
            assertTrue(Typed.run(new WarpCommand(), admin, "").contains("[WldAdmin] " + line));
        } finally {
            // Removes the test warp so other warp listings are unchanged.
            TeleportHandler.getData().getConfig().set("WLDWARP", null);
        }
    }

    @Test
    void freeWarpCostsNothing() {
        // the warp file's free list (key "") names the warp; economy on: a free warp neither asks nor takes its cost
        Player p = TestServer.player("WldFree");
        // Gives the player a balance of 8; after each round the test checks that it is still 8.
        Main.economy.depositPlayer(p, 8);
        TeleportHandler.getData().getConfig().set("", List.of("WLDFREE"));
        List<String> layout = ConfigCache.scoreboardLayout;
        // Replaces the layout the teleport redraws with two entries; the finally block puts the
        // cached one back.
        ConfigCache.scoreboardLayout = List.of("", ""); // the board layout the teleport redraws, a list under the same "" key
        try {
            // A cost of 5 fits within the balance of 8 and a cost of 50 does not; a free warp must
            // ignore both.
            for (int cost : new int[] {5, 50}) { // within and beyond the balance
                Location to = p.getLocation().add(10, 0, 0);
                // A delay of 0 lets the location be checked right after the call returns.
                Typed.withConfig(true, () -> TeleportHandler.teleportPlayer(p, to, 0, cost, "WLDFREE"));
                // Clears the in-progress teleport entry so the second round starts as the first
                // did.
                TeleportHandler.playersTeleporting.remove(p);
                assertEquals(to, p.getLocation());
                assertEquals(8.0, Main.economy.getBalance(p));
            }
        } finally {
            TeleportHandler.getData().getConfig().set("", null);
            ConfigCache.scoreboardLayout = layout;
        }
    }

    @Test
    void itemRuleSwitchedOnRecordsTheHeldItem() {
        Main.setHeldItem(admin, new ItemStack(Material.STICK));
        Typed.withConfig(true, () -> Typed.run(new MenuCommand(), admin, ""));
        // A fresh MenuCommand can see the setting, so it is stored outside the instance; clearing
        // it keeps STICK from leaking into other tests.
        assertTrue(new MenuCommand().hasItemSetting(Material.STICK));
        new MenuCommand().clearItemSetting(Material.STICK);
    }

    @Test
    void plotAndRegionAreCreatedFromTheSelection() {
        Player p = TestServer.player("WldBuilder");
        // The first corner is the player's position and the second is 4 blocks further along each
        // axis.
        PlayerLocations.setLocation(p, true, p.getLocation());
        PlayerLocations.setLocation(p, false, p.getLocation().add(4, 4, 4));
        try {
            Typed.run(new PlotCommand(), p, "wldplot");
            assertTrue(RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).hasRegion("wldplot"));
            Typed.run(new RegionCommand(), p, "", "wldregion");
            assertTrue(RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).hasRegion("wldregion"));
            // The console has no selection, so it gets a message and no region is made.
            assertTrue(Typed.run(new RegionCommand(), console, "", "wldregion", "5").contains("[console] "));
        } finally {
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).removeRegion("wldplot");
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).removeRegion("wldregion");
            Main.regionConfig.getConfig().set("wldregion", null); // the settings the region command stored
            // Refreshes the cached key set so it matches the region file after the test region's
            // settings are removed.
            ConfigCache.pluginKeys = Main.regionConfig.getConfig().getKeys(false);
        }
    }
}
