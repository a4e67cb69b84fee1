/*
 * Runs the pay executor through the server's command line, typing the command as the named player,
 * after start has registered PayCommand on the plug-in command "". Each test checks that the
 * output holds no "Exception" and then compares both balances with the expected amounts.
 */
package me.wouter.minetopia.commands.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs the pay executor on the command "" as typed by a player.
class PayCommandTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        // Registered once for the class, so both command lines below are sent to this executor.
        Main.getPluginCommand("").setExecutor(new PayCommand());
    }

    @Test
    void playerPaysAnother() {
        Player payer = TestServer.player("Payer");
        Player payee = TestServer.player("Payee");
        Main.economy.depositPlayer(payer, 20);
        // Paying 5 out of 20 leaves the payer with 15, and the payee, who starts with nothing,
        // ends with 5.
        String out = TestServer.line("Payer: / Payee 5");
        assertFalse(out.contains("Exception"), out);
        assertEquals(15.0, Main.economy.getBalance(payer));
        assertEquals(5.0, Main.economy.getBalance(payee));
    }

    @Test
    void missingAmountMovesNothing() {
        Player payer = TestServer.player("Short");
        Player payee = TestServer.player("Other");
        Main.economy.depositPlayer(payer, 20);
        // With the amount left out, the payer is told and no money moves: the balances stay at 20
        // and 0.
        String out = TestServer.line("Short: / Other");
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.contains("[Short] "), out);
        assertEquals(20.0, Main.economy.getBalance(payer));
        assertEquals(0.0, Main.economy.getBalance(payee));
    }
}
