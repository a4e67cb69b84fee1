/*
 * Adds a named player as a member of a WorldGuard region: either the region the sender stands in,
 * or a region named by its id. The static execute method checks the request in a fixed order. It
 * rejects senders that are not players, shows usage when there are no arguments, uses the regions
 * at the player's location when there is one argument, and looks a region up by id when there are
 * two or more. Every reply is a translated message whose placeholders are filled with
 * String.replaceAll. Every path returns true, so Bukkit never prints the command's own usage line.
 */
package me.wouter.minetopia.protection.commands.member;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import me.wouter.minetopia.protection.commands.PluginInfo;
import me.wouter.minetopia.utils.region.worldguard.RegionUtil;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class AddMemberCommand implements Skidder {

    @WhyDoYouSkid
    public AddMemberCommand() {}

    /**
     * args[0] is the target player name and args[1] an optional region id; any arguments after the
     * second are ignored.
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
                player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H("")));
                return true;
            }

            if(args.length == 1) {
                // Regions covering the player's position, minus those RegionUtil excludes;
                // overlapping regions can return several.
                List<ProtectedRegion> regions = RegionUtil.withoutExcluded(
                        RegionUtil.getWorldGuard().getRegionManager(player.getWorld())
                                .getApplicableRegions(player.getLocation()));

                if(regions == null || regions.isEmpty()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    return true;
                }

                // Only the first region the player may manage is changed. A region qualifies when
                // the player owns it by UUID or by name, or holds the permission. Each region that
                // fails the check sends its own denial, so three regions with no rights give three
                // messages.
                for(ProtectedRegion region : regions) {
                    if(!region.getOwners().contains(player.getUniqueId()) && !region.getOwners().contains(player.getName()) &&
                            !player.hasPermission(nl.raltavio.api.SDBPlayer.H(""))) {
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                        continue;
                    }

                    // Always true here, since this branch is only entered with exactly one
                    // argument.
                    if(args.length == 1) {
                        // Bukkit.getOfflinePlayer(String) returns a player object for any name, so
                        // even a name that never joined yields a UUID that gets added.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                        region.getMembers().addPlayer(target.getUniqueId());

                        player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H(""))
                                .replaceAll(SDBPlayer.H(""), target.getName()));
                        return true;
                    }
                }


                // Reached only when no region at the location passed the ownership check, after
                // the denials above.
                return true;
            }

            // With two or more arguments, adding by region id needs the permission alone;
            // ownership of that region is not checked.
            if(player.hasPermission(nl.raltavio.api.SDBPlayer.H(""))) {
                ProtectedRegion region;
                // The lookup uses args[1] in the player's current world only, so a region in
                // another world is reported as missing.
                if(RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).
                        hasRegion(args[1])) {
                    region = RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                } else {
                    player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), args[1]));
                    return true;
                }

                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                region.getMembers().addPlayer(target.getUniqueId());
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), target.getName())
                        .replaceAll(SDBPlayer.H(""), region.getId()));
            } else {
                player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")));
            }

            return true;

        } catch(Exception ex) {
            // Any exception, including one from the WorldGuard calls, is answered with the plugin
            // info text and a stack trace in the server log.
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

}
