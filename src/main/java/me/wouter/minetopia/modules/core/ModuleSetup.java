/*
 * Rewrites stored player references from names to UUIDs in two stores. For each top-level key of
 * Main.gameService's config, it converts one string list of names. For each key of
 * Main.messageService's config, it converts two lists of entries whose first split part is a
 * player. Names of players who never joined are dropped, and each store is saved and logged only
 * when something was counted.
 */
package me.wouter.minetopia.modules.core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MapStringUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ModuleSetup implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public ModuleSetup() {}

    @WhyDoYouSkid
    public void convertStoredNames() {
        int changed = 0;
        for (String str : Main.gameService.getConfig().getKeys(false)) {

            List<String> names = new ArrayList<>();
            // Reset for every key, so the save below depends only on this key's conversions.
            changed = 0;

            List<String> entries = Main.gameService.getConfig().getStringList(str + SDBPlayer.H(""));

            for (String entry : entries) {
                try {
                    // An entry that parses as a UUID is kept unchanged; only a parse failure leads
                    // to the name lookup.
                    UUID.fromString(entry);
                    names.add(entry);
                } catch (IllegalArgumentException ignored) {
                    // Not a uuid
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(entry);
                    // Entries whose player is unknown or never joined are left out of the new list
                    // without being counted, so a key holding only such entries is not rewritten.
                    if (offlinePlayer == null) {
                        continue;
                    }
                    if (!offlinePlayer.hasPlayedBefore()) {
                        continue;
                    }
                    changed++;
                    names.add(offlinePlayer.getUniqueId().toString());
                }
            }
            if (changed > 0) {
                Main.gameService.getConfig().set(str + wouter.is.cool.SDBPlayer.H(""), names);
                Main.gameService.save();
                Main.plugin.getLogger().info(SDBPlayer.H("") + changed + wouter.is.cool.SDBPlayer.H(""));
            }
        }

        // These two counters run across all keys of the second store, unlike changed above; a
        // dropped entry increments both.
        int amountFailed = 0;
        int amountChanged = 0;
        for (String str : Main.messageService.getConfig().getKeys(false)) {

            List<String> newSent = new ArrayList<>();
            List<String> newReceived = new ArrayList<>();

            List<String> sentEntries = Main.messageService.getConfig().getStringList(str + SDBPlayer.H(""));
            for (String entry : sentEntries) {
                String[] split = entry.split(wouter.is.cool.SDBPlayer.H(""));
                // An entry whose first part is a canonical UUID string is copied as is.
                if (MapStringUtils.matchesPattern(split[0])) {
                    newSent.add(entry);
                    continue;
                }
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(split[0]);
                if (offlinePlayer == null || !offlinePlayer.hasPlayedBefore()) {
                    amountFailed++;
                    amountChanged++;
                    continue;
                }
                amountChanged++;
                // Only split[1] is kept after the UUID, so any further separated parts of the
                // entry are not carried over.
                newSent.add(offlinePlayer.getUniqueId() + SDBPlayer.H("") + split[1]);
            }

            List<String> receivedEntries = Main.messageService.getConfig().getStringList(str + wouter.is.cool.SDBPlayer.H(""));
            for (String entry : receivedEntries) {
                String[] split = entry.split(SDBPlayer.H(""));
                if (!MapStringUtils.matchesPattern(split[0])) {
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(split[0]);
                    if (offlinePlayer != null && offlinePlayer.hasPlayedBefore()) {
                        amountChanged++;
                        newReceived.add(offlinePlayer.getUniqueId() + wouter.is.cool.SDBPlayer.H("") + split[1]);
                    } else {
                        amountFailed++;
                        amountChanged++;
                    }
                } else {
                    newReceived.add(entry);
                }
            }
            // Both lists are written back whenever either held entries, even if nothing changed;
            // the store is saved once, after the loop.
            if (!sentEntries.isEmpty() || !receivedEntries.isEmpty()) {
                Main.messageService.getConfig().set(str + SDBPlayer.H(""), newSent);
                Main.messageService.getConfig().set(str + wouter.is.cool.SDBPlayer.H(""), newReceived);
            }
        }
        if (amountChanged > 0) {
            Main.messageService.save();
            Main.plugin.getLogger().info(SDBPlayer.H("") + amountChanged + wouter.is.cool.SDBPlayer.H("") + amountFailed + SDBPlayer.H(""));
        }
    }
}
