package me.wouter.minetopia.commands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.book.command.ParamBookCommand;
import me.wouter.minetopia.book.command.SimpleBookCommand;
import me.wouter.minetopia.book.command.TemplateBookCommand;
import me.wouter.minetopia.book.command.forms.ExtendedBookCommand;
import me.wouter.minetopia.book.command.forms.ItemWrapper;
import me.wouter.minetopia.book.command.forms.LocalizedBookCommand;
import me.wouter.minetopia.command.EnderChestCommand;
import me.wouter.minetopia.command.LimitCommand;
import me.wouter.minetopia.commands.chat.InventoryViewCommand;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.commands2.PlayerListCommand;
import me.wouter.minetopia.menus2.ItemKitCommand;
import me.wouter.minetopia.menus2.MenuCommand;
import me.wouter.minetopia.menus2.RegionItemCommand;
import me.wouter.minetopia.protection.commands.WandCommand;
import me.wouter.minetopia.regioncommands.CreateRegionCommand;
import me.wouter.minetopia.regioncommands.RemoveRegionCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs the executors CommandSetup.prepare sets on the command "" with the sender and arguments a typed command gives.
class SetupCommandsTest {

    static Player admin;
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op SetAdmin");
        admin = TestServer.player("SetAdmin");
        TestServer.player("SetTarget");
        console = Bukkit.getConsoleSender();
    }

    static boolean told(String out) {
        return out.contains("[SetAdmin] ");
    }

    @Test
    void menusOpenWithItems() {
        assertTrue(Typed.run(new ItemKitCommand(), admin).contains("[SetAdmin opens] : 0=DIAMOND_PICKAXE"));
        admin.closeInventory();
        assertTrue(Typed.run(new MenuCommand(), admin).contains("[SetAdmin opens] : 0=STAINED_GLASS_PANE"));
        admin.closeInventory();
        assertTrue(Typed.run(new EnderChestCommand(), admin, "SetTarget").contains("[SetAdmin opens] Ender Chest"));
        admin.closeInventory();
        assertTrue(Typed.run(new MenuCommand(), console).contains("[console] "));
        assertTrue(told(Typed.run(new EnderChestCommand(), admin)));
    }

    @Test
    void bookFormsAnswer() {
        assertTrue(told(Typed.run(new ParamBookCommand(), admin)));
        assertTrue(told(Typed.run(new SimpleBookCommand(), admin)));
        assertTrue(told(Typed.run(new TemplateBookCommand(), admin)));
        assertTrue(told(Typed.run(new ExtendedBookCommand(), admin)));
        assertTrue(told(Typed.run(new ItemWrapper(), admin)));
        assertTrue(told(Typed.run(new LocalizedBookCommand(), admin)));
        assertTrue(Typed.run(new SimpleBookCommand(), console).contains("[console] "));
    }

    @Test
    void toolsAndRegionsAnswer() {
        assertTrue(Typed.run(new RegionItemCommand(), admin, "SetTarget").contains("[SetAdmin] SetTarget"));
        assertTrue(told(Typed.run(new RegionItemCommand(), admin)));
        assertTrue(told(Typed.run(new HelmetCommand(), admin, "", "SetTarget")));
        assertTrue(told(Typed.run(new PlayerListCommand(), admin)));
        assertTrue(told(Typed.run(new InventoryViewCommand(), admin)));
        assertTrue(told(Typed.run(new LimitCommand(), admin)));
        assertTrue(told(Typed.run(new WandCommand(), admin)));
        assertTrue(told(Typed.run(new CreateRegionCommand(), admin)));
        assertTrue(told(Typed.run(new RemoveRegionCommand(), admin)));
        assertTrue(Typed.run(new RemoveRegionCommand(), console).contains("[console] "));
    }
}
