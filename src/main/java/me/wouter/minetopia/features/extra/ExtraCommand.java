/*
 * Dispatches subcommands chosen by the first argument, each matched case-insensitively against a
 * decoded name and tried in order. They set a bounty reason, clear one player's bounty, show one
 * player's count, announce the top player and then clear all bounties, list all bounties, or spawn
 * a Citizens NPC at the sender. Bounty data lives in BountyManager; this class only reads and
 * writes through it and formats replies with MessageTranslator. Input that matches no branch or
 * has too few arguments gets a fallback message, and every path returns true.
 */
package me.wouter.minetopia.features.extra;

import java.util.Arrays;

import me.wouter.minetopia.features.bounty.BountyManager;
import me.wouter.minetopia.utils.text.MessageTranslator;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ExtraCommand implements CommandExecutor, Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No arguments, or a first argument matching the first decoded name, sends a fixed message
        // and stops, so args[0] is safe to read in every later branch.
        if (args.length == 0 || args[0].equalsIgnoreCase(API.decodeString(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            return true;
        }

        // Needs at least three arguments: subcommand, player name, and one or more words forming
        // the reason. For example, args {x, Steve, too, many} joins indexes 2 and 3 into the
        // reason using the decoded separator.
        if (args.length >= 3 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            String reason = String.join(API.decodeString(""), Arrays.copyOfRange(args, 2, args.length));
            // Bukkit's getOfflinePlayer by name returns a player object even for names that never
            // joined, so a reason can be stored for any typed name.
            BountyManager.setBountyReason(Bukkit.getOfflinePlayer(args[1]), reason);
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
            .replace(API.decodeString(""), args[1])
            .replace(API.decodeString(""), reason));
        }

        else if (args.length >= 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            BountyManager.clearBounty(Bukkit.getOfflinePlayer(args[1]));
            sender.sendMessage(MessageTranslator.translate(API.decodeString(""))
            .replace(API.decodeString(""), args[1]));
        }

        else if (args.length >= 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            // Membership is tested against the OfflinePlayer resolved from the typed name, so the
            // check depends on OfflinePlayer equality with the entries BountyManager returns.
            if (BountyManager.getBountyPlayers().contains(Bukkit.getOfflinePlayer(args[1]))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                .replace(API.decodeString(""), Bukkit.getOfflinePlayer(args[1]).getName())
                .replace(API.decodeString(""), BountyManager.getBountyCount(Bukkit.getOfflinePlayer(args[1])) + ""));
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                .replace(API.decodeString(""), args[1]));
            }
        }

        else if (args.length >= 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            // Fallback name, kept when there is no top player or the top player's name is unknown.
            String topBountyPlayerName = API.decodeString("");
            if (BountyManager.getTopBountyPlayer() != null && BountyManager.getTopBountyPlayer().getName() != null) topBountyPlayerName = BountyManager.getTopBountyPlayer().getName();
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
            .replace(API.decodeString(""), topBountyPlayerName));
            // Bounties are cleared only after the top player has been read and announced;
            // reversing these steps would lose the top player before it is shown.
            BountyManager.clearAllBounties();
        }

        else if (args.length >= 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            // An empty bounty list gets one message and an early return instead of sending
            // nothing.
            if (BountyManager.getBountyPlayers().size() == 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }
            for (OfflinePlayer p : BountyManager.getBountyPlayers()) {
                String name = p.getName() == null ? API.decodeString("") : p.getName();
                // Unlike the replace calls in the other branches, replaceAll treats its first
                // argument as a regular expression and the name and count as replacement strings.
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                        .replaceAll(API.decodeString(""), name)
                        .replaceAll(API.decodeString(""), BountyManager.getBountyCount(p) + ""));
            }
        }

        else if (args.length >= 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            // The NPC branch calls CitizensAPI directly, so it first needs the decoded plugin
            // enabled, and then a Player sender to supply the spawn location.
            if (!Bukkit.getPluginManager().isPluginEnabled(API.decodeString(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }

            Player p = (Player) sender;

            // The NPC is created as a player-type entity with a translated name, spawned at the
            // sender's location, and then given a data entry under a decoded key holding
            // translated text.
            NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, MessageTranslator.translateForSender(p, API.decodeString("")));
            npc.spawn(p.getLocation());
            npc.data().set(API.decodeString(""), MessageTranslator.translateForSender(p, API.decodeString("")));
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
        }

        else sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
        return true;
    }

    @WhyDoYouSkid
    public ExtraCommand() {}

}
