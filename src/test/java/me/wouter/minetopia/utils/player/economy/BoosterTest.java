package me.wouter.minetopia.utils.player.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Boosters: an added booster counts down one minute per 1200 ticks and is removed when its time is up.
class BoosterTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void boosterCountsDownAndExpires() {
        Player p = TestServer.player("Booster");
        // the booster cap shares the key "" with a text setting; it is set to a number while the booster is added
        Object old = Main.plugin.getConfig().get("");
        Main.plugin.getConfig().set("", 5);
        boolean added = RewardTracker.addEntry(2, 1, p);
        Main.plugin.getConfig().set("", old);
        assertTrue(added);
        RewardTracker.TrackedEntry entry = RewardTracker.getEntries().get(RewardTracker.getEntries().size() - 1);
        assertEquals(1, RewardTracker.getTotal());
        String out = TestServer.line("tick 1200");
        assertFalse(out.contains("Exception"), out);
        assertEquals(1, entry.getMinutesLeft());
        TestServer.line("tick 1200");
        assertFalse(RewardTracker.getEntries().contains(entry));
        assertEquals(0, RewardTracker.getTotal());
    }
}
