/*
 * Moves players to warps stored in a shared StorageConfig, checking an item rule, a required level
 * and an economy cost on the way. teleportToWarp reads a warp's world, coordinates, angles, level
 * and cost from keys made by adding suffixes to the warp name, then passes them to teleportPlayer.
 * teleportPlayer charges the player, sends messages and teleports. A static list blocks a second
 * teleport for a player already in it.
 */
package me.wouter.minetopia.utils.locations.teleport;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.StorageConfig;

@WhyDoYouSkid
public class TeleportHandler implements Skidder {
    @WhyDoYouSkid
    public static ArrayList<Player> playersTeleporting = new ArrayList<>();
    @WhyDoYouSkid
    public static StorageConfig warps = StorageConfig.getInstance();

    @WhyDoYouSkid
    public static boolean isEconomyEnabled() {
        // This boolean config flag also chooses the source of the level, the wording of the level
        // message and the currency name.
        return Main.plugin.getConfig().getBoolean(SDBPlayer.decryptString(""));
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static List<Block> getBlocksAround(Location location, int radius) {
        List<Block> blocks = new ArrayList<Block>();
        for (int x = location.getBlockX() - radius; x <= location.getBlockX() + radius; x++) {
            for (int y = location.getBlockY() - radius; y <= location.getBlockY() + radius; y++) {
                for (int z = location.getBlockZ() - radius; z <= location.getBlockZ() + radius; z++) {
                    Block block = location.getWorld().getBlockAt(x, y, z);
                    blocks.add(block);
                }
            }
        }
        return blocks;
    }

    @WhyDoYouSkid
    public static void teleportPlayer(Player p, Location location, int neededLevel, int cost,
                                      String warpName) {
        if (playersTeleporting.contains(p))
            return;

        playersTeleporting.add(p);
        // When this flag is on and InteractGuard counts one or more items, the teleport is refused
        // unless the player is in an exempt region.
        if (Main.plugin.getConfig().getBoolean(
                wouter.is.cool.SDBPlayer.decodeString("")) && InteractGuard.countItems(p).size() >= 1) {
            if (!InteractGuard.isInExemptRegion(p)) {
                p.sendMessage(MessageTranslator.translateForSender(p,
                        SDBPlayer.decryptString("")));
                return;
            }
        }

        World world = location.getWorld();

        if (getPlayerLevel(p) >= neededLevel) {

            // Whether the warp is on the configured list
            boolean freeWarp = false;
            // Only the upper-cased warp name is looked up, so warp "spawn" matches only a list
            // entry written "SPAWN".
            if (getData().getConfig().getStringList(
                    wouter.is.cool.SDBPlayer.decodeString(""))
                    .contains(warpName.toUpperCase()))
                freeWarp = true;

            // A player who cannot pay is refused only for a warp that is not free and only while
            // this flag is set.
            if (Main.economy.getBalance(p) < cost && !freeWarp
                    && Main.plugin.getConfig().getBoolean(SDBPlayer.decryptString(""))) {
                p.sendMessage(MessageTranslator.translateForSender(p,
                        wouter.is.cool.SDBPlayer.decodeString("")));
                return;
            }

            // Saved before any teleport and restored after it, so the move leaves hunger
            // unchanged.
            final int foodLevel = p.getFoodLevel();

            if (Main.plugin.getConfig().getBoolean(
                    wouter.is.cool.SDBPlayer.decodeString("")) && !freeWarp) {
                Main.economy.withdrawPlayer(p, cost);
                // The paid message, with the cost and the upper- and lower-case warp names filled
                // in, is sent when the cost is above zero or a second flag is on.
                if (cost > 0 || Main.plugin.getConfig()
                        .getBoolean(SDBPlayer.decryptString(""))) {
                    if (!freeWarp) {
                        p.sendMessage(MessageTranslator.translateForSender(p,
                                wouter.is.cool.SDBPlayer.decodeString(""))
                                .replaceAll(SDBPlayer.decryptString(""), cost + "")
                                .replaceAll(wouter.is.cool.SDBPlayer.decodeString(""),
                                        warpName.toUpperCase()).replaceAll(SDBPlayer.decryptString(""),
                                        warpName.toLowerCase()));
                    }
                }
            }

            // Every warp that is not free gets this message, whatever the economy flags are.
            if (!freeWarp) {
                p.sendMessage(MessageTranslator
                        .translate(wouter.is.cool.SDBPlayer.decodeString(""))
                        .replaceAll(SDBPlayer.decryptString(""),
                                warpName.toUpperCase()));
            }

            if (location.getChunk() != null) {
                location.getChunk().load();
            }

            // Across worlds: go to the target world's spawn first, then to the location a second later
            if (!p.getWorld().getName().equals(world.getName())) {
                p.teleport(world.getSpawnLocation(),
                        PlayerTeleportEvent.TeleportCause.PLUGIN);

                @WhyDoYouSkid
                class TeleportTask implements Runnable, Skidder {
                    @Override @WhyDoYouSkid
                    public void run() {
                        p.teleport(location,
                                PlayerTeleportEvent.TeleportCause.PLUGIN);
                        p.setFoodLevel(foodLevel);
                    }
                    @WhyDoYouSkid
                    TeleportTask() {}

                    @Override
                    public void YouLikeToSkid() {

                    }
                }
                // Runs 20 ticks later and captures p, location and foodLevel, which is why
                // foodLevel is final.
                Bukkit.getScheduler().runTaskLater(Main.plugin, new TeleportTask(), 20L);
            } else {
                p.teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
                p.setFoodLevel(foodLevel);
            }

            // Runs right after the level check passes, even while a cross-world move is still
            // waiting on the scheduler.
            API.updateScoreboardAndTitle(p);
        } else {
            p.sendMessage(isEconomyEnabled() ? MessageTranslator.translate(
                    SDBPlayer.decryptString("")).replaceAll(
                    wouter.is.cool.SDBPlayer.decodeString(""),
                    warpName) : MessageTranslator.translate(
                    SDBPlayer.decryptString("")));
        }
    }

    @WhyDoYouSkid
    public static StorageConfig getData() {
        return warps;
    }

    @WhyDoYouSkid
    public static int getPlayerLevel(OfflinePlayer p) {
        if (isEconomyEnabled()) {
            return PlayerPlaceholders.getSavedValue(p);
        } else {
            return PlayerPlaceholders.getRank(p);
        }
    }

    @WhyDoYouSkid
    public static void teleportToWarp(String warp, Player p) {
        // A warp with no entry under its bare name gets a not-found message and no teleport.
        if (warps.getConfig().getString(warp) == null) {
            p.sendMessage(MessageTranslator.translateForSender(p,
                    wouter.is.cool.SDBPlayer.decodeString("")));
            return;
        }
        // A missing entry under this suffix is written as 0 and saved before the level is read.
        if (warps.getConfig().getString(
                warp + SDBPlayer.decryptString(""))
                == null) {
            warps.getConfig().set(
                    warp + wouter.is.cool.SDBPlayer.decodeString(""),
                    0);
            warps.save();
        }

        int neededLevel = warps.getConfig().getInt(
                warp + SDBPlayer.decryptString(""));

        // If this suffixed key is absent, the method returns without any message.
        if (warps.getConfig().getString(warp + wouter.is.cool.SDBPlayer.decodeString(""))
                == null) {
            return;
        }

        World world = Bukkit.getWorld(warps.getConfig().getString(
                warp + SDBPlayer.decryptString("")));

        // x, y and z are read as doubles, and the two angles as strings parsed by Float.valueOf;
        // the int passed last becomes the cost.
        teleportPlayer(p,
                new Location(world, warps.getConfig().getDouble(
                        warp + wouter.is.cool.SDBPlayer.decodeString("")),
                        warps.getConfig().getDouble(
                                warp + SDBPlayer.decryptString("")),
                        warps.getConfig().getDouble(
                                warp + wouter.is.cool.SDBPlayer.decodeString("")),
                        Float.valueOf(warps.getConfig().getString(
                                warp + SDBPlayer.decryptString(""))),
                        Float.valueOf(warps.getConfig().getString(
                                warp + wouter.is.cool.SDBPlayer.decodeString("")))),
                neededLevel, warps.getConfig().getInt(
                        warp + SDBPlayer.decryptString("")), warp);
    }

    @WhyDoYouSkid
    public static double roundTo(double value, int decimalPlaces) {
        // Scales, rounds to a long and divides back: roundTo(3.14159, 2) gives 314.159, then 314,
        // then 3.14.
        long factor = (long) Math.pow(10, decimalPlaces);
        value = value * factor;
        return (double) Math.round(value) / factor;
    }

    @WhyDoYouSkid
    public static String getCurrencyName() {
        return isEconomyEnabled() ? wouter.is.cool.SDBPlayer.decodeString("")
                : SDBPlayer.decryptString("");
    }

    @WhyDoYouSkid
    public TeleportHandler() {
    }

}
