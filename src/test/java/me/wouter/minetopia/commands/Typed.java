package me.wouter.minetopia.commands;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import me.wouter.minetopia.Main;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

// Runs an executor on the command "" as a typed command would (sender, label "", arguments); returns what was printed.
public final class Typed {

    private Typed() {
    }

    public static String run(CommandExecutor executor, CommandSender sender, String... args) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                old.write(b);
                buf.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            executor.onCommand(sender, Main.getPluginCommand(""), "", args);
        } finally {
            System.out.flush();
            System.setOut(old);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }
}
