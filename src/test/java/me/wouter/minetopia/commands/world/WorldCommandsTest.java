package me.wouter.minetopia.commands.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.commands.Typed;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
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
        admin.teleport(admin.getLocation().add(50, 0, 0));
        Typed.run(new SpawnCommand(), admin);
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
        assertTrue(told(Typed.run(new TimeCommand(), admin)));
        assertTrue(told(Typed.run(new WeatherCommand(), admin)));
        assertTrue(told(Typed.run(new WarpCommand(), admin)));
        assertTrue(told(Typed.run(new PlotCommand(), admin, "plot")));
        assertTrue(told(Typed.run(new RegionCommand(), admin)));
        assertTrue(told(Typed.run(new MenuCommand(), admin)));
        assertTrue(Typed.run(new WeatherCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new PlotCommand(), console).contains("[console] "));
    }
}
