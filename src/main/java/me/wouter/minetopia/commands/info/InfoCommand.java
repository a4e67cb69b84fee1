/*
 * Answers a lookup command about a player's WorldGuard regions. With no arguments it sends one
 * fixed message. With a name it resolves the offline player and collects the regions they own and
 * the regions they are a member of in configured worlds, using `getPlayerRegions`. It then reports
 * both counts and lists each region through `listRegions`, which adds the label of a region found
 * at that region's center.
 */
package me.wouter.minetopia.commands.info;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.protection.regions.WorldGuardHook;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;
import me.wouter.minetopia.utils.protection.regions.RegionUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class InfoCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (args.length == 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            } else {
                OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                HashMap<ProtectedRegion, World> ownerRegions = getPlayerRegions(op, true);
                HashMap<ProtectedRegion, World> coRegions = getPlayerRegions(op, false);
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), op.getName()).replaceAll(SDBPlayer.H(""), ownerRegions.size() + "").replaceAll(SDBPlayer.H(""), coRegions.size() + ""));
                if (ownerRegions.size() == 0) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), op.getName()));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), op.getName()));
                    listRegions(sender, ownerRegions);
                }
                if (coRegions.size() == 0) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), op.getName()));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), op.getName()));
                    listRegions(sender, coRegions);
                }
            }
        }
        return true;
    }

    @WhyDoYouSkid
    public static HashMap<ProtectedRegion, World> getPlayerRegions(OfflinePlayer op, boolean owner) {
        try {
            List<World> worlds = Bukkit.getWorlds();
            HashMap<ProtectedRegion, World> regions = new HashMap<ProtectedRegion, World>();
            for (World world : worlds) {
                // Only worlds listed in `Main.worldConfig` are searched; other loaded worlds are
                // ignored.
                if (Main.worldConfig.getWorlds().contains(world.getName())) {
                    for (ProtectedRegion region : WorldGuardHook.getWorldGuard().getRegionManager(world).getRegions().values()) {
                        // Checks both the UUID and the name, so regions that store owners or
                        // members by either form are found.
                        if (owner && (region.getOwners().contains(op.getUniqueId()) || region.getOwners().contains(op.getName()))) {
                            regions.put(region, world);
                        } else if (!owner && (region.getMembers().contains(op.getUniqueId()) || region.getMembers().contains(op.getName()))) {
                            regions.put(region, world);
                        }
                    }
                }
            }
            return regions;
        } catch (Exception e) {
            return new HashMap();
        }
    }

    @WhyDoYouSkid
    private void listRegions(CommandSender commandSender, HashMap<ProtectedRegion, World> ownerRegions) {
        for (ProtectedRegion region : ownerRegions.keySet()) {
            List<ProtectedRegion> rgs;
            // Looks up the regions at this region's center point; when there are any, the first
            // one's id is turned into a label by `RegionSettings.getAltLabel`.
            if ((rgs = RegionSettings.getRegionsAt(RegionUtils.getRegionCenterLocation(ownerRegions.get(region), region))).size() > 0) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), region.getId()).replaceAll(SDBPlayer.H(""), RegionSettings.getAltLabel(rgs.get(0).getId())).replaceAll(SDBPlayer.H(""), ownerRegions.get(region).getName()));
            } else {
                // With no region found at the center, the line shows only the region id and the
                // world name.
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), region.getId()).replaceAll(SDBPlayer.H(""), ownerRegions.get(region).getName()));
            }
        }
    }

    @WhyDoYouSkid
    public InfoCommand() { }

    @Override
    public void YouLikeToSkid() {

    }
}
