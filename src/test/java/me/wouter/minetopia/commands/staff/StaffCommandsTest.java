/*
 * Runs the staff command executors as an opped admin against a joined target and checks replies,
 * stored flags and the kick map. Vanish and log run with their switch on through Typed.withConfig.
 * The moderate test makes a player who has left, gives that player a pending kick and checks that
 * the command clears it.
 */
package me.wouter.minetopia.commands.staff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.commands.staff.tools.FreezeCommand;
import me.wouter.minetopia.commands.staff.tools.InspectCommand;
import me.wouter.minetopia.commands.staff.tools.LogCommand;
import me.wouter.minetopia.utils.player.PlayerKickManager;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each staff executor on the command "" with the sender and arguments a typed command gives.
class StaffCommandsTest {

    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op StfAdmin");
        admin = TestServer.player("StfAdmin");
        TestServer.player("StfTarget");
    }

    static boolean told(String out) {
        return out.contains("[StfAdmin] ");
    }

    @Test
    void freezeCuffsPlayerInRange() {
        // The first freeze sends the target a title.
        assertTrue(Typed.run(new FreezeCommand(), admin, "StfTarget").contains("[StfTarget title]"));
        // Runs freeze again on the same target; this test checks only that the run gets through.
        Typed.run(new FreezeCommand(), admin, "StfTarget");
        assertTrue(told(Typed.run(new FreezeCommand(), admin)));
    }

    @Test
    void inspectNamesPlayer() {
        assertTrue(Typed.run(new InspectCommand(), admin, "StfTarget").contains("[StfAdmin] StfTarget"));
        assertTrue(told(Typed.run(new InspectCommand(), admin)));
    }

    @Test
    void vanishLogModerateStaffAnswer() {
        assertTrue(told(Typed.run(new VanishCommand(), admin)));
        assertTrue(told(Typed.run(new LogCommand(), admin)));
        assertTrue(told(Typed.run(new ModerateCommand(), admin, "StfTarget")));
        assertTrue(told(Typed.run(new StaffCommand(), admin)));
        assertTrue(Typed.run(new VanishCommand(), Bukkit.getConsoleSender()).contains("[console] "));
        assertTrue(Typed.run(new StaffCommand(), Bukkit.getConsoleSender()).contains("[console] "));
    }

    @Test
    void switchedOnVanishAndLogToggleTheStoredFlag() {
        // the switch and the flag are both "": config.yml's value on, the player's one "" data key flips
        Player p = TestServer.player("StfHider");
        Typed.withConfig(true, () -> {
            // Earlier runs may have left the flag either way, so the test compares against the
            // starting value and does not assume false.
            boolean before = PlayerData.getBoolean(p, "");
            Typed.run(new VanishCommand(), p);
            // Each run flips the flag, so after vanish it is the opposite of before and after log
            // it is back to before.
            assertEquals(!before, PlayerData.getBoolean(p, ""));
            Typed.run(new LogCommand(), p);
            assertEquals(before, PlayerData.getBoolean(p, ""));
            assertTrue(Typed.run(new VanishCommand(), Bukkit.getConsoleSender()).contains("[console] "));
            assertTrue(Typed.run(new LogCommand(), Bukkit.getConsoleSender()).contains("[console] "));
        });
    }

    @Test
    void vanishAndLogOfAPlayerNotOnlineAreTold() {
        Typed.withConfig(true, () -> {
            // StfNobody never joined, so the admin is told that no such online player exists.
            assertTrue(told(Typed.run(new VanishCommand(), admin, "StfNobody")));
            assertTrue(told(Typed.run(new LogCommand(), admin, "StfNobody")));
        });
    }

    @Test
    void moderateLiftsTheKickOfAReturningPlayer() {
        TestServer.player("StfKicked");
        // Joining and then quitting leaves a known offline player with a UUID for the kick map.
        TestServer.line("quit StfKicked");
        OfflinePlayer kicked = Bukkit.getOfflinePlayer("StfKicked");
        // Schedules a kick, which adds an entry under the player's UUID in
        // PlayerKickManager.kicks.
        new PlayerKickManager(kicked).scheduleKick("", 100);
        assertTrue(told(Typed.run(new ModerateCommand(), admin, "", "StfKicked")));
        // Moderate must remove that entry, which shows the pending kick was lifted.
        assertFalse(PlayerKickManager.kicks.containsKey(kicked.getUniqueId()));
    }
}
