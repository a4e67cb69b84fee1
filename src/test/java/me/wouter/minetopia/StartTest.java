package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

// Starts the built plug-in on the stand-in server the way the README does, and types at its console.
class StartTest {

    /**
     * Builds the classpath from the stubs jar, its libraries and this project's libraries,
     * resolved against the test's working folder. The server process itself runs in dir, so its
     * files land there.
     */
    static String run(File dir, String input) throws Exception {
        File base = new File("").getAbsoluteFile();
        String cp = String.join(File.pathSeparator, new File(base, "../stubs/target/stubs.jar").getPath(),
                new File(base, "../stubs/target/lib/*").getPath(), new File(base, "target/lib/*").getPath());
        Process p = new ProcessBuilder("java", "-cp", cp, "standin.StandInServer", new File(base, "target/plugin.jar").getPath())
                .directory(dir).redirectErrorStream(true).start();
        // All input is written and stdin closed before reading, so the server reaches end of input
        // after the last line. Output is read to its end before waiting.
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns false if the process is still alive after 60 seconds, which fails the
        // test.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    @Test
    void enablesRunsACommandAndStopsTwice() throws Exception {
        File dir = Files.createTempDirectory("start").toFile();
        // Both starts share one folder, so the second start finds the files the first one left
        // behind.
        for (int i = 0; i < 2; i++) {
            // Script: the player sends a bare slash, 40 ticks pass, the player quits, then the
            // server stops.
            String out = run(dir, "Steve: /\ntick 40\nquit Steve\nstop\n");
            assertFalse(out.contains("Error occurred while enabling"), out);
            assertTrue(out.contains("[Steve] "), out);
            assertFalse(out.contains("Unknown command"), out);
            assertTrue(out.contains("Disabling  v1.0"), out);
        }
    }

    // config.yml's '' set to '' (setup not done): an operator gets the setup menu 30 ticks after joining, and a click on
    // its left option opens the next page
    @Test
    void setupMenuOpensForAnOperatorAndTakesAClick() throws Exception {
        File dir = Files.createTempDirectory("setup").toFile();
        new File(dir, "plugins").mkdirs();
        // Writes a one-line config.yml before the first start, so the plug-in begins from that
        // mapping.
        Files.writeString(new File(dir, "plugins/config.yml").toPath(), "'': ''\n");
        String out = run(dir, "op Steve\nSteve: hello\ntick 40\nclick Steve 10\nquit Steve\nstop\n");
        assertTrue(out.contains("[Steve] <Steve> hello"), out);
        // split gives one more piece than there are matches, so length - 1 counts the inventory
        // openings with an emerald block in slot 10; exactly two are expected.
        assertEquals(2, out.split("\\[Steve opens\\] : 10=EMERALD_BLOCK").length - 1, out);
        assertFalse(out.contains("Could not pass event"), out);
    }
}
