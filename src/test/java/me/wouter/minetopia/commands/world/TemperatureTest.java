package me.wouter.minetopia.commands.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Temperature: in a plug-in world the weather command tells the temperature of the block the player stands on.
class TemperatureTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void commandTellsBlockTemperature() {
        Main.getPluginCommand("").setExecutor(new WeatherCommand());
        Player p = TestServer.player("TempAsker");
        // the player's world is a plug-in world (its entry, under the world's name "", holds the world's label)
        Object old = Main.worldConfig.getConfig().get("");
        Main.worldConfig.getConfig().set("", "zone");
        String out = TestServer.line("TempAsker: /");
        Main.worldConfig.getConfig().set("", old);
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.contains("[TempAsker] " + p.getLocation().getBlock().getTemperature()), out);
    }
}
