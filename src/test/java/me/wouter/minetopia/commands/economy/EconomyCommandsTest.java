/*
 * Exercises the economy command executors on a started test server, mostly by calling them through
 * Typed.run and then checking the printed text, the economy balance or the menu a command opened.
 * One opped admin and the console sender are set up once and shared by all tests, while other
 * players get their own names so that balances from one test do not reach another's assertions.
 * Any test that changes the plug-in config, the account file or the block-value config keeps the
 * old value and restores it in a finally block or through Typed.withConfig, because every test in
 * the run shares those configs.
 */
package me.wouter.minetopia.commands.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each economy executor on the command "" with the sender and arguments a typed command gives.
class EconomyCommandsTest {

    /**
     * Opped in start before any test runs, so every command runs for it with operator rights.
     */
    static Player admin;
    /**
     * Used to reach the branches that answer a sender that is not a player.
     */
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        // Must run first, because the "op" line and the player lookups below need a running
        // server.
        TestServer.start();
        TestServer.line("op EcoAdmin");
        admin = TestServer.player("EcoAdmin");
        console = Bukkit.getConsoleSender();
    }

    /**
     * Counts the filled slots of the top inventory in the player's open view, so a result above
     * zero means the command opened a menu that holds items.
     */
    static int items(Player p) {
        Inventory top = p.getOpenInventory().getTopInventory();
        int n = 0;
        for (ItemStack it : top.getContents()) {
            // Empty slots are null and each non-null stack counts once, whatever its amount, so a
            // menu with three filled slots gives 3.
            n += it == null ? 0 : 1;
        }
        return n;
    }

    @Test
    void taxTakesMoneyFromPlayer() {
        Player taxed = TestServer.player("EcoTaxed");
        // The assertions below take EcoTaxed to hold exactly 20 after this deposit, so that taxing
        // 5 leaves 20 - 5 = 15.
        Main.economy.depositPlayer(taxed, 20);
        Typed.run(new TaxCommand(), admin, "EcoTaxed", "5");
        assertEquals(15.0, Main.economy.getBalance(taxed));
        // With the amount missing, the command answers the admin with a message and charges
        // nothing, so the balance is still 15.
        String out = Typed.run(new TaxCommand(), admin, "EcoTaxed");
        assertTrue(out.contains("[EcoAdmin] "), out);
        assertEquals(15.0, Main.economy.getBalance(taxed));
    }

    @Test
    void shopAndSellOpenTheirMenus() {
        Typed.run(new ShopCommand(), admin);
        assertTrue(items(admin) > 0);
        // Closing the shop menu keeps the sell count from seeing the shop's items.
        admin.closeInventory();
        Typed.run(new SellCommand(), admin);
        assertTrue(items(admin) > 0);
        admin.closeInventory();
        // The console has no inventory, so both menu commands answer it with a message instead.
        assertTrue(Typed.run(new ShopCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new SellCommand(), console).contains("[console] "));
    }

    @Test
    void currencyListsTops() {
        // With no arguments, the answer for the admin contains "1.0".
        assertTrue(Typed.run(new CurrencyCommand(), admin).contains("[EcoAdmin] 1.0"));
    }

    @Test
    void balanceAnswersWithItsSwitchMessage() {
        // The feature switch reads the config value "" (the config version), so the command answers that it is off.
        assertTrue(Typed.run(new BalanceCommand(), admin, "", "EcoTaxed", "5").contains("[EcoAdmin] "));
    }

    @Test
    void balanceSwitchedOnStoresTheAmount() {
        Typed.withConfig(true, () -> {
            Typed.run(new BalanceCommand(), admin, "", "EcoStored", "5");
            assertTrue(Typed.run(new BalanceCommand(), admin, "", "EcoStored").contains("[EcoAdmin] "));
        });
        // Checked after withConfig has put the switch back: the stored amount outlives the config
        // change and stays 5.
        assertEquals(5, PlayerData.getInt(Bukkit.getOfflinePlayer("EcoStored"), ""));
    }

    @Test
    void withdrawToggleAndMissingAmount() {
        Typed.withConfig(Main.plugin.getConfig().get(""), () -> { // the switch it saves is put back after
            // Each call flips the switch and prints its new state, so the second answer must show
            // the opposite; if the first contains "[EcoAdmin] true", the second must not.
            boolean on = Typed.run(new WithdrawCommand(), admin, "", "EcoTaxed").contains("[EcoAdmin] true");
            assertEquals(!on, Typed.run(new WithdrawCommand(), admin, "", "EcoTaxed").contains("[EcoAdmin] true"));
        });
        // With no arguments, the admin gets a message and no switch is flipped.
        assertTrue(Typed.run(new WithdrawCommand(), admin).contains("[EcoAdmin] "));
    }

    @Test
    void loanGrantedIsPaidOutWhenSwitchedOn() {
        Player borrower = TestServer.player("EcoBorrower");
        // Taking the balance first lets the check hold whatever EcoBorrower had before.
        double before = Main.economy.getBalance(borrower);
        Typed.withConfig(true, () -> Typed.run(new LoanCommand(), admin, "", "EcoBorrower", "5"));
        // With the switch on, the loan is granted and paid out in full, so the balance rises by
        // exactly 5.
        assertEquals(before + 5, Main.economy.getBalance(borrower));
    }

    @Test
    void loanShowsPlayer() {
        TestServer.player("EcoLoaner");
        assertTrue(Typed.run(new LoanCommand(), admin, "", "EcoLoaner").contains("[EcoAdmin] EcoLoaner"));
        // With no arguments, the command answers with a message instead of showing a player.
        assertTrue(Typed.run(new LoanCommand(), admin).contains("[EcoAdmin] "));
    }

    @Test
    void invoiceAnswersItsVersionRefusal() {
        // its version check contains("") holds on every server, so the command stops there
        assertTrue(Typed.run(new InvoiceCommand(), admin, "", "EcoTaxed", "5").contains("[EcoAdmin] "));
        assertTrue(Typed.run(new InvoiceCommand(), console).contains("[console] "));
    }

    @Test
    void priceValuesTheSelection() {
        // The admin has no selection set in this test, so the command answers with a message.
        assertTrue(Typed.run(new PriceCommand(), admin).contains("[EcoAdmin] "));
        Player p = TestServer.player("EcoPricer");
        // two stone blocks high above the ground: the selection's only blocks (air is not valued)
        org.bukkit.Location corner = new org.bukkit.Location(p.getWorld(), 1000, 200, 1000);
        corner.getBlock().setType(Material.STONE);
        corner.clone().add(1, 0, 0).getBlock().setType(Material.STONE);
        // The two corners span x 1000 to 1001, y 200 to 201 and z 1000 to 1001, which is eight
        // positions, and only the two placed stone blocks are not air.
        PlayerLocations.setLocation(p, true, corner);
        PlayerLocations.setLocation(p, false, corner.clone().add(1, 1, 1));
        Object old = Main.playerListener.getConfig().get("");
        Main.playerListener.getConfig().set("", 2); // the value of every block (block keys are "" as every key)
        try {
            Typed.run(new PriceCommand(), p);
            // The price answer shows up only after one more tick, so this test checks the output
            // of the tick line and not what Typed.run returned.
            String out = TestServer.line("tick 1");
            // 2 blocks at 2 each, plus the per-block charge read from the same key
            assertTrue(out.contains("[EcoPricer] 8"), out);
        } finally {
            // The old value and the air blocks are put back so that later tests see neither the
            // value 2 nor the stone.
            Main.playerListener.getConfig().set("", old);
            corner.getBlock().setType(Material.AIR);
            corner.clone().add(1, 0, 0).getBlock().setType(Material.AIR);
        }
    }

    @Test
    void transferAndBankWithMistakes() {
        // A lone bad argument gets a message back from the transfer command.
        assertTrue(Typed.run(new TransferCommand(), admin, "x").contains("[EcoAdmin] "));
        // Given a player name instead of an account, the bank command answers with a message.
        assertTrue(Typed.run(new BankCommand(), admin, "EcoTaxed").contains("[EcoAdmin] "));
    }

    @Test
    void transferPaysIntoTheAccountAndBankShowsIt() {
        // Account names are the keys of the section ""; each account's member list and balance share the root key
        // "" + name + "", so the first transfer replaces the member list by the balance.
        FileConfiguration cfg = Main.eventService.getConfig();
        Object old = cfg.get("");
        // Registers EcoAccount as an account name under the section, and the next line gives the
        // admin as its only member.
        cfg.createSection("").set("EcoAccount", true);
        cfg.set("EcoAccount", List.of(admin.getUniqueId().toString()));
        try {
            Typed.run(new BankCommand(), admin);
            // Slot 10 of the bank menu holds the government account entry.
            ItemStack government = admin.getOpenInventory().getTopInventory().getItem(10);
            assertEquals(MenuItems.GOVERNMENT_ACCOUNT.createItem().getType(), government.getType());
            admin.closeInventory();
            // Depositing 30 makes sure the admin can cover the transfer of 12.
            Main.economy.depositPlayer(admin, 30);
            double before = Main.economy.getBalance(admin);
            Typed.run(new TransferCommand(), admin, "EcoAccount", "12");
            assertEquals(before - 12, Main.economy.getBalance(admin));
            // The account's balance is written at its root key, which replaces the member list
            // with 12.0.
            assertEquals(12.0, cfg.getDouble("EcoAccount"));
        } finally {
            // The section and the account key are reset so that later tests do not list
            // EcoAccount.
            cfg.set("", old);
            cfg.set("EcoAccount", null);
        }
    }
}
