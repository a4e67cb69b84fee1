package me.wouter.minetopia.utils.player;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Death kick: the player is kicked a second later and cannot log in again until the minutes have counted down.
class DeathKickTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void kickBlocksLoginUntilCountedDown() {
        Player p = TestServer.player("DeathKicked");
        new PlayerKickManager(p).scheduleKick("", 2);
        String out = TestServer.line("tick 20");
        assertTrue(out.contains("[DeathKicked kicked]"), out);
        assertFalse(p.isOnline());
        out = TestServer.line("DeathKicked: hi");
        assertTrue(out.contains("[DeathKicked kicked]"), out);
        TestServer.line("tick 2400");
        out = TestServer.line("DeathKicked: hi");
        assertTrue(out.contains("<DeathKicked> hi"), out);
        assertFalse(PlayerKickManager.kicks.containsKey(p.getUniqueId()));
    }
}
