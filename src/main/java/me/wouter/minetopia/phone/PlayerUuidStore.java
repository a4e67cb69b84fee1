/*
 * Keeps entries in the shared message config, keyed by a player's id string, each holding that
 * player's UUID. ensureUuidEntry uses the player's title as the key, or gives the player a new
 * random numeric id when the title equals a fixed marker. It then creates the entry or corrects
 * its UUID field. fixUuidEntries walks every top-level entry and rewrites UUID fields that are
 * missing or fail a pattern. Both methods save the config only when they changed something.
 */
package me.wouter.minetopia.phone;

import java.util.Random;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerUuidStore implements Skidder {

    @WhyDoYouSkid
    public static void ensureUuidEntry(OfflinePlayer player) {
        boolean shouldSave = false;
        if (PlayerPlaceholders.getTitle(player).equals(SDBPlayer.H(""))) {
            int id = generateRandomId();
            // Try again with another id when this one is taken
            if (Main.messageService.getConfig().contains(id + "")) {
                ensureUuidEntry(player);
                return;
            }
            PlayerData.setInt(player, SDBPlayer.H(""), id);
            // The id is stored on the player and used as the key in decimal form, so id 4217
            // creates entry "4217".
            saveUuidEntry(player, id + "");
            shouldSave = true;
        } else {
            if (!Main.messageService.getConfig().contains(PlayerPlaceholders.getTitle(player))) {
                saveUuidEntry(player, PlayerPlaceholders.getTitle(player));
                shouldSave = true;
            }
            // Rewrites the UUID field when its stored string differs from the player's current
            // UUID string.
            if (!Main.messageService.getConfig().getString(PlayerPlaceholders.getTitle(player) + SDBPlayer.H("")).equals(player.getUniqueId().toString())) {
                Main.messageService.getConfig().set(PlayerPlaceholders.getTitle(player) + SDBPlayer.H(""), player.getUniqueId().toString());
                shouldSave = true;
            }
        }

        // One save after all the writes; if nothing changed, nothing is written to disk.
        if (shouldSave) {
            Main.messageService.save();
        }
    }

    @WhyDoYouSkid
    public static int generateRandomId() {
        Random random = new Random();
        // Yields 0 through 99,999,999 inclusive.
        return random.nextInt(100000000);
    }

    @WhyDoYouSkid
    public static boolean fixUuidEntries() {
        boolean changed = false;
        // Top-level keys only, so each entry is visited once.
        for (String str : Main.messageService.getConfig().getKeys(false)) {
            String uuid = Main.messageService.getConfig().getString(str + SDBPlayer.H(""));
            if (uuid == null) {
                // A missing field is filled with the UUID Bukkit gives for a fixed name.
                uuid = Bukkit.getOfflinePlayer(SDBPlayer.H("")).getUniqueId().toString();
                Main.messageService.getConfig().set(str + SDBPlayer.H(""), uuid);
                changed = true;
            }
            if (!uuid.matches(SDBPlayer.H(""))) {
                // A value failing the pattern is treated as a player name and replaced by that
                // name's UUID.
                uuid = Bukkit.getOfflinePlayer(Main.messageService.getConfig().getString(str + SDBPlayer.H(""))).getUniqueId().toString();
                Main.messageService.getConfig().set(str + SDBPlayer.H(""), uuid);
                changed = true;
            }
        }
        if (changed) {
            Main.messageService.save();
        }
        // True exactly when the config was saved.
        return changed;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static boolean isEnabled() {
        return true;
    }

    @WhyDoYouSkid
    public static void saveUuidEntry(OfflinePlayer player, String str) {
        // Three sub-values start as empty strings and the last holds the UUID; no save happens
        // here, so callers must save.
        Main.messageService.getConfig().set(str + SDBPlayer.H(""), "");
        Main.messageService.getConfig().set(str + SDBPlayer.H(""), "");
        Main.messageService.getConfig().set(str + SDBPlayer.H(""), "");
        Main.messageService.getConfig().set(str + SDBPlayer.H(""), player.getUniqueId().toString());
    }

    @WhyDoYouSkid
    public PlayerUuidStore() {}
}
