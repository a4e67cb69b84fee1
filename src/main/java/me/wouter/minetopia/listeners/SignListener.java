/*
 * Creates and uses teleport signs. When a player with permission writes a sign, the first line
 * picks one of two formats: a warp sign, whose name is checked in TeleportHandler's data config
 * and whose lower lines are filled from it, or a coordinate sign, whose world, three integers and
 * two integers are checked. A bad sign is reported and broken. When a player steps on a pressure
 * plate under a wall sign, onPlayerInteract reads back the header that onSignChange wrote and
 * teleports the player to the warp or to the coordinates. Stepping on the trigger block set on the
 * support block is passed on to InteractGuard.
 */
package me.wouter.minetopia.listeners;

import java.text.DecimalFormat;

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.locations.teleport.InteractGuard;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class SignListener implements Listener, Skidder {

    @EventHandler
    @WhyDoYouSkid
    public void onSignChange(SignChangeEvent e) {
        // Without the permission the sign is left as typed, so it never gets the headers that
        // onPlayerInteract looks for.
        if (!e.getPlayer().hasPermission(SDBPlayer.H(""))) return;
        // The typed header is matched in any case and is then replaced by the translated form,
        // which onPlayerInteract compares exactly.
        if (e.getLine(0).equalsIgnoreCase(API.decodeString(""))) {
            e.setLine(0, MessageTranslator.translate(SDBPlayer.H("")));
            DecimalFormat df = new DecimalFormat(API.decodeString(""));
            FileConfiguration fileConfiguration = TeleportHandler.getData().getConfig();
            // The name is looked up in upper case and written back that way, and teleportToWarp is
            // also called with the upper-cased line.
            if (TeleportHandler.getData().getConfig().contains(e.getLine(1).toUpperCase())) {
                e.setLine(1, e.getLine(1).toUpperCase());
                // Each value is read with getInt, so any fractional part in the config is dropped
                // before formatting.
                double x = TeleportHandler.roundTo(fileConfiguration.getInt(e.getLine(1) + SDBPlayer.H("")), 0);
                double y = TeleportHandler.roundTo(fileConfiguration.getInt(e.getLine(1) + API.decodeString("")), 0);
                double z = TeleportHandler.roundTo(fileConfiguration.getInt(e.getLine(1) + SDBPlayer.H("")), 0);
                e.setLine(2, df.format(x) + API.decodeString("") + df.format(y) + SDBPlayer.H("") + df.format(z));
                e.setLine(3, TeleportHandler.roundTo(fileConfiguration.getInt(e.getLine(1) + API.decodeString("")), 0) + SDBPlayer.H("") + TeleportHandler.roundTo(fileConfiguration.getInt(e.getLine(1) + API.decodeString("")), 0));
                e.getPlayer().sendMessage(ChatColor.DARK_BLUE + SDBPlayer.H(""));
            } else {
                e.getPlayer().sendMessage(ChatColor.RED + API.decodeString("") + e.getLine(1));
                // Breaking the sign drops it as an item, so no sign with an unknown warp stays in
                // the world.
                e.getBlock().breakNaturally();
            }

        } else if (e.getLine(0).equalsIgnoreCase(SDBPlayer.H(""))) {
            if (Bukkit.getWorld(e.getLine(1)) == null || e.getLine(2).split(API.decodeString("")).length != 3 || e.getLine(3).split(SDBPlayer.H("")).length != 2) {
                e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                e.getPlayer().sendMessage(ChatColor.RED + API.decodeString(""));
                e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                e.getPlayer().sendMessage(ChatColor.RED + API.decodeString(""));
                e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                e.getBlock().breakNaturally();
            } else {
                // The header becomes the translated text plus a suffix, the same combination that
                // onPlayerInteract checks for coordinate signs.
                e.setLine(0, MessageTranslator.translate(API.decodeString("")) + SDBPlayer.H(""));
                // These parses only test that each part is an integer; their results are thrown
                // away and read again on use.
                try {
                    Integer.parseInt(e.getLine(2).split(API.decodeString(""))[0]);
                    Integer.parseInt(e.getLine(2).split(SDBPlayer.H(""))[1]);
                    Integer.parseInt(e.getLine(2).split(API.decodeString(""))[2]);
                    Integer.parseInt(e.getLine(3).split(SDBPlayer.H(""))[0]);
                    Integer.parseInt(e.getLine(3).split(API.decodeString(""))[1]);
                } catch (Exception d) {
                    e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                    e.getPlayer().sendMessage(ChatColor.RED + API.decodeString(""));
                    e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                    e.getPlayer().sendMessage(ChatColor.RED + API.decodeString(""));
                    e.getPlayer().sendMessage(ChatColor.RED + SDBPlayer.H(""));
                    e.getBlock().breakNaturally();
                    return;
                }
                e.getPlayer().sendMessage(ChatColor.DARK_BLUE + API.decodeString(""));
            }
        }
    }

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // PHYSICAL actions come from stepping on blocks such as pressure plates, not from clicks.
        if (e.getAction() == Action.PHYSICAL) {
            if (e.getClickedBlock().getType() == MenuItems.PressurePlate.getMaterial()) {
                // A player already in playersTeleporting is ignored, so repeated plate events do
                // not start a second teleport.
                if (!TeleportHandler.playersTeleporting.contains(p)) {
                    // The sign is looked for one block above the plate, but at the player's X and
                    // Z: a player at (10.7, 64, -3.2) on a plate at Y 64 checks the block holding
                    // (10.7, 65, -3.2).
                    double y = e.getClickedBlock().getLocation().getY() + 1;
                    Location location = new Location(p.getWorld(), p.getLocation().getX(), y, p.getLocation().getZ());
                    if (location.getBlock().getType() == MenuItems.WallSign.getMaterial()) {
                        Sign sign = (Sign) location.getBlock().getState();
                        // The exact match only accepts signs rewritten by onSignChange, not raw
                        // typed headers.
                        if (sign.getLine(0).equals(MessageTranslator.translate(API.decodeString("")))) {
                            TeleportHandler.teleportToWarp(sign.getLine(1).toUpperCase(), e.getPlayer());
                        } else if (sign.getLine(0).equals(MessageTranslator.translate(SDBPlayer.H("")) + API.decodeString(""))) {
                            World world = null;
                            int worldX = 0;
                            int worldY = 0;
                            int worldZ = 0;
                            int yaw = 0;
                            int pitch = 0;
                            try {
                                world = Bukkit.getWorld(sign.getLine(1));
                                worldX = Integer.parseInt(sign.getLine(2).split(SDBPlayer.H(""))[0]);
                                worldY = Integer.parseInt(sign.getLine(2).split(API.decodeString(""))[1]);
                                worldZ = Integer.parseInt(sign.getLine(2).split(SDBPlayer.H(""))[2]);
                                yaw = Integer.parseInt(sign.getLine(3).split(API.decodeString(""))[0]);
                                pitch = Integer.parseInt(sign.getLine(3).split(SDBPlayer.H(""))[1]);
                            } catch (Exception d) {
                                p.sendMessage(ChatColor.RED + API.decodeString(""));
                                d.printStackTrace();
                                return;
                            }
                            Location toTP = new Location(world, worldX, worldY, worldZ);
                            // Pitch is passed before yaw, along with the target world's name in
                            // upper case.
                            TeleportHandler.teleportPlayer(p, toTP, pitch, yaw, toTP.getWorld().getName().toUpperCase());
                        }

                    }
                }
            } else if (MenuItems.TriggerBlock.getMaterial() == e.getClickedBlock().getType() && e.getClickedBlock().getRelative(BlockFace.DOWN).getType().equals(MenuItems.SupportBlock.getMaterial())) {
                InteractGuard.handleInteract(p, e);
            }
        }
    }

    @WhyDoYouSkid
    public SignListener() {}

    @Override
    public void YouLikeToSkid() {}
}
