/*
 * Runs the player command executors as an opped admin against a second joined player and checks
 * the replies, the stored player data and the admin's position. Some tests change the level
 * maximum through Typed.withConfig. Others add entries to shared config files or to WorldGuard,
 * and those entries are removed or put back in finally blocks so later tests start from the same
 * state.
 */
package me.wouter.minetopia.commands.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.Typed;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Runs each player executor on the command "" with the sender and arguments a typed command gives.
class PlayerCommandsTest {

    static Player admin;

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
        TestServer.line("op PlyAdmin");
        admin = TestServer.player("PlyAdmin");
        // Joined so that commands naming PlyTarget find an online player; later lookups go by
        // name, so no field holds it.
        TestServer.player("PlyTarget");
    }

    static boolean told(String out) {
        return out.contains("[PlyAdmin] ");
    }

    @Test
    void profileOpensMenuOfPlayer() {
        // The opened menu is tagged with the target's name, so the menu shown belongs to
        // PlyTarget.
        assertTrue(Typed.run(new ProfileCommand(), admin, "PlyTarget").contains("[PlyAdmin opens] PlyTarget"));
        admin.closeInventory();
        assertTrue(told(Typed.run(new ProfileCommand(), admin)));
    }

    @Test
    void chatOpensColourChooser() {
        assertTrue(Typed.run(new ChatCommand(), admin).contains("[PlyAdmin opens] "));
        admin.closeInventory();
        assertTrue(Typed.run(new ChatCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] PlyTarget"));
    }

    @Test
    void storedTextsOfPlayer() {
        assertTrue(told(Typed.run(new PrefixCommand(), admin, "PlyTarget")));
        assertTrue(told(Typed.run(new NameCommand(), admin, "PlyTarget")));
        // These replies carry the name without its first letter, so the check looks for lyTarget.
        assertTrue(Typed.run(new NickCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] lyTarget"));
        assertTrue(Typed.run(new ColorCommand(), admin, "", "PlyTarget").contains("[PlyAdmin] lyTarget"));
        assertTrue(told(Typed.run(new PrefixCommand(), admin)));
        assertTrue(told(Typed.run(new NameCommand(), admin)));
        assertTrue(told(Typed.run(new ColorCommand(), admin)));
        assertTrue(told(Typed.run(new NickCommand(), admin)));
    }

    @Test
    void storedTextTakesDollarSignsAsText() {
        // the text's first letter is cut off (its joiner is ""); the rest is answered and stored as typed
        assertTrue(Typed.run(new PrefixCommand(), admin, "PlyTarget", "x$5").contains("$5"));
        Main.messageService.getConfig().set("$5", null); // the entry the stored text made in the phone-number file
    }

    @Test
    void levelAndHomeAnswer() {
        // Sets level 2 for the target, which is under any maximum these tests use.
        assertTrue(told(Typed.run(new LevelCommand(), admin, "PlyTarget", "2")));
        assertTrue(told(Typed.run(new LevelCommand(), admin)));
        assertTrue(told(Typed.run(new HomeCommand(), admin)));
        assertTrue(Typed.run(new HomeCommand(), Bukkit.getConsoleSender()).contains("[console] "));
    }

    @Test
    void levelUpToTheConfiguredMaximum() {
        // config.yml's one value "" is the maximum level: a level above it is refused, one up to it is stored
        org.bukkit.OfflinePlayer levelled = org.bukkit.Bukkit.getOfflinePlayer("PlyLevelled");
        // With a maximum of 5, level 7 is over the limit and is refused.
        Typed.withConfig(5, () -> Typed.run(new LevelCommand(), admin, "PlyLevelled", "7"));
        // PlyLevelled never joined and was never given a level, so 0 means nothing was stored.
        assertEquals(0, PlayerData.getInt(levelled, ""));
        // With a maximum of 50, level 7 is allowed and is stored.
        Typed.withConfig(50, () -> Typed.run(new LevelCommand(), admin, "PlyLevelled", "7"));
        assertEquals(7, PlayerData.getInt(levelled, ""));
    }

    @Test
    void homeTeleportsToTheOwnedPlot() {
        Player p = TestServer.player("PlyHomer");
        // The plot runs from 300 to 310 on x and z, so its middle is at 305 on both axes; the home
        // check expects that point.
        ProtectedCuboidRegion plot = new ProtectedCuboidRegion("plyhome", new BlockVector(300, 0, 300), new BlockVector(310, 20, 310));
        plot.getOwners().addPlayer(p.getUniqueId());
        // Saved so the finally block can restore the world label later tests read.
        Object world = Main.worldConfig.getConfig().get("");
        Main.worldConfig.getConfig().set("", "zone"); // the world "" is a plug-in world
        // Registered with the player's world, so the home command finds a plot owned by PlyHomer.
        RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).addRegion(plot);
        try {
            Typed.run(new HomeCommand(), p);
            assertEquals(305.0, p.getLocation().getX());
            assertEquals(305.0, p.getLocation().getZ());
        } finally {
            // Runs even when an assertion fails, so no later test finds the plot or the changed
            // world label.
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).removeRegion("plyhome");
            Main.worldConfig.getConfig().set("", world);
        }
    }
}
