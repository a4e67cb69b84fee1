/*
 * Compares the first line served at a remote address with the running plugin version and tells
 * permitted players when the two differ. scheduleUpdateNotice checks the permission on the calling
 * thread, then runs isUpdateAvailable and fetchNotice in an asynchronous task. downloadUpdate is
 * separate: it copies a remote file into the folder that holds the plugin's data folder.
 */
package me.wouter.minetopia.utils.bootstrap;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class UpdateChecker implements Skidder {

    @WhyDoYouSkid
    public UpdateChecker() {
    }

    // Reads the latest version from the update address and compares it with the running one
    @WhyDoYouSkid
    public static boolean isUpdateAvailable() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(SDBPlayer.H("")).openStream()));
            String latest = reader.readLine();
            reader.close();
            // This is plain text inequality after trimming. A remote "2.1 " against a running
            // "2.1" gives false, and any other non-null line gives true. An empty response, where
            // readLine returns null, also gives false.
            return latest != null && !latest.trim().equals(Main.plugin.getDescription().getVersion());
        } catch (IOException e) {
            return false;
        }
    }

    @WhyDoYouSkid
    public static void downloadUpdate() throws IOException {
        InputStream in = new URL(API.decodeString("")).openStream();
        try {
            // The target sits in the parent of the data folder, and REPLACE_EXISTING overwrites a
            // file of the same name there. The finally closes the input even when the copy throws,
            // and the exception still reaches the caller.
            Files.copy(in, new File(Main.plugin.getDataFolder().getParentFile(), SDBPlayer.H("")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            in.close();
        }
    }

    @WhyDoYouSkid
    public static String fetchNotice() {
        return MessageTranslator.translate(SDBPlayer.H(""));
    }

    // Tells a player with the permission about an update, checked off the main thread
    @WhyDoYouSkid
    public static void scheduleUpdateNotice(Player player) {
        // A player without the permission returns here, before any task is scheduled or any
        // request is made.
        if (!player.hasPermission(API.decodeString(""))) {
            return;
        }
        // The blocking network read runs off the main thread, and the message is sent from that
        // same async task.
        Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, () -> {
            if (isUpdateAvailable()) {
                player.sendMessage(fetchNotice());
            }
        });
    }

    @Override
    public void YouLikeToSkid() {
    }
}
