package me.wouter.minetopia.listeners;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.data.DataCache;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;

// Test helper: raises events, captures what they print, and sets the one config value every "" key reads
// (then reloads the cached config, as the reload command does).
final class Run {
    private Run() {
    }

    /** What r prints to standard output and standard error. */
    static String out(Runnable r) {
        PrintStream old = System.out;
        PrintStream oldErr = System.err;
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        System.setOut(tee(old, got));
        System.setErr(tee(oldErr, got));
        try {
            r.run();
        } finally {
            System.setOut(old);
            System.setErr(oldErr);
        }
        return got.toString(StandardCharsets.UTF_8);
    }

    private static PrintStream tee(PrintStream to, ByteArrayOutputStream got) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                to.write(b);
                synchronized (got) {
                    got.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8);
    }

    static String fire(Event e) {
        return out(() -> Bukkit.getPluginManager().callEvent(e));
    }

    /** Every config key is "": the value of all of them; and whether the world "" is a configured world. */
    static void config(Object value, boolean configuredWorld) {
        Main.plugin.getConfig().set("", value);
        for (String world : Main.worldConfig.getConfig().getKeys(false)) {
            Main.worldConfig.getConfig().set(world, null); // worlds other tests configured
        }
        Main.worldConfig.getConfig().set("", configuredWorld ? "" : null);
        DataCache.load();
        // the scoreboard layout, a list under the same "" key, which one value cannot hold beside the others
        ConfigCache.scoreboardLayout = Arrays.asList("", "");
    }

    static void reset() {
        config(1.0, false);
    }
}
