package me.wouter.minetopia.commands.player;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.commands.Typed;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each player executor on the command "" with the sender and arguments a typed command gives.
class PlayerCommandsTest {

    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op PlyAdmin");
        admin = TestServer.player("PlyAdmin");
        TestServer.player("PlyTarget");
    }

    static boolean told(String out) {
        return out.contains("[PlyAdmin] ");
    }

    @Test
    void profileOpensMenuOfPlayer() {
        assertTrue(Typed.run(new ProfileCommand(), admin, "PlyTarget").contains("[PlyAdmin opens] PlyTarget"));
        admin.closeInventory();
        assertTrue(told(Typed.run(new ProfileCommand(), admin)));
    }

    @Test
    void chatOpensColourChooser() {
        assertTrue(Typed.run(new ChatCommand(), admin).contains("[PlyAdmin opens] "));
        admin.closeInventory();
        assertTrue(Typed.run(new ChatCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] PlyTarget"));
    }

    @Test
    void storedTextsOfPlayer() {
        assertTrue(told(Typed.run(new PrefixCommand(), admin, "PlyTarget")));
        assertTrue(told(Typed.run(new NameCommand(), admin, "PlyTarget")));
        assertTrue(Typed.run(new NickCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] lyTarget"));
        assertTrue(Typed.run(new ColorCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] lyTarget"));
        assertTrue(told(Typed.run(new PrefixCommand(), admin)));
        assertTrue(told(Typed.run(new NickCommand(), admin)));
    }

    @Test
    void levelAndHomeAnswer() {
        assertTrue(told(Typed.run(new LevelCommand(), admin, "PlyTarget", "2")));
        assertTrue(told(Typed.run(new LevelCommand(), admin)));
        assertTrue(told(Typed.run(new HomeCommand(), admin)));
        assertTrue(Typed.run(new HomeCommand(), Bukkit.getConsoleSender()).contains("[console] "));
    }
}
