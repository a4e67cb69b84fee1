/*
 * Creates a WorldGuard cuboid region named by the first argument from the player's two stored
 * selection points, stretched from y 0 to 255. After adding it, the code runs each command in a
 * configured list from the console, with the region name and world substituted. Any exception
 * thrown on the way is caught, answered with PluginInfo.getInfo() and printed.
 */
package me.wouter.minetopia.commands.world;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.protection.commands.PluginInfo;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.ChatUtils;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PlotCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public PlotCommand() {
    }

    @Override
    public void YouLikeToSkid(){

    }

    // Corner of a column: the first corner at y 0, the second at y 255
    @WhyDoYouSkid
    public BlockVector toRegionCorner(Location loc, int corner) {
        // Example: loc (10.5, 64, -3.2) with corner 1 gives (10.5, 0, -3.2). Any corner value
        // other than 1 gives y 255.
        return new BlockVector(loc.getX(), (corner == 1) ? 0 : 255, loc.getZ());
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try{
        Player player;
        // The player check comes before the command name check, so a console sender gets this
        // message whatever command name is routed here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatUtils.translateForSender(sender, SDBPlayer.H("")));
            return true;
        }
        player = (Player) sender;
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {

            if (args.length < 1) {
                player.sendMessage(SDBPlayer.H(""));
                return true;
            }
            // Both selection points must be set, and either one missing stops creation before any
            // WorldGuard lookup.
            if ((PlayerLocations.getFirst(player) == null) || (PlayerLocations.getSecond(player) == null)) {
                player.sendMessage(API.decodeString(""));
                return true;
            }
            // The duplicate check only covers the region manager of the player's current world, so
            // the same name can still exist in another world.
            if (RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                player.sendMessage(API.decodeString(""));
                return true;
            }
            Location pos1 = PlayerLocations.getFirst(player);
            Location pos2 = PlayerLocations.getSecond(player);
            String regionname;
            // isValidId rejects names WorldGuard won't accept as region ids, and the name is then
            // echoed back between two fixed strings.
            if (!ProtectedRegion.isValidId(regionname = args[0])) {
                player.sendMessage(new StringBuilder()
                        .append(SDBPlayer.H(""))
                        .append(regionname)
                        .append(API.decodeString(""))
                        .toString());
                return true;
            }
            // pos1 always becomes the bottom corner and pos2 the top one, so the region covers the
            // full height whichever selection point is higher.
            ProtectedCuboidRegion reg = new ProtectedCuboidRegion(regionname, toRegionCorner(pos1, 1), toRegionCorner(pos2, 2));
            RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).addRegion(reg);
            for (String cmd : Main.plugin.getConfig().getStringList(SDBPlayer.H(""))) {
                // The commands run from the console in list order. replaceAll treats its first
                // argument as a regular expression and its replacement text specially for $ and
                // backslash.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll(API.decodeString(""), args[0]).replaceAll(SDBPlayer.H(""), player.getWorld().getName()));
            }
            player.sendMessage(new StringBuilder()
                    .append(API.decodeString(""))
                    .append(regionname)
                    .append(SDBPlayer.H(""))
                    .toString());
        }
    }
        catch(Exception e){
        // Any exception, including a missing WorldGuard manager or a failing dispatched command,
        // ends here and the method still returns true.
        sender.sendMessage(PluginInfo.getInfo());
            e.printStackTrace();
    }
        return true;
    }
}
