/*
 * Handles a player command that broadcasts an emergency call. The sender's words are joined, and
 * an EmergencyCallEvent lets listeners cancel the call or seed its message. The text is then
 * forwarded to a configured web address and shown to permitted players in the sender's world.
 * formatMessage is used in two ways: once with send true to start the asynchronous HTTP request
 * built by sendEmergencyCall, and once per recipient with send false to fill in location
 * placeholders. The static sentPlayers list keeps state across calls, so a player who already
 * called can be refused unless they hold a bypass permission.
 */
package me.wouter.minetopia.command;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ChatUtils;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.player.EmergencyCallEvent;

import org.apache.commons.lang.StringEscapeUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class EmergencyCallCommand implements CommandExecutor, Skidder {
    /**
     * Holds the UUIDs of players who have placed a call. onCommand adds to it only when a config
     * flag is on, and refuses listed players unless they hold a bypass permission. Lookups scan
     * the list linearly.
     */
    @WhyDoYouSkid
    public static ArrayList<UUID> sentPlayers = new ArrayList<UUID>();

    // With send set the call is forwarded and null is returned; otherwise the location placeholders are filled in
    @WhyDoYouSkid
    public String formatMessage(String message, CommandSender sender, boolean send) {
        // Non-player senders have no location, so their message comes back unchanged at the end
        // and nothing is sent.
        if (sender instanceof Player) {
            String label = "";
            // The location label has three sources: for a listed world, the alternative label of
            // the first WorldGuard region at the player's position, or else a per-world config
            // string; for any other world, the bare world name.
            if (ConfigCache.getWorldNames().contains(((Player) sender).getWorld().getName())) {
                if (RegionSettings.getRegionsAt(((Player) sender).getLocation()).size() >= 1) {
                    label = RegionSettings.getAltLabel(((ProtectedRegion) RegionSettings.getRegionsAt(((Player) sender).getLocation()).get(0)).getId());
                } else {
                    label = Main.worldConfig.getConfig().getString(((Player) sender).getWorld().getName() + SDBPlayer.H(""));
                }
            } else {
                label = ((Player) sender).getWorld().getName();
            }
            // Casting truncates toward zero rather than flooring, so an X of -3.7 becomes -3, not
            // -4.
            int locationx = (int) ((Player) sender).getLocation().getX();
            int locationy = (int) ((Player) sender).getLocation().getY();
            int locationz = (int) ((Player) sender).getLocation().getZ();
            if (send) {
                // Copied into a final local so the anonymous Runnable can capture it.
                final String location = label;
                // The HTTP request runs off the main server thread so a slow endpoint, up to the
                // five-second timeouts, does not stall the server. The method returns null at
                // once, before the request finishes.
                Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                    public void run() {
                        try {
                            sendEmergencyCall(sender.getName(), location, locationx, locationy, locationz, message);
                        } catch (Exception e) {
                            // Any failure, including an HTTP error status thrown by
                            // getInputStream, is reported to the caller and logged; the in-game
                            // broadcast is unaffected.
                            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")));
                            e.printStackTrace();
                        }
                    }
                });
                return null;
            } else {
                // Four placeholders are replaced in order with x, y, the label and z, and each
                // replace covers every occurrence.
                return message.replace(SDBPlayer.H(""), locationx + "").replace(API.decodeString(""), locationy + "").replace(SDBPlayer.H(""), label).replace(API.decodeString(""), locationz + "");
            }
        }
        return message;
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
                if (args.length != 0) {
                    // Players already in sentPlayers are refused unless they have the bypass
                    // permission; returning true here means no usage text follows.
                    if (sentPlayers.contains(((Player) sender).getUniqueId()) && !sender.hasPermission(API.decodeString(""))) {
                        sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                        return true;
                    }
                    // The event starts with an empty message. Listeners can cancel the call or set
                    // a starting text, and the arguments are appended to that text.
                    EmergencyCallEvent emergencyCallEvent = new EmergencyCallEvent(((Player) sender), "");
                    Bukkit.getPluginManager().callEvent(emergencyCallEvent);
                    if (emergencyCallEvent.isCancelled()) {
                        return true;
                    }
                    String message = emergencyCallEvent.getMessage();
                    for (int i = 0; i < args.length; i++) {
                        message = message + args[i] + API.decodeString("");
                    }
                    // Drops one trailing character left after the last argument.
                    message = message.substring(0, message.length() - 1);

                    // The sender goes on the list only when this config flag is on, and before the
                    // call is sent, so a failed request still counts.
                    if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                        sentPlayers.add(((Player) sender).getUniqueId());
                    }

                    // The null return is ignored; this call only starts the asynchronous forward.
                    formatMessage(message, sender, true);

                    // Recipients are the sender plus players holding a permission, limited to the
                    // sender's world; the placeholder pass runs once per recipient.
                    for (Iterator<? extends Player> iterator = Bukkit.getOnlinePlayers().iterator(); iterator.hasNext(); ) {
                        Player player = iterator.next();
                        if (player.hasPermission(API.decodeString("")) || sender.getName().equals(player.getName())) {
                            if (player.getWorld().getName().equals(((Player) sender).getWorld().getName())) {
                                player.sendMessage(formatMessage(ChatUtils.MessageTranslator.translate(SDBPlayer.H("")).replace(API.decodeString(""), sender.getName()).replace(SDBPlayer.H(""), message), sender, false));
                            }
                        }
                    }

                } else {
                    // With no arguments the sender gets a usage message carrying the command name.
                    sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString("")).replace(SDBPlayer.H(""), command.getName()).replace(API.decodeString(""), SDBPlayer.H("")));
                }
            }
        }
        // Every path that reaches this line returns false, which in Bukkit makes the server print
        // the command's usage text.
        return false;
    }

    @WhyDoYouSkid
    public static void sendEmergencyCall(String caller, String location, int x, int y, int z, String message) throws Exception {

        // When this config value is absent, no request is made and no error is raised.
        if (Main.plugin.getConfig().getString(API.decodeString("")) == null) {
            return;
        }

        String url = Main.plugin.getConfig().getString(SDBPlayer.H(""));

        // HTML escaping, then URL encoding for the query
        caller = URLEncoder.encode(StringEscapeUtils.escapeHtml(caller), StandardCharsets.UTF_8);
        location = URLEncoder.encode(StringEscapeUtils.escapeHtml(location), StandardCharsets.UTF_8);
        message = URLEncoder.encode(StringEscapeUtils.escapeHtml(message), StandardCharsets.UTF_8);

        // The coordinates are HTML-escaped but not URL-encoded; they hold only digits and a minus
        // sign, e.g. -3.
        String query = url + API.decodeString("") + caller + SDBPlayer.H("") + message + API.decodeString("") + location + SDBPlayer.H("") + StringEscapeUtils.escapeHtml(x + API.decodeString("") + y + SDBPlayer.H("") + z);
        // replaceAll treats its first argument as a regular expression and runs over the whole
        // query, the base address included.
        query = query.replaceAll(API.decodeString(""), SDBPlayer.H(""));

        // The full query, with the caller's name and message, is written to the server log.
        Main.plugin.getLogger().info(query);

        URLConnection connection = new URL(query).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty(API.decodeString(""), SDBPlayer.H(""));

        // Opening the input stream sends the request; the body is never read, and the stream is
        // closed at once.
        new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
    }

    @WhyDoYouSkid
    public EmergencyCallCommand() {
    }

    @Override
    public void YouLikeToSkid() {

    }
}
