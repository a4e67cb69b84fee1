package me.wouter.minetopia.commands.accounts;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.accounts.AccountCommand;
import me.wouter.minetopia.commands.Typed;

import org.bukkit.Bukkit;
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
}
