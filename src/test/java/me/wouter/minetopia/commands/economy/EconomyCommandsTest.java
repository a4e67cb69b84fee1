package me.wouter.minetopia.commands.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.Bukkit;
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

    static Player admin;
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op EcoAdmin");
        admin = TestServer.player("EcoAdmin");
        console = Bukkit.getConsoleSender();
    }

    static int items(Player p) {
        Inventory top = p.getOpenInventory().getTopInventory();
        int n = 0;
        for (ItemStack it : top.getContents()) {
            n += it == null ? 0 : 1;
        }
        return n;
    }

    @Test
    void taxTakesMoneyFromPlayer() {
        Player taxed = TestServer.player("EcoTaxed");
        Main.economy.depositPlayer(taxed, 20);
        Typed.run(new TaxCommand(), admin, "EcoTaxed", "5");
        assertEquals(15.0, Main.economy.getBalance(taxed));
        String out = Typed.run(new TaxCommand(), admin, "EcoTaxed");
        assertTrue(out.contains("[EcoAdmin] "), out);
        assertEquals(15.0, Main.economy.getBalance(taxed));
    }

    @Test
    void shopAndSellOpenTheirMenus() {
        Typed.run(new ShopCommand(), admin);
        assertTrue(items(admin) > 0);
        admin.closeInventory();
        Typed.run(new SellCommand(), admin);
        assertTrue(items(admin) > 0);
        admin.closeInventory();
        assertTrue(Typed.run(new ShopCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new SellCommand(), console).contains("[console] "));
    }

    @Test
    void currencyListsTops() {
        assertTrue(Typed.run(new CurrencyCommand(), admin).contains("[EcoAdmin] 1.0"));
    }

    @Test
    void balanceAnswersWithItsSwitchMessage() {
        // The feature switch reads the config value "" (the config version), so the command answers that it is off.
        assertTrue(Typed.run(new BalanceCommand(), admin, "", "EcoTaxed", "5").contains("[EcoAdmin] "));
    }

    @Test
    void withdrawToggleAndMissingAmount() {
        boolean on = Typed.run(new WithdrawCommand(), admin, "", "EcoTaxed").contains("[EcoAdmin] true");
        assertEquals(!on, Typed.run(new WithdrawCommand(), admin, "", "EcoTaxed").contains("[EcoAdmin] true"));
        assertTrue(Typed.run(new WithdrawCommand(), admin).contains("[EcoAdmin] "));
    }

    @Test
    void loanShowsPlayer() {
        TestServer.player("EcoLoaner");
        assertTrue(Typed.run(new LoanCommand(), admin, "", "EcoLoaner").contains("[EcoAdmin] EcoLoaner"));
        assertTrue(Typed.run(new LoanCommand(), admin).contains("[EcoAdmin] "));
    }

    @Test
    void invoiceAnswersOutsideAnAccount() {
        assertTrue(Typed.run(new InvoiceCommand(), admin, "", "EcoTaxed", "5").contains("[EcoAdmin] "));
        assertTrue(Typed.run(new InvoiceCommand(), console).contains("[console] "));
    }

    @Test
    void priceWithoutSelectionAnswers() {
        assertTrue(Typed.run(new PriceCommand(), admin).contains("[EcoAdmin] "));
    }

    @Test
    void transferAndBankWithMistakes() {
        assertTrue(Typed.run(new TransferCommand(), admin, "x").contains("[EcoAdmin] "));
        assertTrue(Typed.run(new BankCommand(), admin, "EcoTaxed").contains("[EcoAdmin] "));
    }

    @Test
    void transferPaysIntoTheAccountAndBankShowsIt() {
        // Account names are the keys of the section ""; each account's member list and balance share the root key
        // "" + name + "", so the first transfer replaces the member list by the balance.
        FileConfiguration cfg = Main.eventService.getConfig();
        Object old = cfg.get("");
        cfg.createSection("").set("EcoAccount", true);
        cfg.set("EcoAccount", List.of(admin.getUniqueId().toString()));
        try {
            Typed.run(new BankCommand(), admin);
            ItemStack government = admin.getOpenInventory().getTopInventory().getItem(10);
            assertEquals(MenuItems.GOVERNMENT_ACCOUNT.createItem().getType(), government.getType());
            admin.closeInventory();
            Main.economy.depositPlayer(admin, 30);
            double before = Main.economy.getBalance(admin);
            Typed.run(new TransferCommand(), admin, "EcoAccount", "12");
            assertEquals(before - 12, Main.economy.getBalance(admin));
            assertEquals(12.0, cfg.getDouble("EcoAccount"));
        } finally {
            cfg.set("", old);
            cfg.set("EcoAccount", null);
        }
    }
}
