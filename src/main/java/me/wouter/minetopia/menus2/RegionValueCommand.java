/*
 * Values a cuboid that a player marked with two stored positions. onCommand checks that both
 * positions exist, then schedules a task that calls getRegionValue, which walks the non-air blocks
 * from getBlocksInRegion and adds per-material prices read from the player listener's
 * configuration. The task sends a header, the material total, a charge of block count times a
 * configured integer, and the sum of the two, all formatted with one DecimalFormat.
 */
package me.wouter.minetopia.menus2;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.PlayerLocations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

public class RegionValueCommand implements CommandExecutor
{
    /**
     * Returns every non-air block in the box spanned by the two corners, edges included, in order
     * of x, then z, then y.
     */
    public static List<Block> getBlocksInRegion(Location loc1, Location loc2) {
        List<Block> blocks = new ArrayList<>();
        // Each axis is reduced to a minimum and maximum, so the corners may be given in any order.
        int topBlockX = (loc1.getBlockX() < loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX());
        int bottomBlockX = (loc1.getBlockX() > loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX());

        int topBlockY = (loc1.getBlockY() < loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY());
        int bottomBlockY = (loc1.getBlockY() > loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY());

        int topBlockZ = (loc1.getBlockZ() < loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ());
        int bottomBlockZ = (loc1.getBlockZ() > loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ());

        // Bounds are inclusive: corners (5,60,2) and (3,62,2) give x 3..5, y 60..62 and z 2..2, so
        // 27 positions are checked.
        for(int x = bottomBlockX; x <= topBlockX; x++)
        {
            for(int z = bottomBlockZ; z <= topBlockZ; z++)
            {
                for(int y = bottomBlockY; y <= topBlockY; y++)
                {
                    // Blocks are always read from loc1's world; loc2 only provides coordinates.
                    Block block = loc1.getWorld().getBlockAt(x, y, z);
                    if (block.getType().equals(MenuItems.AIR.getMaterial()))
                        continue;
                    blocks.add(block);
                }
            }
        }

        return blocks;
    }

    // Returns the summed configured value of the region's blocks and the number of blocks counted
    public static Map.Entry<Double, Integer> getRegionValue(Location loc1, Location loc2) {
        double regionValue = 0;
        List<Block> blocks = getBlocksInRegion(loc1, loc2);
        for (Block block : blocks) {
            // A block is priced if its material name is a top-level config key, or if the name
            // contains the decoded text.
            if (Main.playerListener.getConfig().getKeys(false).contains(block.getType().toString()) || block.getType().toString().contains(API.decodeString(""))) {
                if (!block.getType().toString().contains(SDBPlayer.H(""))) {
					// getDouble falls back to 0 for a missing key, so a block that matched only by
					// the decoded text, with no key of its own, adds nothing.
					regionValue += Main.playerListener.getConfig().getDouble(block.getType().toString());
                } else {
                    // Materials whose names contain this text all share one price stored under a
                    // single config key.
                    regionValue += Main.playerListener.getConfig().getDouble(API.decodeString(""));
                }
            }
        }
        // The count is the size of the whole block list, so it includes non-air blocks that had no
        // price.
        return new AbstractMap.SimpleEntry<>(regionValue,  blocks.size());
    }

    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if (commandSender instanceof Player)
        {
            Player player = (Player) commandSender;

            // Both stored positions must be set; otherwise the else branch sends a message and no
            // task is scheduled.
            if (PlayerLocations.getFirst(player) != null &&
                    PlayerLocations.getSecond(player) != null)
            {
                player.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                // runTask runs the Runnable later on the main server thread, where world blocks
                // can be read; both positions are read again when it runs.
                Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
                    public void run() {
                        Map.Entry<Double, Integer> entry = getRegionValue(PlayerLocations.getFirst(player), PlayerLocations.getSecond(player));
                        double regionValue = entry.getKey();

						int totalBlocks = entry.getValue();
                        DecimalFormat scientific = new DecimalFormat(API.decodeString(""));
                        player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")));
                        player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")).replaceAll(nl.raltavio.api.SDBPlayer.H(""), scientific.format(regionValue).replace(API.decodeString(""), nl.raltavio.api.SDBPlayer.H(""))+API.decodeString("")));
                        // The per-block charge is an int: for example, 40 blocks at a configured 5
                        // gives 200.
                        int totalValue = totalBlocks * Main.playerListener.getConfig().getInt(nl.raltavio.api.SDBPlayer.H(""));
                        player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")).replaceAll(nl.raltavio.api.SDBPlayer.H(""), scientific.format(totalValue).replace(API.decodeString(""), nl.raltavio.api.SDBPlayer.H(""))+API.decodeString("")));
                        // The cast drops the fraction of the material total, so 200 plus 123.9 is
                        // shown as 323.
                        player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")).replaceAll(API.decodeString(""), scientific.format(totalValue + (int) regionValue)).replace(nl.raltavio.api.SDBPlayer.H(""), API.decodeString(""))+nl.raltavio.api.SDBPlayer.H(""));

                    }
                });
            } else
                player.sendMessage(MessageTranslator.translateForSender(commandSender, API.decodeString("")));
        }
        // Every path returns true, so Bukkit never prints the usage text.
        return true;
    }


}
