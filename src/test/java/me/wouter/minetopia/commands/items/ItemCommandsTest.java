/*
 * Runs the item command executors through Typed.run on the shared test server, once as an opped
 * player and once as the console, and checks the text each run prints. Each printed line is tagged
 * with its receiver in brackets, and "[ItmAdmin opens]" marks an inventory opened for that player.
 * All tests share one admin, so each test sets the held item it relies on and closes any inventory
 * a command opened.
 */
package me.wouter.minetopia.commands.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each item executor on the command "" with the sender and arguments a typed command gives.
class ItemCommandsTest {

    /**
     * Created once in start and shared by every test, so its held item and open inventory carry
     * over from one test to the next.
     */
    static Player admin;
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        // The server must be running before any player is joined or console line is typed.
        TestServer.start();
        // Gives the admin operator status before the player is fetched, so the executors run for
        // an opped sender.
        TestServer.line("op ItmAdmin");
        admin = TestServer.player("ItmAdmin");
        console = Bukkit.getConsoleSender();
    }

    /**
     * Checks only that some line was sent to the admin, not what it says.
     */
    static boolean told(String out) {
        return out.contains("[ItmAdmin] ");
    }

    @Test
    void craftAndDropOpenInventories() {
        Typed.run(new CraftCommand(), admin);
        assertEquals(InventoryType.WORKBENCH, admin.getOpenInventory().getTopInventory().getType());
        // Closes the workbench so the drop command's open is seen on its own.
        admin.closeInventory();
        assertTrue(Typed.run(new DropCommand(), admin).contains("[ItmAdmin opens] "));
        admin.closeInventory();
        // The console has no inventory to open, so both commands send the console a message
        // instead.
        assertTrue(Typed.run(new CraftCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new DropCommand(), console).contains("[console] "));
    }

    @Test
    void renameNamesHeldItem() {
        Main.setHeldItem(admin, new ItemStack(Material.STONE));
        Typed.run(new RenameCommand(), admin, "Rock");
        assertEquals("Rock", Main.getHeldItem(admin).getItemMeta().getDisplayName());
        // With no argument the command sends the admin a message instead of renaming the item.
        assertTrue(told(Typed.run(new RenameCommand(), admin)));
        assertTrue(Typed.run(new RenameCommand(), console, "Rock").contains("[console] "));
    }

    @Test
    void itemInfoRepairStackGiveItemAnswer() {
        Main.setHeldItem(admin, new ItemStack(Material.STONE));
        assertTrue(told(Typed.run(new ItemInfoCommand(), admin)));
        assertTrue(told(Typed.run(new RepairCommand(), admin)));
        assertTrue(told(Typed.run(new StackCommand(), admin)));
        assertTrue(told(Typed.run(new GiveCommand(), admin)));
        assertTrue(Typed.run(new ItemCommand(), admin, "", "ItmAdmin").contains("[ItmAdmin] ItmAdmin"));
        assertTrue(Typed.run(new ItemInfoCommand(), console).contains("[console] "));
        assertTrue(told(Typed.run(new ItemCommand(), admin)));
        // An empty hand still gets a reply from repair.
        Main.setHeldItem(admin, new ItemStack(Material.AIR));
        assertTrue(told(Typed.run(new RepairCommand(), admin)));
    }
}
