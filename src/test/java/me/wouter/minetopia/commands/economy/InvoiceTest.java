/*
 * Starts a payment request directly through InvoiceCommand.startTransfer and follows it tick by
 * tick. The request is kept in ContractManager.contracts under the sender's UUID, with the
 * receiver stored on the contract, and its removal is tied to the server's tick count.
 */
package me.wouter.minetopia.commands.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.utils.bounty.contract.Contract;
import me.wouter.minetopia.utils.bounty.contract.ContractManager;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Business payment request: the request is held for the receiver and dropped, with a message to both, after 400 ticks.
class InvoiceTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void requestExpires() {
        Player sender = TestServer.player("InvoiceFrom");
        Player receiver = TestServer.player("InvoiceTo");
        InvoiceCommand.startTransfer(sender, receiver, 10, "Shop", Contract.ContractStatus.ACCEPT_PENDING);
        Contract contract = ContractManager.contracts.get(sender.getUniqueId());
        assertEquals(receiver, contract.getReceiver());
        // This is one tick short of expiry, so the contract must still be held under the sender's
        // UUID.
        TestServer.line("tick 399");
        assertTrue(ContractManager.contracts.containsKey(sender.getUniqueId()));
        // The 400th tick removes the contract, and the receiver's message is printed during this
        // same tick.
        String out = TestServer.line("tick 1");
        assertFalse(ContractManager.contracts.containsKey(sender.getUniqueId()));
        assertTrue(out.contains("[InvoiceTo] "), out);
    }
}
