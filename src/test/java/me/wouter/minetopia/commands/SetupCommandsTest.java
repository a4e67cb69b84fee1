package me.wouter.minetopia.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.book.command.ParamBookCommand;
import me.wouter.minetopia.book.command.SimpleBookCommand;
import me.wouter.minetopia.book.command.TemplateBookCommand;
import me.wouter.minetopia.book.command.forms.ExtendedBookCommand;
import me.wouter.minetopia.book.command.forms.FormBookCommand;
import me.wouter.minetopia.book.command.forms.LocalizedBookCommand;
import me.wouter.minetopia.command.EnderChestCommand;
import me.wouter.minetopia.command.KitMenuCommand;
import me.wouter.minetopia.command.LimitCommand;
import me.wouter.minetopia.commands.chat.InventoryViewCommand;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.commands2.PlayerListCommand;
import me.wouter.minetopia.inventory.PlayerBonusData;
import me.wouter.minetopia.menus2.ItemKitCommand;
import me.wouter.minetopia.menus2.MenuCommand;
import me.wouter.minetopia.menus2.RegionItemCommand;
import me.wouter.minetopia.protection.commands.WandCommand;
import me.wouter.minetopia.regioncommands.CreateRegionCommand;
import me.wouter.minetopia.regioncommands.RemoveRegionCommand;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs the executors CommandSetup.prepare sets on the command "" with the sender and arguments a typed command gives.
class SetupCommandsTest {

    /**
     * The operator used by most checks, created once in start.
     */
    static Player admin;
    /**
     * Used to check the replies commands give when they are not run by a player.
     */
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op SetAdmin");
        admin = TestServer.player("SetAdmin");
        // Joined once so commands that take a target name can find an online player.
        TestServer.player("SetTarget");
        console = Bukkit.getConsoleSender();
    }

    static boolean told(String out) {
        return out.contains("[SetAdmin] ");
    }

    @Test
    void menusOpenWithItems() {
        // Slot 0 of the kit menu must hold a diamond pickaxe.
        assertTrue(Typed.run(new ItemKitCommand(), admin).contains("[SetAdmin opens] : 0=DIAMOND_PICKAXE"));
        // Closed between checks so each one starts with no open inventory.
        admin.closeInventory();
        assertTrue(Typed.run(new MenuCommand(), admin).contains("[SetAdmin opens] : 0=STAINED_GLASS_PANE"));
        admin.closeInventory();
        assertTrue(Typed.run(new EnderChestCommand(), admin, "SetTarget").contains("[SetAdmin opens] Ender Chest"));
        admin.closeInventory();
        assertTrue(Typed.run(new MenuCommand(), console).contains("[console] "));
        assertTrue(Typed.run(new KitMenuCommand(), console).contains("[console] "));
        // Without a target name the ender chest command replies to the operator instead of opening
        // anything.
        assertTrue(told(Typed.run(new EnderChestCommand(), admin)));
    }

    /**
     * Adds up stack amounts, not slots, so stacks of 1 and 3 give 4; empty slots are null and
     * count as 0.
     */
    static int count(Player p, Material m) {
        int n = 0;
        for (ItemStack it : p.getInventory().getContents()) {
            n += it != null && it.getType() == m ? it.getAmount() : 0;
        }
        return n;
    }

    @Test
    void bookFormsGiveABook() {
        Player writer = TestServer.player("SetWriter");
        for (CommandExecutor form : List.of(new ParamBookCommand(), new SimpleBookCommand(), new TemplateBookCommand(),
                new ExtendedBookCommand(), new FormBookCommand(), new LocalizedBookCommand())) {
            int before = count(writer, Material.WRITTEN_BOOK);
            Typed.run(form, writer, "a", "b", "c", "d");
            // Each form must add exactly one written book; the class name labels the failure.
            assertEquals(before + 1, count(writer, Material.WRITTEN_BOOK), form.getClass().getSimpleName());
        }
    }

    @Test
    void bookFormsTakeDollarSignsAndBackslashesAsText() {
        Player writer = TestServer.player("SetCashier");
        for (CommandExecutor form : List.of(new ParamBookCommand(), new SimpleBookCommand(), new TemplateBookCommand(),
                new ExtendedBookCommand(), new FormBookCommand(), new LocalizedBookCommand())) {
            int before = count(writer, Material.WRITTEN_BOOK);
            // The arguments hold $ and \ characters, which are special in Java regex replacement
            // strings; each form must still add exactly one book.
            Typed.run(form, writer, "$5", "a\\b", "c$", "d$1");
            assertEquals(before + 1, count(writer, Material.WRITTEN_BOOK), form.getClass().getSimpleName());
        }
    }

    @Test
    void bookFormsAnswer() {
        assertTrue(told(Typed.run(new ParamBookCommand(), admin)));
        assertTrue(told(Typed.run(new SimpleBookCommand(), admin)));
        assertTrue(told(Typed.run(new TemplateBookCommand(), admin)));
        assertTrue(told(Typed.run(new ExtendedBookCommand(), admin)));
        assertTrue(told(Typed.run(new FormBookCommand(), admin)));
        assertTrue(told(Typed.run(new LocalizedBookCommand(), admin)));
        // The console gets a console-tagged reply instead of a book.
        assertTrue(Typed.run(new SimpleBookCommand(), console).contains("[console] "));
    }

    @Test
    void toolsAndRegionsAnswer() {
        // With a target name the reply to the operator must contain that name.
        assertTrue(Typed.run(new RegionItemCommand(), admin, "SetTarget").contains("[SetAdmin] SetTarget"));
        assertTrue(told(Typed.run(new RegionItemCommand(), admin)));
        assertTrue(told(Typed.run(new HelmetCommand(), admin, "", "SetTarget")));
        assertTrue(told(Typed.run(new PlayerListCommand(), admin)));
        assertTrue(told(Typed.run(new InventoryViewCommand(), admin)));
        assertTrue(told(Typed.run(new LimitCommand(), admin)));
        assertTrue(told(Typed.run(new WandCommand(), admin)));
        assertTrue(told(Typed.run(new CreateRegionCommand(), admin)));
        assertTrue(told(Typed.run(new RemoveRegionCommand(), admin)));
        // The console gets a console-tagged reply.
        assertTrue(Typed.run(new RemoveRegionCommand(), console).contains("[console] "));
    }

    @Test
    void limitSetsTheBonusOnTheConfiguredItem() {
        // config.yml's one value "" names the item the limit applies to
        Player p = TestServer.player("SetLimiter");
        Main.setHeldItem(p, new ItemStack(Material.STICK));
        Typed.withConfig("STICK", () -> Typed.run(new LimitCommand(), p, "3"));
        // With STICK configured and a stick held, the argument 3 must set the held item's bonus to
        // 3.
        assertEquals(3, PlayerBonusData.getBonus(Main.getHeldItem(p)));
    }

    @Test
    void helmetListsTheHeldItemAndSwitchedOnMenusOpen() {
        TestServer.line("op SetHatter");
        Player hatter = TestServer.player("SetHatter");
        Main.setHeldItem(hatter, new ItemStack(Material.STONE));
        // Starting from an empty list, the command adds the held item's material name, so the list
        // becomes exactly STONE.
        Typed.withConfig(new ArrayList<>(), () -> {
            Typed.run(new HelmetCommand(), hatter, "");
            assertEquals(List.of("STONE"), Main.plugin.getConfig().getStringList(""));
        });
        // With the switch on, both commands open an inventory; two extra arguments or no target
        // get a plain reply instead.
        Typed.withConfig(true, () -> {
            assertTrue(Typed.run(new PlayerListCommand(), admin, "").contains("[SetAdmin opens] "));
            admin.closeInventory();
            assertTrue(Typed.run(new InventoryViewCommand(), admin, "SetTarget").contains("[SetAdmin opens] SetTarget"));
            admin.closeInventory();
            assertTrue(told(Typed.run(new PlayerListCommand(), admin, "x", "y")));
            assertTrue(told(Typed.run(new InventoryViewCommand(), admin)));
        });
    }

    @Test
    void regionCreatedGivenAsItemAndRemoved() {
        Player p = TestServer.player("SetBuilder");
        Typed.run(new WandCommand(), p, "");
        // The wand must land in the first slot of an empty inventory.
        assertTrue(MenuItems.WAND.matches(p.getInventory().getItem(0)));
        PlayerLocations.setLocation(p, true, p.getLocation());
        // The two corners are the player's position and the point 4 blocks further on each axis,
        // so the region spans a 5 by 5 by 5 block cube.
        PlayerLocations.setLocation(p, false, p.getLocation().add(4, 4, 4));
        Typed.run(new CreateRegionCommand(), p, "setregion");
        assertTrue(RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).hasRegion("setregion"));
        Typed.run(new RegionItemCommand(), p, "setregion");
        // Exactly one item of the region item's material must be given.
        assertEquals(1, count(p, MenuItems.regionItem.getMaterial()));
        Typed.run(new RemoveRegionCommand(), p, "setregion");
        // After removal WorldGuard must no longer know the region.
        assertFalse(RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).hasRegion("setregion"));
    }
}
