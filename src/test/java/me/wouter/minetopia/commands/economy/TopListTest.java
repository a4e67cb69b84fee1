package me.wouter.minetopia.commands.economy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Top list: players ranked by their stored count, highest first.
class TopListTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    // The ranking line as the code builds it from the "" message: name, then place, then value filled in
    private static String line(String name, int place, int value) {
        return "".replace("", name).replace("", String.valueOf(place)).replace("", String.valueOf(value));
    }

    @Test
    void highestCountIsFirst() {
        Main.getPluginCommand("").setExecutor(new CurrencyCommand());
        Player low = TestServer.player("TopSecond");
        Player high = TestServer.player("TopFirst");
        PlayerData.setInt(low, "", 2000000001);
        PlayerData.setInt(high, "", 2000000002);
        TestServer.line("TopFirst: / " + Main.plugin.getConfig().getString(""));
        String out = TestServer.line("tick 1");
        assertFalse(out.contains("Exception"), out);
        int first = out.indexOf(line("TopFirst", 1, 2000000002));
        int second = out.indexOf(line("TopSecond", 2, 2000000001));
        assertTrue(first >= 0 && second > first, out);
    }
}
