/*
 * Executor for several region commands built on WorldGuard, each chosen by comparing
 * command.getName() to a fixed name. One shows the owners, members, price and, for staff, flags of
 * the region the player stands in or one named by ID. One dispatches region subcommands: member
 * and owner changes, a paged list of unowned regions, clearing owners and members, and a price
 * report. The others teleport to a region's centre and summarise a named region's centre point and
 * people. Lookups by name or position use the player's current world, and every block that does
 * not return falls through to the next name check.
 */
package me.wouter.minetopia.commands.staff;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.menus2.RegionValueCommand;
import me.wouter.minetopia.protection.commands.PluginInfo;
import me.wouter.minetopia.protection.commands.member.AddMemberCommand;
import me.wouter.minetopia.protection.commands.member.RemoveMemberCommand;
import me.wouter.minetopia.protection.commands.owner.AddOwnerCommand;
import me.wouter.minetopia.protection.commands.owner.RemoveOwnerCommand;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;
import me.wouter.minetopia.utils.protection.regions.RegionUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid()
public class StaffCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid()
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // Region info needs a location, so non-player senders get a message and the method
            // returns.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }

            Player player = (Player) sender;

            try {
                // Regions covering the player's position, with excluded ones removed by
                // RegionContainer.withoutExcluded; only the first one is reported below.
                List<ProtectedRegion> regions = RegionContainer.withoutExcluded(RegionContainer.getWorldGuard()
                        .getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));

                String owners = "",
                        members = "";

                // With one argument and the permission, staff look up any region of this world by
                // ID instead of the one they stand in.
                if (args.length == 1 && player.hasPermission(SDBPlayer.H(""))) {
                    if (args.length == 1 && player.hasPermission(API.decodeString(""))) {
                        // An unknown ID stops here, so getRegion below is only called for a name
                        // that exists.
                        if (!RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                            player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
                            return true;
                        }
                    }

                    // Overwrite what he actually has
                    regions.clear();
                    // The list is replaced with just the named region, so regions.get(0) below
                    // picks it.
                    regions.add(RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).getRegion(args[0]));
                }

                // Reached when the player stands in no non-excluded region and named none.
                if (regions == null || regions.isEmpty()) {
                    player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                    return true;
                }

                // One translated separator is shared by the owner, member and flag lists.
                String separator = MessageTranslator.translate(SDBPlayer.H(""));

                // Only the first applicable region is reported, even where several overlap.
                ProtectedRegion region = regions.get(0);

                // Each name is followed by the separator, so a filled list ends with one.
                for (UUID uuid : region.getOwners().getUniqueIds()) {
                    owners = (owners + Bukkit.getOfflinePlayer(uuid).getName() + separator);
                }
                for (UUID uuid : region.getMembers().getUniqueIds()) {
                    members = (members + Bukkit.getOfflinePlayer(uuid).getName() + separator);
                }

                // An empty owner set replaces the empty string with a translated text; the member
                // check below does the same.
                if (region.getOwners().size() == 0) {
                    owners = MessageTranslator.translate(API.decodeString(""));
                }
                if (region.getMembers().size() == 0) {
                    members = MessageTranslator.translate(SDBPlayer.H(""));
                }
                // The price text from RegionUtils.calculateRegionPrice is used by both the simple
                // and the detailed view.
                String price = RegionUtils.calculateRegionPrice(region);

                // Without this permission the simple view is sent; with it, the detailed view also
                // lists the region's flags.
                if (!player.hasPermission(API.decodeString(""))) {
                    // Simple
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), region.getId())
                            .replaceAll(SDBPlayer.H(""), owners)
                            .replaceAll(API.decodeString(""), members)
                            .replaceAll(SDBPlayer.H(""), members)
                            .replaceAll(API.decodeString(""), price));
                } else {
                    // Detailed

                    String flags = "";

                    // Each flag is written as its name, a joining string and its value, then the
                    // separator.
                    for (Flag<?> flag : region.getFlags().keySet()) {
                        flags = (flags + flag.getName() + SDBPlayer.H("")
                                + region.getFlags().get(flag) + separator);
                    }

                    // A region with no flags shows a translated text instead of an empty string.
                    if (region.getFlags().size() == 0) {
                        flags = MessageTranslator.translate(API.decodeString(""));
                    }

                    // Placeholders are filled in order, each replaceAll working on the result of
                    // the one before.
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), region.getId())
                            .replaceAll(SDBPlayer.H(""), owners)
                            .replaceAll(API.decodeString(""), members)
                            .replaceAll(SDBPlayer.H(""), flags)
                            .replaceAll(API.decodeString(""), price)
                            .replaceAll(SDBPlayer.H(""), price));
                }

            } catch (Exception e) {
                // Any exception in this block sends plugin info and prints the stack trace, and
                // the method returns true instead of letting Bukkit report the failure.
                sender.sendMessage(PluginInfo.getInfo());
                e.printStackTrace();
                return true;
            }
        }

        // Region subcommand dispatcher: args[0] picks the subcommand and the remaining words are
        // passed on.
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            // No arguments, or a single argument that is none of three listed words, counts as a
            // help request.
            if (args.length == 0 || (args.length == 1 && !args[0].equalsIgnoreCase(SDBPlayer.H(""))
                    && !args[0].equalsIgnoreCase(API.decodeString(""))
                    && !args[0].equalsIgnoreCase(SDBPlayer.H("")))) {
                // Senders with either of two permissions get the help text; all others get a
                // different message.
                if (sender.hasPermission(API.decodeString(""))
                        || sender.hasPermission(SDBPlayer.H(""))) {
                    // Has at least one of the help permissions
                    sender.sendMessage(MessageTranslator.translateForSender(sender,
                            SDBPlayer.H("")));
                } else {
                    // Has neither of the help permissions
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString
                            ("")));
                }
            } else {

                // Creating a new arg list with -1
                String[] argsNew = new String[args.length - 1];
                // Copies args[1..] into argsNew, e.g. [x, Alex, y] becomes [Alex, y], so the
                // member and owner commands read their own arguments from index 0.
                int i = 0;

                // Do for all elements
                for (String arg : args) {
                    // Only store if it's after the actual command
                    if (i > 0) {
                        argsNew[i - 1] = arg;
                    }
                    i++;
                }

                // Each subcommand word is compared in any case, and only the first matching branch
                // runs.
                if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    AddMemberCommand.execute(sender, command, label, argsNew);
                } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    RemoveMemberCommand.execute(sender, command, label, argsNew);
                } else if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    AddOwnerCommand.execute(sender, command, label, argsNew);
                } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                    RemoveOwnerCommand.execute(sender, command, label, argsNew);
                } else if (args[0].equalsIgnoreCase(API.decodeString(""))
                        && sender.hasPermission(SDBPlayer.H(""))) {
                    // List all unowned regions
                    Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                        // Runs as an asynchronous Bukkit task; the page is parsed, the list built
                        // and the messages sent inside it.
                        @Override
                        @WhyDoYouSkid()
                        public void run() {

                            List<Map.Entry<String, World>> regions = null;

                            // All three are set in both branches below before use.
                            int start = 0, end = 0, page = 0;

                            // The page comes from args[1] of the full argument array; without it,
                            // page 1 is shown with the window 0 to 10.
                            if (args.length < 2) {
                                start = 0;
                                end = 10;
                                page = 1;
                            } else {
                                try {
                                    // Page n gives start (n - 1) * 10 and end start + 10, e.g.
                                    // page 3 gives 20 and 30.
                                    start = (Integer.parseInt(args[1]) - 1) * 10;
                                    end = ((Integer.parseInt(args[1]) - 1) * 10) + 10;
                                    page = Integer.parseInt(args[1]);
                                } catch (NumberFormatException e) {
                                    // A non-numeric page sends an error and ends the task without
                                    // listing anything.
                                    sender.sendMessage(MessageTranslator.translateForSender(sender,
                                            wouter.is.cool.SDBPlayer.H("")));
                                    return;
                                }
                            }

                            // paginate cuts the unowned regions to the start to end window;
                            // getUnownedRegions is called again for the total and the page count
                            // below.
                            regions = RegionUtils.paginate(RegionUtils.getUnownedRegions(),start,end);

                            // Header line, sent before the total and the entries.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H
                                    ("")));
                            // The total number of unowned regions, turned into a string by
                            // concatenation with "".
                            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer
                                    .H("")).replaceAll(SDBPlayer.H(""),
                                    "" + RegionUtils.getUnownedRegions().size()));

                            // One line per listed region, with its ID and the name of its world.
                            for (Map.Entry<String, World> entry : regions) {
                                sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer
                                        .H(""))
                                        .replaceAll(SDBPlayer.H(""), entry.getKey())
                                        .replaceAll(wouter.is.cool.SDBPlayer.H(""), entry.getValue()
                                                .getName()));
                            }

                            // The page count is roundUpToTen of the total, divided by 10 in
                            // integer arithmetic; the current page number is shown beside it.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H
                                    (""))
                                    .replaceAll(wouter.is.cool.SDBPlayer.H(""), (RegionUtils.roundUpToTen
                                            (RegionUtils.getUnownedRegions().size()) / 10) + "")
                                    .replaceAll(SDBPlayer.H(""), page + ""));
                        }
                    });
                } else if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    // Clearing works on where the player stands, so non-player senders are
                    // refused.
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                        return true;
                    }
                    Player player = (Player) sender;

                    if (player.hasPermission(API.decodeString(""))) {
                        // Same position lookup as the info view, but here every region found is
                        // handled, not only the first.
                        List<ProtectedRegion> regions = RegionContainer.withoutExcluded(RegionContainer.getWorldGuard().getRegionManager
                                (player.getWorld()).getApplicableRegions(player.getLocation()));
                        // No region at the player's position: a message and an early return,
                        // nothing is cleared.
                        if (regions == null || regions.isEmpty()) {
                            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                            return true;
                        }
                        // Each applicable region except those RegionSettings.isExempt reports is
                        // emptied of all owners and members on WorldGuard's own region objects.
                        for (ProtectedRegion region : regions) {
                            if (RegionSettings.isExempt(region.getId())) {
                                continue;
                            }
                            region.getOwners().clear();
                            region.getMembers().clear();
                        }
                        // Sent once after the loop, however many regions were cleared or skipped.
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    } else {
                        // Sent when the player lacks the permission; no region is touched.
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    }

                } else if (args[0].equalsIgnoreCase(API.decodeString(""))) {
                    // The price report also needs a player for its world and position.
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                        return true;
                    }
                    Player player = (Player) sender;

                    // Without the permission only a message is sent and nothing is computed.
                    if (!player.hasPermission(API.decodeString(""))) {
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    } else {
                        List<ProtectedRegion> regions = RegionContainer.withoutExcluded(RegionContainer.getWorldGuard().getRegionManager
                                (player.getWorld()).getApplicableRegions(player.getLocation()));
                        // A second argument names a region that replaces those at the player's
                        // position, after checking it exists in this world.
                        if (args.length == 2) {
                            if (!RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[1])) {
                                player.sendMessage(MessageTranslator.translate(API.decodeString("")));
                                return true;
                            } else {
                                // Overwrite
                                regions.clear();
                                // The list then holds only the named region, so the loop below
                                // reports just that one.
                                regions.add(RegionContainer.getWorldGuard().getRegionManager(player.getWorld())
                                        .getRegion(args[1]));
                            }
                        }
                        // Reached when the player stands in no non-excluded region and named none.
                        if (regions == null || regions.isEmpty()) {
                            // No region
                            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                            return true;
                        }

                        for (ProtectedRegion region : regions) {
                            // The corners keep only X and Z, with Y set to 0, so the value depends
                            // on the region's footprint and not its height.
                            Location minCorner = new Location(player.getWorld(), region.getMinimumPoint().getX(), 0,
                                    region.getMinimumPoint().getZ());
                            Location maxCorner = new Location(player.getWorld(), region.getMaximumPoint().getX(), 0,
                                    region.getMaximumPoint().getZ());
                            // getRegionValue returns a pair: the key is a price and the value a
                            // count of possible signs, read into the two locals below.
                            Map.Entry<Double, Integer> entry = RegionValueCommand.getRegionValue(minCorner, maxCorner);

                            double price = entry.getKey();
                            int possiblesigns = entry.getValue();
                            // addDefault only supplies a fallback for two keys of the library
                            // config; values already set there are kept.
                            Main.libraryConfig.getConfig().addDefault(
                                    API.decodeString(""),
                                    SDBPlayer.H(""));
                            Main.libraryConfig.getConfig().addDefault(
                                    API.decodeString(""),
                                    SDBPlayer.H(""));

                            // The price is formatted with this pattern, and the result has one
                            // substring replaced before it goes into the messages.
                            DecimalFormat df = new DecimalFormat(API.decodeString(""));
                            // Header line, sent once per region before its three detail lines.
                            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer
                                    .H("")));
                            // Each of the three lines gets the calculated region price, the
                            // formatted value and the sign count multiplied by an int from
                            // playerListener's config, which is 0 when the key is missing.
                            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                                    .replaceAll(SDBPlayer.H(""), RegionUtils
                                            .calculateRegionPrice(region))
                                    .replaceAll(API.decodeString(""), df.format(price).replaceAll
                                            (SDBPlayer.H(""), API.decodeString
                                                    ("")))
                                    .replaceAll(SDBPlayer.H(""), (possiblesigns *
                                            Main.playerListener.getConfig().getInt(API.decodeString(""))) + ""));
                            // Second detail line, filled the same way with its own placeholder
                            // keys.
                            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H
                                    (""))
                                    .replaceAll(API.decodeString(""), RegionUtils.calculateRegionPrice
                                            (region))
                                    .replaceAll(SDBPlayer.H(""), df.format(price).replaceAll
                                            (API.decodeString(""),
                                                    SDBPlayer.H("")))
                                    .replaceAll(API.decodeString(""), (possiblesigns * Main
                                            .playerListener.getConfig().getInt(SDBPlayer.H(""))) + ""));
                            // Third detail line, filled the same way as the two before.
                            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                                    .replaceAll(SDBPlayer.H(""), RegionUtils
                                            .calculateRegionPrice(region))
                                    .replaceAll(API.decodeString(""), df.format(price).replaceAll
                                            (SDBPlayer.H(""), API.decodeString
                                                    ("")))
                                    .replaceAll(SDBPlayer.H(""), (possiblesigns *
                                            Main.playerListener.getConfig().getInt(API.decodeString(""))) + ""));
                        }
                    }
                }
            }
        }

        // Teleport to a region
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            // Teleporting needs a player to move, so other senders get a message and return.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString
                        ("")));
                return true;
            }

            // From here on the sender is known to be a player.
            Player player = (Player) sender;
            // Check the number of arguments
            if (args.length == 0) {
                // Without a region ID a usage message is sent, with the command name filled in.
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), command.getName()).
                        replaceAll(SDBPlayer.H(""), API.decodeString("")));
            } else {
                // Enough and input
                if (RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                    // Exists, teleport

                    // Get region
                    ProtectedRegion region = RegionContainer.getWorldGuard().getRegionManager(player.getWorld())
                            .getRegion(args[0]);

                    // Teleport
                    player.teleport(RegionUtils.getRegionCenterLocation(player.getWorld(), region));
                    // Confirms the teleport, naming the region as the player typed it.
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), args[0]));
                } else {
                    // Does not exist
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[0])));
                }
            }

        }

        // Information about a region
        if (command.getName().equals(SDBPlayer.H(""))) {
            // Matched with equals, so unlike the blocks above this command name is case-sensitive;
            // only players can use it, because the region is looked up in their world.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString
                        ("")));
                return true;
            }

            Player player = (Player) sender;

            // Check the number of arguments
            if (args.length == 0) {
                // Without a region ID a usage message is sent, with the command name filled in.
                player.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                        .replaceAll(API.decodeString(""), command.getName()).
                        replaceAll(SDBPlayer.H(""), API.decodeString("")));
            } else {
                // Enough and input

                if (RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).hasRegion(args[0])) {
                    // Exists, get the information

                    // Get region
                    ProtectedRegion region = RegionContainer.getWorldGuard().getRegionManager(player.getWorld())
                            .getRegion(args[0]);

                    // Create (mini)-variables
                    BlockVector maxPoint = region.getMaximumPoint();
                    // Only X and Z of the two corners are used below, for the centre point.
                    BlockVector minPoint = region.getMinimumPoint();

                    // Centre of the region's bounding box in X and Z, e.g. min X 10 and max X 21
                    // give 15.5.
                    double px = (maxPoint.getX() + minPoint.getX()) / 2;
                    double pz = (maxPoint.getZ() + minPoint.getZ()) / 2;
                    // Y is the highest block at that centre column, so the point shown is the
                    // surface there, not the region's vertical middle.
                    double py = player.getWorld().getHighestBlockAt(new Location(player.getWorld(), px, 0, pz))
                            .getY();

                    // Both lists stay empty for a region with no members or owners, since nothing
                    // is filled in here.
                    String members = "", owners = "";

                    // Each member name is followed by a separator string, so a filled list ends
                    // with one.
                    for (UUID member : region.getMembers().getUniqueIds()) {
                        OfflinePlayer op = Bukkit.getOfflinePlayer(member);
                        members += op.getName() + SDBPlayer.H("");
                    }

                    // Owners are joined the same way, with their own separator string.
                    for (UUID owner : region.getOwners().getUniqueIds()) {
                        OfflinePlayer op = Bukkit.getOfflinePlayer(owner);
                        owners += op.getName() + API.decodeString("");
                    }

                    // Send information
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                            .replaceAll(API.decodeString(""), region.getId())
                            .replaceAll(SDBPlayer.H(""), px + "").
                                    replaceAll(API.decodeString(""), py + "").
                                    replaceAll(SDBPlayer.H(""), pz + "").
                                    replaceAll(API.decodeString(""), owners).
                                    replaceAll(SDBPlayer.H(""), members));
                    // Returns right after the summary, so the final return is only reached when
                    // the ID was not found or no ID was given.
                    return true;
                } else {
                    // Does not exist
                    player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString(""))
                            .replaceAll(SDBPlayer.H(""), args[0]));
                }
            }
        }
        // Reached by every command name that did not return earlier, so Bukkit never shows the
        // registered usage text.
        return true;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid()
    public StaffCommand() {

    }
}
