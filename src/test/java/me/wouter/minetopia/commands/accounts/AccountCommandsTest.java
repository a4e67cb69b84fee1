package me.wouter.minetopia.commands.accounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.accounts.AccountCommand;
import me.wouter.minetopia.commands.Typed;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each account executor on the command "" with the sender and arguments a typed command gives.
class AccountCommandsTest {

    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op AccAdmin");
        admin = TestServer.player("AccAdmin");
        TestServer.player("AccTarget");
    }

    static boolean told(String out) {
        return out.contains("[AccAdmin] ");
    }

    @Test
    void savingsAdminNamesPlayer() {
        assertTrue(Typed.run(new AccountAdminCommand(), admin, "", "AccTarget").contains("[AccAdmin] AccTarget"));
        assertTrue(told(Typed.run(new AccountAdminCommand(), admin)));
    }

    @Test
    void blockListAndAccountsAnswer() {
        assertTrue(Typed.run(new AccountListCommand(), admin, "", "AccTarget").contains("[AccAdmin] AccTarget"));
        assertTrue(told(Typed.run(new AccountListCommand(), admin)));
        assertTrue(told(Typed.run(new AccountInfoCommand(), admin, "", "AccTarget")));
        assertTrue(told(Typed.run(new AccountCommand(), admin)));
        assertTrue(Typed.run(new AccountCommand(), Bukkit.getConsoleSender()).contains("[console] "));
    }

    @Test
    void infoListsTheTargetsAccount() {
        // The store: account names are the keys of the section "", each account's member list sits at the root key
        // "" + name + "" (its name and balance are read from that same key).
        FileConfiguration cfg = Main.eventService.getConfig();
        Object old = cfg.get("");
        cfg.createSection("").set("AccInfoAccount", true);
        String member = TestServer.player("AccTarget").getUniqueId().toString();
        cfg.set("AccInfoAccount", List.of(member));
        try {
            String out = Typed.run(new AccountInfoCommand(), admin, "AccTarget");
            // Its line: the member list as the name, each character around the balance 0 (every placeholder is "").
            assertTrue(out.contains("[AccAdmin] " + ("[" + member + "]").replace("", "0")), out);
        } finally {
            cfg.set("", old);
            cfg.set("AccInfoAccount", null);
        }
    }

    @Test
    void createNumbersTheNextAccount() {
        // the account counter, the store and each account's keys are all "" in the account file
        FileConfiguration cfg = Main.eventService.getConfig();
        Object old = cfg.get("");
        cfg.set("", 41);
        try {
            assertTrue(Typed.run(new AccountCommand(), admin, "").contains("[AccAdmin] 42"));
            assertEquals(42, cfg.getInt(""));
        } finally {
            cfg.set("", old);
        }
    }
}
