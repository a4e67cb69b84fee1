package me.wouter.minetopia.menus;

import static org.junit.jupiter.api.Assertions.assertFalse;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountTransferRequest;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import standin.TestServer;

// Shared arrangement for the menu tests: with every config key "", the note values and the note material share one key,
// so the tests set the notes a server would configure (100, 50, 20, 10, 5, 2, 1, 0.5, 0.1 on coal) and an empty
// account store (its key holds a number otherwise).
public final class MenuTests {
    private MenuTests() {
    }

    public static void start() throws Exception {
        TestServer.start();
        Main.eventService.getConfig().createSection("");
        Main.moneyConfig.getConfig().set("", "COAL");
        AccountTransferRequest.denominationA = 100;
        AccountTransferRequest.denominationB = 50;
        AccountTransferRequest.denominationC = 20;
        AccountTransferRequest.denominationE = 10;
        AccountTransferRequest.denominationF = 5;
        AccountTransferRequest.denominationH = 2;
        AccountTransferRequest.denominationD = 1;
        AccountTransferRequest.denominationG = 0.5;
        AccountTransferRequest.denominationI = 0.1;
    }

    public static Inventory top(Player p) {
        return p.getOpenInventory().getTopInventory();
    }

    /** Types the line and asserts nothing was thrown. */
    public static String ok(String line) {
        String out = TestServer.line(line);
        assertFalse(out.contains("Exception") || out.contains("Could not pass event"), out);
        return out;
    }

    public static int count(Player p, org.bukkit.Material m) {
        int n = 0;
        for (org.bukkit.inventory.ItemStack i : p.getInventory().getContents()) {
            if (i != null && i.getType() == m) {
                n += i.getAmount();
            }
        }
        return n;
    }
}
