/*
 * Turns the two positions that PlayerLocations holds for a player into a WorldGuard cuboid region
 * in the player's current world, named by the first argument. Before building anything, it checks
 * in turn that the argument is there, that both positions are set, that the name is not already
 * taken and that it is a valid region id, replying and stopping at the first failure. After the
 * region is added, every command in a config string list runs from the console with two
 * placeholders filled in, and the player gets a confirmation.
 */
package me.wouter.minetopia.regioncommands;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class CreateRegionCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public CreateRegionCommand() {
    }

    @Override
    public void YouLikeToSkid(){

    }

    @WhyDoYouSkid
    public static BlockVector toBlockVector(Location loc, int i) {
        // Builds the vector from the location's x, y and z only; the world is not carried over, so
        // the caller picks the world through the region manager it adds to.
        return new BlockVector(loc.getX(), loc.getY(), loc.getZ());
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {


            if (args.length < 1) {
                player.sendMessage(SDBPlayer.H(""));
                return true;
            }
            // Both corners must be set; returning false lets Bukkit also show the command's usage
            // text.
            if ((PlayerLocations.getFirst(player) == null) || (PlayerLocations.getSecond(player) == null)) {
                player.sendMessage(API.decodeString(""));
                return false;
            }
            // The name is checked against the player's current world before any region is built,
            // so an existing region is never replaced.
            if (RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                player.sendMessage(API.decodeString(""));
                return true;
            }
            Location pos1 = PlayerLocations.getFirst(player);
            Location pos2 = PlayerLocations.getSecond(player);
            // An invalid id gets a message that repeats the rejected name between two fixed pieces
            // of text.
            if (!ProtectedRegion.isValidId(args[0])) {
                player.sendMessage(new StringBuilder()
                        .append(SDBPlayer.H(""))
                        .append(args[0])
                        .append(API.decodeString(""))
                        .toString());
                return true;
            }
            // The two stored positions become the opposite corners of the cuboid, both read from
            // the locations fetched above.
            ProtectedCuboidRegion reg = new ProtectedCuboidRegion(args[0], toBlockVector(pos1, 1), toBlockVector(pos2, 2));

            RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).addRegion(reg);
            // Each config command runs as the console: replaceAll swaps every match of the first
            // placeholder for the region name and of the second for the world name, and both
            // placeholders are read as regular expressions.
            for (String cmd : Main.plugin.getConfig().getStringList(SDBPlayer.H(""))) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll(API.decodeString(""), args[0]).replaceAll(SDBPlayer.H(""), player.getWorld().getName()));
            }
            // Confirmation is sent only after the region is added and all config commands have
            // been dispatched.
            player.sendMessage(new StringBuilder()
                    .append(API.decodeString(""))
                    .append(args[0])
                    .append(SDBPlayer.H(""))
                    .toString());
            return true;
        }
        return false;
    }
}
