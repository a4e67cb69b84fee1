/*
 * Tests the public API against the plug-in loaded into a server that TestServer starts in-process
 * once per JVM, before any test here runs. Players come from TestServer.player, which joins a
 * player on first use of a name, and each test here asks for its own name. Tests that change the
 * shared plug-in config or the scoreboard layout in ConfigCache keep the old value and put it back
 * in a finally block. Where a check depends on work after the call, a console line is typed
 * through TestServer.line before asserting.
 */
package nl.raltavio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.EmergencyCallCommand;
import me.wouter.minetopia.scoreboard.PlayerScoreboard;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import net.milkbowl.vault.economy.Economy;
import nl.raltavio.api.enums.DataType;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// The public API other plug-ins use, on a player who joined the plug-in running in-process.
class ApiTest {

    @BeforeAll
    static void start() throws Exception {
        // start returns the running server at once if one exists, so other test classes that call
        // it share the same server and plug-in.
        TestServer.start();
    }

    @Test
    void getEconReturnsTheRegisteredEconomy() {
        // assertSame below needs getEcon to return this very provider object, not a wrapper around
        // it.
        Economy registered = Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
        assertNotNull(registered);
        assertSame(registered, API.getEcon());
    }

    @Test
    void getSaldoReadsTheEconomyBalance() {
        Player p = TestServer.player("Saldo");
        // The balance is put straight into the economy service, so the assertion shows getSaldo
        // reads it from there.
        Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider().depositPlayer(p, 12.5);
        assertEquals(12.5, SDBPlayer.createSDBPlayer(p.getUniqueId()).getSaldo());
    }

    // Every data key is "" in this code, so each value is read back right after it is stored.
    @Test
    void playerDataReadsBackWhatWasStored() {
        // Each value is read back before the next setter runs, so a later setter cannot overwrite
        // it first.
        SDBPlayer s = SDBPlayer.createSDBPlayer(TestServer.player("Data"));
        s.setLevel(7);
        assertEquals(7, s.getLevel());
        s.setZone(3);
        assertEquals(3, s.getZone());
        s.setGraycoins(4);
        assertEquals(4, s.getGrayCoins());
        s.setPrisonCoins(5);
        assertEquals(5, s.getPrisonCoins());
        s.setFitheid(6);
        assertEquals(6, s.getFitheid());
        s.setGeleendBedrag(8);
        assertEquals(8, s.getGeleendBedrag());
        s.setTime(TimeType.HOURS, 9);
        assertEquals(9, s.getTime(TimeType.HOURS));
        s.setRank("r");
        assertEquals("r", s.getRank());
        s.setKleur("k");
        assertEquals("k", s.getKleur());
        s.setLevelKleur("l");
        assertEquals("l", s.getLevelKleur());
        s.setSelectedChatKleur("c");
        assertEquals("c", s.getSelectedChatKleur());
        s.setPrefix("p");
        assertEquals("p", s.getPrefix());
        s.setProvider("v");
        assertEquals("v", s.getProvider());
        s.setTelefoonNummer("06");
        assertEquals("06", s.getTelefoonNummer());
        // List equality compares elements in order, so the getter must return "a" then "b", in
        // whatever List type it likes.
        s.setChatKleuren(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), s.getChatKleuren());
        // 2.5 is exact in binary, so comparing doubles without a tolerance is sound here.
        s.setSpaarrekeningSaldo(2.5);
        assertEquals(2.5, s.getSpaarrekeningSaldo());
        s.setHasLening(true);
        assertTrue(s.hasLening());
        // Setting false and reading false shows the flag is stored; a default of true would fail
        // here.
        s.setHasSpaarrekeningEnabled(false);
        assertFalse(s.hasSpaarrekeningEnabled());
    }

    // What SDBPlayer stores stands in the player file that getFile hands out, under the player's id, past a cache clear;
    // the deprecated API reads the same
    @Test
    void storedDataStandsInThePlayerFile() {
        Player p = TestServer.player("Stored");
        SDBPlayer.createSDBPlayer(p).setLevel(13);
        // After the cache is cleared, the reads below cannot be served from memory, so setLevel
        // must have written the value to the file.
        API.clearPlayerDataCache();
        assertEquals(13, API.getFile(DataType.PLAYER).getInt(p.getUniqueId().toString()));
        assertEquals(13, SDBPlayer.createSDBPlayer(p).getLevel());
        assertEquals(13, wouter.is.cool.SDBPlayer.createSDBPlayer(p).getLevel());
        // The deprecated getFile with its CONFIG type must return the same file object as the new
        // getFile with PLAYER.
        assertSame(API.getFile(DataType.PLAYER), wouter.is.cool.API.getFile(wouter.is.cool.DataType.CONFIG));
    }

    // The switch and the layout share the key "", so the layout is put where the start loads it
    @Test
    void scoreboardIsGivenOnlyWhileSwitchedOn() throws Exception {
        Player p = TestServer.player("Board");
        API.updateScoreboardAndTitle(p);
        // boards is keyed by player UUID and read directly.
        assertFalse(ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId()));
        // The config is shared by every test in this JVM, so the old value is kept for the finally
        // block.
        Object setting = Main.plugin.getConfig().get("");
        Main.plugin.getConfig().set("", true);
        java.util.List<String> layout = ConfigCache.scoreboardLayout;
        // A title followed by one line; only "line" is expected among the entries below, so the
        // title is not an entry.
        ConfigCache.scoreboardLayout = Arrays.asList("title", "line");
        try {
            API.updateScoreboardAndTitle(p);
            assertTrue(ScoreboardManager.getInstance().boards.containsKey(p.getUniqueId()));
            // Called again while the player already has a board; afterwards it must still hold
            // only the single layout line.
            API.updateScoreboardAndTitle(p);
            TestServer.line("tick 2");
            // The Bukkit Scoreboard is read from PlayerScoreboard's private field scoreboard by
            // reflection.
            Field board = PlayerScoreboard.class.getDeclaredField("scoreboard");
            board.setAccessible(true);
            // Comparing as sets ignores order; a title or a duplicate line among the entries would
            // fail the check.
            assertEquals(new java.util.HashSet<>(Arrays.asList("line")),
                    ((Scoreboard) board.get(ScoreboardManager.getInstance().boards.get(p.getUniqueId()))).getEntries());
        } finally {
            Main.plugin.getConfig().set("", setting);
            ConfigCache.scoreboardLayout = layout;
        }
    }

    @Test
    void aRegionIsAPlotUnlessExempt() {
        // Corners (0,0,0) and (9,9,9) span a 10-block cube; its id apiplot is matched against
        // pluginKeys below.
        ProtectedCuboidRegion region = new ProtectedCuboidRegion("apiplot", new BlockVector(0, 0, 0), new BlockVector(9, 9, 9));
        // A null region gives false rather than an exception.
        assertFalse(API.isPlot(null));
        assertTrue(API.isPlot(region));
        // The set is replaced whole, which drops any keys it held before.
        ConfigCache.pluginKeys = new java.util.HashSet<>(Arrays.asList("apiplot"));
        assertFalse(API.isPlot(region));
        // The older API follows the same exemption.
        assertFalse(wouter.is.cool.API.isPlot(region));
    }

    // The hook registered under its identifier "" answers PlaceholderAPI's lookup
    @Test
    void placeholderLookupIsAnsweredByTheHook() {
        Player p = TestServer.player("Holder");
        // The hook's answer must equal getDisplayName for this player, and the brackets around the
        // placeholder must be kept.
        assertEquals("[" + PlayerPlaceholders.getDisplayName(p) + "]", PlaceholderAPI.setPlaceholders(p, "[%_%]"));
    }

    // The emergency call goes to the address configured, here a server on this machine (its header named "" is no
    // valid HTTP, so the request line is read off a plain socket); an address that does not answer yet holds up no
    // command, and the text goes URL-encoded ("#" would cut it off)
    @Test
    void emergencyCallIsSentToTheConfiguredAddress() throws Exception {
        Object setting = Main.plugin.getConfig().get("");
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, a backlog of 1 is enough for the single
        // request, and the socket listens only on loopback.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 5 seconds, so a request that never comes ends the future with
            // the timeout's text rather than hanging.
            server.setSoTimeout(5000);
            Main.plugin.getConfig().set("", "http://127.0.0.1:" + server.getLocalPort() + "/");
            // Runs on another thread because onCommand runs on the test thread; any exception
            // becomes its toString as the result.
            CompletableFuture<String> request = CompletableFuture.supplyAsync(() -> {
                try (Socket s = server.accept()) {
                    String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    // The reply is held until the command has returned, so a command that waits
                    // for the answer cannot finish; await itself stops after 5 seconds.
                    answer.await(5, TimeUnit.SECONDS);
                    // A bare HTTP/1.0 status line and blank line are enough for the client to see
                    // the reply end.
                    s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    return line;
                } catch (Exception e) {
                    return e.toString();
                }
            });
            Player caller = TestServer.player("Caller");
            // onCommand is aborted after 2 seconds; since no reply comes before the latch opens, a
            // command waiting in-line for the answer fails here.
            assertTimeoutPreemptively(Duration.ofSeconds(2), () -> new EmergencyCallCommand().onCommand(caller,
                    Main.getPluginCommand(""), "", new String[] {"fire", "at", "#3", "x"}));
            answer.countDown();
            TestServer.line("tick 1");
            // "#" goes as %23, so "#3" is "%233"; the path has no spaces between the name and
            // arguments, and startsWith leaves the rest of the line unchecked.
            assertTrue(request.get(5, TimeUnit.SECONDS).startsWith("GET /Callerfireat%233"));
        } finally {
            // Counting down again is harmless on a latch already at zero and frees the accepting
            // thread when an assertion above fails.
            answer.countDown();
            Main.plugin.getConfig().set("", setting);
        }
    }
}
