/*
 * Adds a named player as an owner of a WorldGuard region, taken from the sender's location or
 * looked up by id. The static execute method refuses non-player senders and shows usage when there
 * are no arguments. With one argument it works on the first region at the player's position; with
 * two or more it uses the region whose id is args[1]. Unlike the member commands, both branches
 * depend only on a permission, never on existing ownership.
 */
package me.wouter.minetopia.protection.commands.owner;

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

@WhyDoYouSkid
public class AddOwnerCommand implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public AddOwnerCommand() {}

    /**
     * Always returns true; exceptions are caught and reported with plugin info.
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
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                return true;
            }

            if(args.length == 1) {
                // Applicable regions at the player's location, filtered by
                // RegionUtil.withoutExcluded.
                List<ProtectedRegion> regions = RegionUtil.withoutExcluded(
                        RegionUtil.getWorldGuard().getRegionManager(player.getWorld())
                                .getApplicableRegions(player.getLocation()));

                if(regions == null || regions.isEmpty()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    return true;
                }

                for(ProtectedRegion region : regions) {
                    // The permission does not depend on the region. So either the first region
                    // gets the new owner and the method returns, or every region in the list sends
                    // one denial message.
                    if(player.hasPermission(SDBPlayer.H(""))) {
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                        region.getOwners().addPlayer(target.getUniqueId());

                        // Success messages here use translate without the sender, unlike the other
                        // replies.
                        player.sendMessage(MessageTranslator.translate(SDBPlayer.H(""))
                                .replaceAll(SDBPlayer.H(""), target.getName()));
                        return true;
                    }

                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                }


                // Reached only after each region has sent a denial.
                return true;
            }

            // With two or more arguments, a missing permission ends the command with one message,
            // before any region lookup.
            if(!player.hasPermission(SDBPlayer.H(""))) {
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            } else {
                ProtectedRegion region;

                // The region id is looked up only in the world the player is in.
                if(RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[1])) {
                    region = RegionUtil.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[1]);
                } else {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), args[1]));
                    return true;
                }

                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                // getOfflinePlayer accepts any name, so the UUID added may belong to a player who
                // never joined.
                region.getOwners().addPlayer(target.getUniqueId());

                player.sendMessage(MessageTranslator.translate(SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), target.getName())
                        .replaceAll(SDBPlayer.H(""), region.getId()));
            }
            return true;

        } catch(Exception ex) {
            // Any exception here gives the sender plugin info and prints a stack trace.
            sender.sendMessage(PluginInfo.getInfo());
            ex.printStackTrace();
            return true;
        }
    }

}
