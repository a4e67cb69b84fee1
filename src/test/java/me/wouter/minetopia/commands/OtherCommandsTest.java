package me.wouter.minetopia.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import me.playerinfo.command.PlayerInfoCommand;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.general.admin.ImportCommand;
import me.wouter.minetopia.commands.money.MoneyCommand;
import me.wouter.minetopia.commands.money.MoneyCommand2;
import me.wouter.minetopia.commands.money.MoneyNotifyCommand;
import me.wouter.minetopia.features.extra.ExtraCommand;
import me.wouter.minetopia.features.refresh.command.RefreshCommand;
import me.wouter.minetopia.playermenu.PlayerMenuCommand;
import me.wouter.minetopia.utils.items.MenuItem;
import me.wouter.minetopia.utils.particle.ParticleCommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;
import wouter.is.cool.config.ConfigMigrator;

// Runs the remaining registered executors on the command "" as typed, and the config-named money commands.
class OtherCommandsTest {

    /**
     * Created once in start and shared by every test.
     */
    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op OthAdmin");
        admin = TestServer.player("OthAdmin");
    }

    /**
     * True if the output holds any message sent to the operator; the text itself is not checked.
     */
    static boolean told(String out) {
        return out.contains("[OthAdmin] ");
    }

    @Test
    void playerInfoParticlePlayerMenuBountyAnswer() {
        assertTrue(told(Typed.run(new PlayerInfoCommand(), admin)));
        assertTrue(told(Typed.run(new ParticleCommand(), admin)));
        assertTrue(told(Typed.run(new PlayerMenuCommand(), admin)));
        assertTrue(told(Typed.run(new ExtraCommand(), admin)));
        // Console runs must produce a console-tagged reply as well.
        assertTrue(Typed.run(new ParticleCommand(), Bukkit.getConsoleSender()).contains("[console] "));
        assertTrue(Typed.run(new PlayerMenuCommand(), Bukkit.getConsoleSender()).contains("[console] "));
    }

    @Test
    void refreshRunsNow() {
        String out = Typed.run(new RefreshCommand(), admin);
        // An operator's refresh yields both a console line and a message to the operator; a player
        // who is not an operator still gets a reply.
        assertTrue(out.contains("[console] [] ") && told(out), out);
        assertTrue(Typed.run(new RefreshCommand(), TestServer.player("OthPlain")).contains("[OthPlain] "));
    }

    @Test
    void importRefusesAPlayerWithoutPermission() {
        assertTrue(Typed.run(new ImportCommand(), TestServer.player("OthPlain")).contains("[OthPlain] "));
    }

    @Test
    void importTurnsStoredNamesIntoUuidsAndKeepsTheRest() {
        // Account names are the keys of the section ""; each account's member list sits at the root key "" + name + "".
        FileConfiguration cfg = Main.eventService.getConfig();
        // Kept so finally can put back the earlier value, including null when the key was absent.
        Object old = cfg.get("");
        cfg.createSection("").set("OthAccount", true);
        String gone = TestServer.player("OthGone").getUniqueId().toString();
        // The UUID is read while the player is online, then the player quits, so the import runs
        // with them offline.
        TestServer.line("quit OthGone");
        cfg.set("OthAccount", List.of("OthGone"));
        // a game key's name list sits at the key itself; a mixed-case section's entries at the root key section + "" + name
        FileConfiguration game = Main.gameService.getConfig();
        FileConfiguration moved = ConfigMigrator.getInstance().getConfig();
        String kept = UUID.randomUUID().toString();
        game.set("OthNames", List.of("OthGone", kept));
        game.set("OthOther", "x");
        moved.createSection("OthMixed").set("n", true);
        moved.set("OthMixedn", List.of("a"));
        // a phone number's key holds its owner's name
        FileConfiguration phones = Main.messageService.getConfig();
        phones.set("OthPhone", "OthGone");
        try {
            Typed.run(new ImportCommand(), admin);
            // The stored name has been replaced by that player's UUID.
            assertEquals(List.of(gone), cfg.getStringList("OthAccount"));
            // The name becomes a UUID, while the entry that already was a UUID stays; the order is
            // kept.
            assertEquals(List.of(gone, kept), game.getStringList("OthNames"));
            assertEquals("x", game.get("OthOther"));
            // The mixed-case flat key is read back under its lower-case spelling.
            assertEquals(List.of("a"), moved.get("othmixedn"));
            assertEquals(gone, phones.get("OthPhone"));
        } finally {
            // Removes every key the test added, including both spellings of the migrated key.
            phones.set("OthPhone", null);
            cfg.set("", old);
            cfg.set("OthAccount", null);
            game.set("OthNames", null);
            game.set("OthOther", null);
            moved.set("OthMixedn", null);
            moved.set("othmixedn", null);
        }
    }

    @Test
    void moneyCommandsShowBalance() {
        // A deposit of 7 gives a nonzero balance before the balance commands run.
        Main.economy.depositPlayer(admin, 7);
        assertTrue(Typed.run((s, c, l, a) -> new MoneyCommand("").execute(s, l, a), admin).contains("[OthAdmin] "));
        assertTrue(told(Typed.run((s, c, l, a) -> new MoneyCommand2("").execute(s, l, a), admin)));
        assertTrue(told(Typed.run((s, c, l, a) -> new MoneyNotifyCommand("").execute(s, l, a), admin)));
        for (org.bukkit.command.Command money : List.of(new MoneyCommand(""), new MoneyCommand2(""), new MoneyNotifyCommand(""))) {
            // Each of the three commands must still reply when given four arbitrary arguments.
            assertTrue(told(Typed.run((s, c, l, a) -> money.execute(s, l, a), admin, "x", "y", "z", "w")));
        }
    }

    @Test
    void playerInfoNamesAGroupAndPlayerMenuGivesItsItem() {
        // a group is a key of the world file and a section of the hook file (its entries, flat keys "" + group + "" +
        // name, cannot be listed from a section under "" names, so the group here has none)
        Main.worldConfig.getConfig().set("OthGroup", "zone");
        Main.hookManager.getConfig().createSection("OthGroup");
        Object world = Main.worldConfig.getConfig().get("");
        // Kept in world and restored in finally, so the change does not leak into other tests.
        Main.worldConfig.getConfig().set("", "zone"); // the world "" is a plug-in world
        try {
            assertTrue(Typed.run(new PlayerInfoCommand(), admin, "", "OthGroup").contains("[OthAdmin] OthGroup"));
            Player p = TestServer.player("OthMenuUser");
            Typed.run(new PlayerMenuCommand(), p, "");
            // The item in slot 0 must have the same material as a freshly created menu item.
            assertEquals(MenuItem.MENU_ITEM.create().getType(), p.getInventory().getItem(0).getType());
        } finally {
            Main.worldConfig.getConfig().set("OthGroup", null);
            Main.hookManager.getConfig().set("OthGroup", null);
            // Restores the saved world value, which may be null.
            Main.worldConfig.getConfig().set("", world);
        }
    }
}
