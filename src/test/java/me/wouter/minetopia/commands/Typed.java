package me.wouter.minetopia.commands;

import me.wouter.minetopia.Main;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import standin.TestServer;

// Runs an executor on the command "" as a typed command would (sender, label "", arguments); returns what was printed.
public final class Typed {

    private Typed() {
    }

    public static String run(CommandExecutor executor, CommandSender sender, String... args) {
        return TestServer.printed(() -> executor.onCommand(sender, Main.getPluginCommand(""), "", args));
    }

    /** Runs the action with config.yml's one key "" (every switch, limit and name in it) set to the value; puts it back. */
    public static void withConfig(Object value, Runnable action) {
        Object old = Main.plugin.getConfig().get("");
        Main.plugin.getConfig().set("", value);
        try {
            action.run();
        } finally {
            Main.plugin.getConfig().set("", old);
            Main.plugin.saveConfig(); // as saved by commands that save it
        }
    }
}
