/*
 * Teleports a player to the center of one of their regions. InfoCommand.getPlayerRegions supplies
 * the regions, each paired with its world, and RegionUtils.getRegionCenterLocation turns the
 * chosen pair into a location. The player is then told the region's id. Non-players and players
 * without a region get a message instead.
 */
package me.wouter.minetopia.commands.player;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;

import me.wouter.minetopia.commands.info.InfoCommand;
import me.wouter.minetopia.utils.protection.regions.RegionUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class HomeCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public HomeCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player p = (Player) sender;
            HashMap<ProtectedRegion, World> regions = InfoCommand.getPlayerRegions(p, true);
            if (regions.isEmpty()) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // This takes the first entry of a HashMap, whose iteration order is not defined. With
            // several regions, this code does not fix which one is chosen.
            Map.Entry<ProtectedRegion, World> region = regions.entrySet().iterator().next();
            p.teleport(RegionUtils.getRegionCenterLocation(region.getValue(), region.getKey()));
            // Literal replace puts the region id into the template as is.
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")).replace(SDBPlayer.H(""), region.getKey().getId()));
        }
        return true;
    }
}
