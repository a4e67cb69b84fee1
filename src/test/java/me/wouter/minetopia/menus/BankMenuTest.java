/*
 * Tests the bank menus by opening them through commands or direct calls and then typing "click"
 * lines into the test server. Each test checks the top inventory, the player's own inventory and
 * the economy balance. The results depend on the note values and coal note material that
 * MenuTests.start sets. The zero-note test changes the shared static denominationI and puts it
 * back in a finally block.
 */
package me.wouter.minetopia.menus;

import static me.wouter.minetopia.menus.MenuTests.count;
import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountTransferRequest;
import me.wouter.minetopia.bank.account.BankAccountHolder;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.commands.economy.BankCommand;
import me.wouter.minetopia.commands.economy.DepositCommand;
import me.wouter.minetopia.commands.economy.WithdrawCommand;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Bank: the main menu, the ATM that pays notes out of the account, cashing out an amount as notes, and the savings
// cash screen.
class BankMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void bankCommandOpensAccountChoice() {
        // The bank executor is bound to the command found under "", so the typed line "BankMain:
        // /" runs it as that player.
        Main.getPluginCommand("").setExecutor(new BankCommand());
        Player p = TestServer.player("BankMain");
        ok("BankMain: /");
        // The account choice puts savings, private and business at slots 11, 13 and 15; matches
        // compares each slot with its menu item template.
        assertTrue(MenuItems.savingsItem.matches(top(p).getItem(11)));
        assertTrue(MenuItems.privateItem.matches(top(p).getItem(13)));
        assertTrue(MenuItems.businessItem.matches(top(p).getItem(15)));
        // the private account opens the ATM; the account-list handler sees the same "" title and holder type and
        // replaces it with the private account list
        String out = ok("click BankMain 13");
        // The reply carries the open trace for BankMain, which shows that the private account list
        // replaced the ATM after the click.
        assertTrue(out.contains("[BankMain opens] 0: "), out);
    }

    @Test
    void atmWithdrawsNote() {
        Player p = TestServer.player("BankAtm");
        // With the notes from MenuTests, 275 splits as 100 + 100 + 50 + 20 + 5, so slot 0 of the
        // ATM holds a stack of two 100 notes.
        Main.economy.depositPlayer(p, 275);
        // Constructing the request opens the private-account ATM for p as a side effect, with p on
        // both sides; no reference to it is kept.
        new AccountTransferRequest(RekeningType.PRIVE, p, p, null);
        assertTrue(top(p).getHolder() instanceof BankAccountHolder);
        assertEquals(2, top(p).getItem(0).getAmount());
        assertEquals(Material.COAL, top(p).getItem(53).getType());
        // Clicking the coal button pays out one 100 note. The account keeps 275 − 100 = 175, one
        // coal item lands in the inventory, and the menu's stack of 100s drops from 2 to 1.
        ok("click BankAtm 53");
        assertEquals(175.0, Main.economy.getBalance(p));
        assertEquals(1, count(p, Material.COAL));
        assertEquals(1, top(p).getItem(0).getAmount());
    }

    @Test
    void cashOutGivesLargestNotesFirst() {
        Player p = TestServer.player("BankCash");
        // the withdraw command, its switch (config.yml's "") on
        Typed.withConfig(true, () -> Typed.run(new WithdrawCommand(), p, "275"));
        // Largest notes first: 275 gives two 100s stacked in slot 0, then single 50, 20 and 5
        // notes, five coal items in all. Slot 1's stored value is read back under the "" data key.
        assertEquals(2, p.getInventory().getItem(0).getAmount());
        assertEquals(5, count(p, Material.COAL));
        assertEquals(50.0, ((Number) me.wouter.minetopia.utils.items.ItemDataUtils.get(p.getInventory().getItem(1), "")).doubleValue());
    }

    @Test
    void zeroNoteValueIsSkipped() {
        // a note whose value is absent from the config (0): the ATM and the cash-out give the other notes and return
        Player p = TestServer.player("BankZero");
        Main.economy.depositPlayer(p, 275);
        // This drops the 0.1 note, which 275 never needs, so the results must match the earlier
        // tests.
        AccountTransferRequest.denominationI = 0;
        try {
            // The five-second timeouts turn a loop that never moves past a 0 note into a test
            // failure instead of a hung run.
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new AccountTransferRequest(RekeningType.PRIVE, p, p, null));
            assertEquals(2, top(p).getItem(0).getAmount());
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Typed.withConfig(true, () -> Typed.run(new WithdrawCommand(), p, "275")));
            assertEquals(5, count(p, Material.COAL));
        } finally {
            // Restored so that later tests see the 0.1 note that MenuTests.start set.
            AccountTransferRequest.denominationI = 0.1;
        }
    }

    @Test
    void depositOpensTheSavingsAsNotes() {
        Player p = TestServer.player("BankSaver");
        PlayerData.setDouble(p, "", 150.0); // the savings balance: the player's one "" data key
        // A savings balance of 150 is shown as one 100 note in slot 0 and one 50 note in slot 1,
        // with slot 2 left empty.
        Typed.run(new DepositCommand(), p);
        assertTrue(top(p).getHolder() instanceof BankAccountHolder);
        assertEquals(100.0, ((Number) me.wouter.minetopia.utils.items.ItemDataUtils.get(top(p).getItem(0), "")).doubleValue());
        assertEquals(50.0, ((Number) me.wouter.minetopia.utils.items.ItemDataUtils.get(top(p).getItem(1), "")).doubleValue());
        assertEquals(null, top(p).getItem(2));
        // Run from the console sender, the command's output must carry the "[console] " prefix of
        // a message sent back to it.
        assertTrue(Typed.run(new DepositCommand(), org.bukkit.Bukkit.getConsoleSender()).contains("[console] "));
    }
}
