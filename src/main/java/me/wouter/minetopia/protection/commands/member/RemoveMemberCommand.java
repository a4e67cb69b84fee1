/*
 * Removes a named player from the members of a WorldGuard region, chosen either from the sender's
 * position or by region id. The static execute method follows one order of checks. A non-player
 * sender is refused, no arguments shows usage, one argument works on the regions at the player's
 * location, and two or more look the region up by id. Replies are translated messages with
 * placeholders filled through String.replaceAll, and every path, including a caught exception,
 * returns true.
 */
package me.wouter.minetopia.protection.commands.member;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import me.wouter.minetopia.protection.commands.PluginInfo;
import me.wouter.minetopia.utils.region.worldguard.RegionUtil;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class RemoveMemberCommand implements Skidder {

    /**
     * args[0] names the player to remove; args[1], when present, is a region id and switches to
     * the lookup branch.
     */
    @WhyDoYouSkid
    public static boolean execute(CommandSender sender,
                                  Command command, String label, String[] args) {
        try {
            if(!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            Player player = (Player) sender;

            if(args.length == 0) {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                        .replaceAll(SDBPlayer.H(""), API.decodeString(""))
                        .replaceAll(SDBPlayer.H(""), API.decodeString("")));
                return true;
            }

            if(args.length == 1) {
                // Same region set as member adding: applicable regions at the player's location
                // after RegionUtil's exclusions.
                List<ProtectedRegion> regions = RegionUtil.withoutExcluded(
                        RegionUtil.getWorldGuard().getRegionManager(player.getWorld())
                                .getApplicableRegions(player.getLocation()));

                // A null or empty result means the player stands in no manageable region.
                if(regions == null || regions.isEmpty()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    return true;
                }

                // The player may edit a region as an owner listed by UUID or by name, or with the
                // permission. Regions failing this each send a denial, and the loop moves on to
                // the next.
                for(ProtectedRegion region : regions) {
                    if(!region.getOwners().contains(player.getUniqueId()) && !region.getOwners().contains(player.getName()) &&
                            !player.hasPermission(API.decodeString(""))) {
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                        continue;
                    }

                    // Always true, because this loop only runs when there is exactly one argument.
                    if(args.length == 1) {
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                        // Nothing checks that the target was a member, so the success message is
                        // sent either way.
                        region.getMembers().removePlayer(target.getUniqueId());

                        player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                                .replaceAll(SDBPlayer.H(""), target.getName()));
                        return true;
                    }
                }


                // Only reached when every applicable region refused the player.
                return true;
            }

            // Removing by region id requires the permission, whoever owns the region.
            if(player.hasPermission(API.decodeString(""))) {
                ProtectedRegion region;
                // hasRegion is checked first so a missing id gets a message with args[1] filled in
                // instead of a null region.
                if(RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).
                        hasRegion(args[1])) {
                    region = RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                } else {
                    player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                            .replaceAll(SDBPlayer.H(""), args[1]));
                    return true;
                }

                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                region.getMembers().removePlayer(target.getUniqueId());
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), target.getName())
                        .replaceAll(SDBPlayer.H(""), region.getId()));
            } else {
                player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
            }

            return true;

        } catch(Exception ex) {
            // Failures end here: the sender gets the plugin info text and the stack trace is
            // printed.
            sender.sendMessage(PluginInfo.getInfo());
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Empty override required by Skidder.
     */
    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public RemoveMemberCommand() {}

}
