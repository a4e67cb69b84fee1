/*
 * Exercises the general and admin command executors through Typed.run with an opped admin, a plain
 * player, a target player and the console. It checks printed text, the menus that were opened, the
 * written books handed out and what landed in saved files. Shared state such as the plug-in
 * config, the world config and its file field, the cached scoreboard layout, the extra data
 * config, operator status and the plug-in that answers "" is recorded first and put back
 * afterwards. The file field of AutoCreateConfig is private, so it is swapped by reflection.
 */
package me.wouter.minetopia.commands.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.commands.general.admin.BackupCommand;
import me.wouter.minetopia.commands.general.admin.ConfigCommand;
import me.wouter.minetopia.commands.general.admin.DebugCommand;
import me.wouter.minetopia.commands.general.admin.MaintenanceCommand;
import me.wouter.minetopia.commands.general.admin.PermissionCommand;
import me.wouter.minetopia.commands.general.admin.ReloadCommand;
import me.wouter.minetopia.commands.general.admin.SetupCommand;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.ExtraConfig;

// Runs each general and admin executor on the command "" with the sender and arguments a typed command gives.
class GeneralCommandsTest {

    /**
     * Opped in start, so every command runs for it with operator rights.
     */
    static Player admin;
    static CommandSender console;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op GenAdmin");
        admin = TestServer.player("GenAdmin");
        TestServer.player("GenTarget");
        console = Bukkit.getConsoleSender();
    }

    /**
     * Counts the filled slots of the open menu and then closes it, so the next command starts with
     * no menu open.
     */
    static int opened(Player p) {
        int n = 0;
        for (ItemStack it : p.getOpenInventory().getTopInventory().getContents()) {
            n += it == null ? 0 : 1;
        }
        p.closeInventory();
        return n;
    }

    static boolean told(String out) {
        return out.contains("[GenAdmin] ");
    }

    @Test
    void helpAndVersionOpenMenusOrPrint() {
        Typed.run(new HelpCommand(), admin);
        assertTrue(opened(admin) > 0);
        Typed.run(new VersionCommand(), admin);
        // The version menu holds exactly two items.
        assertEquals(2, opened(admin));
        // The console cannot open a menu, so help and version both print text that contains "1.0".
        assertTrue(Typed.run(new HelpCommand(), console).contains("[console] 1.0"));
        assertTrue(Typed.run(new VersionCommand(), console).contains("[console] 1.0"));
    }

    @Test
    void resetAndStatusOpenChoicesForPlayer() {
        Typed.run(new ResetCommand(), admin, "GenTarget");
        assertTrue(opened(admin) > 0);
        // Without a target, the reset command answers with a message instead of a menu.
        assertTrue(told(Typed.run(new ResetCommand(), admin)));
        // The "opens" prefix marks a menu opened for the admin, and the next line closes it.
        assertTrue(Typed.run(new StatusCommand(), admin, "GenTarget").contains("[GenAdmin opens] GenTarget"));
        admin.closeInventory();
        assertTrue(told(Typed.run(new StatusCommand(), admin)));
    }

    @Test
    void messageRulesListToggleNoticeReportAnswer() {
        assertTrue(told(Typed.run(new RulesCommand(), admin)));
        assertTrue(told(Typed.run(new ListCommand(), admin)));
        assertTrue(told(Typed.run(new MessageCommand(), admin, "", "hi")));
        assertTrue(told(Typed.run(new ToggleCommand(), admin)));
        assertTrue(told(Typed.run(new NoticeCommand(), admin)));
        assertTrue(told(Typed.run(new ReportCommand(), admin)));
        // With no arguments, the console is answered with a message.
        assertTrue(Typed.run(new MessageCommand(), console).contains("[console] "));
    }

    @Test
    void adminCommandsRun() {
        assertTrue(Typed.run(new ReloadCommand(), admin).contains("[GenAdmin] 1.0"));
        Typed.withConfig(Main.plugin.getConfig().get(""), // the value the reload sets is put back after
                () -> assertTrue(Typed.run(new ReloadCommand(), admin, "", "GenTarget", "5").contains("[GenAdmin] GenTarget")));
        assertTrue(told(Typed.run(new SetupCommand(), admin)));
        assertTrue(told(Typed.run(new DebugCommand(), admin, "GenTarget")));
        assertTrue(told(Typed.run(new ConfigCommand(), admin)));
        assertTrue(told(Typed.run(new BackupCommand(), admin)));
        assertTrue(told(Typed.run(new MaintenanceCommand(), admin)));
        // re-registering runs the conflict check, which disables the plug-in answering "": it is put back afterwards
        org.bukkit.plugin.Plugin answering = Bukkit.getPluginManager().getPlugin("");
        assertTrue(Typed.run(new PermissionCommand(), admin, "", "GenTarget").contains("[GenAdmin] GenTarget"));
        assertTrue(told(Typed.run(new PermissionCommand(), admin)));
        // Enabling it again after both permission calls means later tests see the plug-in enabled.
        Bukkit.getPluginManager().enablePlugin(answering);
        // both answers have the key "": the result itself tells a held node from a missing one
        String lacks = Typed.run(new PermissionCommand(), admin, "GenTarget", "gen.node");
        // Bukkit lets operators hold an unregistered node such as gen.node by default, so making
        // GenTarget an op must change the answer.
        TestServer.line("op GenTarget");
        try {
            assertNotEquals(lacks, Typed.run(new PermissionCommand(), admin, "GenTarget", "gen.node"));
        } finally {
            // Deopped in finally, so that later tests see GenTarget as a plain player whatever the
            // assertion does.
            TestServer.line("deop GenTarget");
        }
    }

    // The world toggle and the cleared config value are saved (a temp file stands in for the world file, "" being
    // the data folder)
    @Test
    void adminChangesAreSaved() throws Exception {
        Field file = AutoCreateConfig.class.getDeclaredField("file");
        file.setAccessible(true);
        // Keeps the field's current value so that it can be put back afterwards.
        Object folder = file.get(Main.worldConfig);
        Object world = Main.worldConfig.getConfig().get("");
        File saved = File.createTempFile("world", ".yml");
        try {
            file.set(Main.worldConfig, saved);
            // Gives the world entry a value so the setup command has a world to switch on.
            Main.worldConfig.getConfig().set("", "zone");
            Typed.run(new SetupCommand(), admin, "", "");
            // The temp file is read fresh from disk, so the check sees what was saved and not the
            // config held in memory.
            assertEquals(true, YamlConfiguration.loadConfiguration(saved).get(""));
        } finally {
            file.set(Main.worldConfig, folder);
            Main.worldConfig.getConfig().set("", world);
            saved.delete();
        }
        Typed.withConfig("gen", () -> {
            // Saving first puts "gen" into config.yml, so the assertion below shows that the
            // reload cleared the key on disk.
            Main.plugin.saveConfig();
            Typed.run(new ReloadCommand(), admin, "", "", "");
            assertNull(YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "config.yml")).get(""));
        });
    }

    @Test
    void noticeAndReportGiveABook() {
        Player writer = TestServer.player("GenWriter");
        // The writer is new with an empty inventory, so the notice book goes into slot 0 and the
        // report book goes into slot 1.
        Typed.run(new NoticeCommand(), writer, "a", "b", "c", "d");
        Typed.run(new ReportCommand(), writer, "a", "b", "c", "d", "e");
        assertEquals(Material.WRITTEN_BOOK, writer.getInventory().getItem(0).getType());
        assertEquals(Material.WRITTEN_BOOK, writer.getInventory().getItem(1).getType());
    }

    @Test
    void noticeAndReportTakeDollarSignsAndBackslashesAsText() {
        Player writer = TestServer.player("GenCashier");
        // In Java regex replacement strings, $ and \ have a special meaning; this test requires
        // that both books are still handed out when arguments hold them.
        Typed.run(new NoticeCommand(), writer, "$5", "a\\b", "c$", "d$1");
        Typed.run(new ReportCommand(), writer, "$5", "a\\b", "c$", "d$1", "e\\");
        assertEquals(Material.WRITTEN_BOOK, writer.getInventory().getItem(0).getType());
        assertEquals(Material.WRITTEN_BOOK, writer.getInventory().getItem(1).getType());
    }

    @Test
    void switchedOnListsAndScoreboardToggle() {
        Object world = Main.worldConfig.getConfig().get("");
        Main.worldConfig.getConfig().set("", "zone"); // the admin's world "" is a plug-in world
        List<String> layout = ConfigCache.scoreboardLayout;
        ConfigCache.scoreboardLayout = List.of("", ""); // the board layout, a list under the same "" key
        try {
            Typed.withConfig(true, () -> {
                // With the switch on, listing with an argument names GenTarget.
                assertTrue(Typed.run(new ListCommand(), admin, "").contains("GenTarget"));
                assertTrue(told(Typed.run(new ListCommand(), admin)));
                // A player who is not online gets a message back from the toggle.
                assertTrue(told(Typed.run(new ToggleCommand(), admin, "GenNobody")));
                // The first toggle gives the admin a scoreboard, and the second one removes it.
                Typed.run(new ToggleCommand(), admin);
                assertTrue(ScoreboardManager.getInstance().boards.containsKey(admin.getUniqueId()));
                Typed.run(new ToggleCommand(), admin);
                assertFalse(ScoreboardManager.getInstance().boards.containsKey(admin.getUniqueId()));
                // an entry of the data file: its name, then its number and its member count filled in
                ExtraConfig.getInstance().getConfig().set("GenEntry", 3);
                String entry = "".replaceAll("", "GenEntry").replaceAll("", "3").replaceAll("", "0");
                assertTrue(Typed.run(new ConfigCommand(), admin, "").contains("[GenAdmin] " + entry));
                ExtraConfig.getInstance().getConfig().set("GenEntry", null);
            });
            // the plug-in worlds with their player counts (the world's name is "")
            String worlds = Typed.run(new SetupCommand(), admin, "");
            // The count is read from the world at run time, so the check holds however many
            // players earlier tests created.
            assertTrue(worlds.contains("[GenAdmin] " + admin.getWorld().getPlayers().size()), worlds);
        } finally {
            Main.worldConfig.getConfig().set("", world);
            ConfigCache.scoreboardLayout = layout;
        }
    }

    @Test
    void adminMistakesAreTold() {
        Player plain = TestServer.player("GenPlain");
        // A plain player is refused by both commands; the class name labels a failing assertion.
        for (CommandExecutor e : new CommandExecutor[] {new BackupCommand(), new MaintenanceCommand()}) {
            assertTrue(Typed.run(e, plain).contains("[GenPlain] "), e.getClass().getSimpleName());
        }
        // A player name that is unknown, and a call with the node missing, both get a message
        // back.
        assertTrue(told(Typed.run(new PermissionCommand(), admin, "GenNobody", "x")));
        assertTrue(told(Typed.run(new PermissionCommand(), admin, "GenTarget")));
    }
}
