/*
 * Runs the stats, info and history executors through Typed.run with an opped admin, with and
 * without a target, and checks the printed answers. It also checks that a history command with a
 * target and reason words stores an entry in Main.cacheService.
 */
package me.wouter.minetopia.commands.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each info executor on the command "" with the sender and arguments a typed command gives.
class InfoCommandsTest {

    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op InfAdmin");
        admin = TestServer.player("InfAdmin");
        TestServer.player("InfTarget");
    }

    @Test
    void statsInfoHistoryOfPlayer() {
        // With no arguments, the admin's own stats print a 0.
        assertTrue(Typed.run(new StatsCommand(), admin).contains("[InfAdmin] 0"));
        assertTrue(Typed.run(new InfoCommand(), admin, "InfTarget").contains("[InfAdmin] InfTarget"));
        assertTrue(Typed.run(new HistoryCommand(), admin, "", "InfTarget").contains("[InfAdmin] InfTarget"));
        // Without a target, info and history answer with a message.
        assertTrue(Typed.run(new InfoCommand(), admin).contains("[InfAdmin] "));
        assertTrue(Typed.run(new HistoryCommand(), admin).contains("[InfAdmin] "));
        // An extra argument "x" also gets a message back.
        assertTrue(Typed.run(new StatsCommand(), admin, "x").contains("[InfAdmin] "));
    }

    @Test
    void historyRecordsAnEntry() {
        Player noted = TestServer.player("InfNoted");
        // The words after the player name make up the entry that is recorded.
        Typed.run(new HistoryCommand(), admin, "", "InfNoted", "late", "again");
        // InfNoted is used only in this test, so exactly one entry is expected.
        assertEquals(1, Main.cacheService.getEntries(noted.getUniqueId()).size());
    }
}
