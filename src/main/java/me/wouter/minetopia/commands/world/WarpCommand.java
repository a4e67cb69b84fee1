/*
 * Manages warps stored in TeleportHandler's data config, where each warp is a top-level section
 * keyed by its name in upper case, so names match regardless of case. The subcommands are chosen
 * by the first argument and the argument count. They list warps, toggle a warp in a stored string
 * list, save a warp at the player's position, set an integer field, teleport, set a price, write a
 * warp's details onto a sign the player looks at, and delete a warp. Every write is followed by
 * save(), and anything unmatched gets a usage message with the currency name.
 */
package me.wouter.minetopia.commands.world;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class WarpCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public WarpCommand(){}

    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {
            // The list subcommand prints a header and then one line per top-level key. It skips
            // one fixed key and shows a fixed text for warps without a description.
            if (args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                for (String warpName : TeleportHandler.getData().getConfig().getKeys(false))
                {
                    if (warpName.equals(API.decodeString("")))
                       continue;
                    String desc = TeleportHandler.getData().getConfig().getString(warpName + API.decodeString(""));
                    if (desc == null)
                        desc = API.decodeString("");
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), warpName).replaceAll(API.decodeString(""), desc));
                }

                return true;
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                // Example: a stored list [A, B] with the argument "b" gives value B, which is
                // removed, leaving [A] and wasListed true; with "c" and warp C existing, C is
                // appended.
                String value = args[1].toUpperCase();
                if (!TeleportHandler.getData().getConfig().contains(value)) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }

                // toggles the warp's presence in the list
                final List<String> whitelist = TeleportHandler.getData().getConfig().getStringList(API.decodeString(""));
                final boolean wasListed = whitelist.contains(value);
                if (wasListed)
                    whitelist.remove(value);
                else
                    whitelist.add(value);

                // The changed list is written back to the config before saving, so the toggle is
                // kept.
                TeleportHandler.getData().getConfig().set(API.decodeString(""), whitelist);
                TeleportHandler.getData().save();

                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), value).replaceAll(API.decodeString(""), wasListed ? API.decodeString("") : API.decodeString("")));
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                if (sender instanceof Player) {
                    final Player player = (Player) sender;
                    final String warpName = args[1].toUpperCase();

                    // The confirmation uses the name as typed, while the fields are stored under
                    // the upper-case name.
                    player.sendMessage(ChatColor.BLUE + API.decodeString("") + args[1] + API.decodeString(""));
                    // Position, rotation and world are written field by field, so an existing warp
                    // with this name is overwritten and keeps any other fields it had. The last
                    // two fields start at 1 and 0.
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getLocation().getX());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getLocation().getY());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getLocation().getZ());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getLocation().getYaw());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getLocation().getPitch());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), player.getWorld().getName());
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), 1);
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), 0);
                    TeleportHandler.getData().save();
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                }
            } else if (args.length == 3 && (args[0].equalsIgnoreCase(API.decodeString("")) || args[0].equalsIgnoreCase(API.decodeString("")))) {
                final String warpName = args[1].toUpperCase();
                try {
                    // parseInt accepts values like -5 but refuses 1.5 and anything outside the int
                    // range.
                    Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }
                TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), Integer.valueOf(args[2]));
                TeleportHandler.getData().save();
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), warpName).replaceAll(API.decodeString(""), args[2]));
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                // Teleporting works only for players, and a console sender gets no reply from this
                // branch.
                if (sender instanceof Player) {
                    final Player player = (Player) sender;
                    final String warpName = args[1].toUpperCase();
                    if (TeleportHandler.getData().getConfig().contains(warpName)) {
                        TeleportHandler.teleportToWarp(args[1].toUpperCase(), player);
                    } else {
                        player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                    }
                }
            } else if (args.length == 3 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                final String warpName = args[1].toUpperCase();
                int price = 0;
                try {
                    price = Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }

                // The price is saved only for an existing warp; otherwise the not-found message is
                // sent.
                if (TeleportHandler.getData().getConfig().contains(warpName)) {
                    TeleportHandler.getData().getConfig().set(warpName + API.decodeString(""), price);

                    TeleportHandler.getData().save();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                if (sender instanceof Player) {
                    final Player player = (Player) sender;
                    // Each getTargetBlock call traces the line of sight again, and the block found
                    // up to 200 blocks away can be air rather than null.
                    if (getTargetBlock(player) != null && getTargetBlock(player).getType() != null) {
                        final Block block = getTargetBlock(player);
                        if (block.getType().equals(MenuItems.getSignMaterial())) {
                            final Sign sign = (Sign) block.getState();
                            sign.setLine(0, MessageTranslator.translate(API.decodeString("")));
                            final DecimalFormat df = new DecimalFormat(API.decodeString(""));

                            if (TeleportHandler.getData().getConfig().contains(args[1].toUpperCase())) {
                                sign.setLine(1, args[1].toUpperCase());
                                // getInt reads the stored double coordinates by truncating toward
                                // zero, so 10.7 becomes 10 and -3.7 becomes -3 before roundTo
                                // runs.
                                final double x = TeleportHandler.roundTo(TeleportHandler.getData().getConfig().getInt(args[1].toUpperCase() + API.decodeString("")), 0);
                                final double y = TeleportHandler.roundTo(TeleportHandler.getData().getConfig().getInt(args[1].toUpperCase() + API.decodeString("")), 0);
                                final double z = TeleportHandler.roundTo(TeleportHandler.getData().getConfig().getInt(args[1].toUpperCase() + API.decodeString("")), 0);

                                sign.setLine(2, df.format(x) + API.decodeString("") + df.format(y) + API.decodeString("") + df.format(z));
                                sign.setLine(3, TeleportHandler.roundTo(TeleportHandler.getData().getConfig().getInt(sign.getLine(1) + API.decodeString("")), 0) + API.decodeString("") + TeleportHandler.roundTo(TeleportHandler.getData().getConfig().getInt(sign.getLine(1) + API.decodeString("")), 0));
                                player.sendMessage(ChatColor.BLUE + API.decodeString(""));
                                // Changes to a Sign state only reach the world once update() is
                                // called.
                                sign.update();
                            } else {
                                player.sendMessage(ChatColor.RED + API.decodeString("") + sign.getLine(1));
                                sign.getBlock().breakNaturally();
                            }
                        } else {
                            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
                        }
                    }
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                String warpName = args[1].toUpperCase();
                if (!TeleportHandler.getData().getConfig().contains(warpName)) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                    return true;
                }

                // Setting the top-level key to null removes the whole warp section with all its
                // fields.
                TeleportHandler.getData().getConfig().set(warpName, null);
                TeleportHandler.getData().save();
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), warpName));
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(API.decodeString(""), TeleportHandler.getCurrencyName()));
            }
        }
        return true;
    }

    @WhyDoYouSkid
    public static Block getTargetBlock(Player player) {
        // With a null set of transparent materials Bukkit treats only air as see-through, and the
        // trace stops after 200 blocks.
        return player.getTargetBlock((Set<Material>) null, 200);
    }

    @Override
    public void YouLikeToSkid() {}
}
