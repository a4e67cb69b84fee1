package me.wouter.minetopia.commands.staff;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.commands.staff.tools.FreezeCommand;
import me.wouter.minetopia.commands.staff.tools.InspectCommand;
import me.wouter.minetopia.commands.staff.tools.LogCommand;

import org.bukkit.Bukkit;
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
        assertTrue(Typed.run(new FreezeCommand(), admin, "StfTarget").contains("[StfTarget title]"));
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
}
