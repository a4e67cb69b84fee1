/*
 * Manages a per-player marker kept by the PlayerStrikes singleton and keyed by UUID. Under the
 * first command name, two-argument forms that each need a permission add or remove the marker for
 * a player looked up by name, and a one-argument form lets a player clear their own marker. Under
 * the second command name, a marked player has the marker removed and then goes through
 * PlayerReset.resetAll. Every path returns true.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.playerreset.PlayerReset;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.PlayerStrikes;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ItemCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ItemCommand() {
    }

    @SuppressWarnings("deprecation")
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // The branches are tried in order, and each one needs the exact argument count, a
            // matching keyword and the permission. Input that fails all of them, including a
            // sender without the permission, ends at the final fallback message.
            if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
                // get player
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                // An already-marked player only gets a notice, so adding twice leaves a single
                // marker. In each message the target's name replaces the placeholder through a
                // regex replaceAll.
                if (PlayerStrikes.getInstance().hasMarker(target.getUniqueId())) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                } else {
                    // add marker
                    PlayerStrikes.getInstance().addMarker(target.getUniqueId());
                    sender.sendMessage(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                }
            } else if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
// get player
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                // Removal happens only when a marker exists. An unmarked target gets a different
                // message and nothing changes.
                if (PlayerStrikes.getInstance().hasMarker(target.getUniqueId())) {
                    PlayerStrikes.getInstance().removeMarker(target.getUniqueId());
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                }
            } else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                // The self form works on the sender's own UUID, so it needs a Player.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    return true;
                }
                final Player player = (Player) sender;

                if (PlayerStrikes.getInstance().hasMarker(player.getUniqueId())) {
                    PlayerStrikes.getInstance().removeMarker(player.getUniqueId());
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                } else {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            }
        } else if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // The marker is removed before resetAll runs, so it is already gone even if the reset
            // fails partway. Without a marker, neither the removal nor the reset happens.
            final Player player = (Player) sender;

            if (PlayerStrikes.getInstance().hasMarker(player.getUniqueId())) {
                PlayerStrikes.getInstance().removeMarker(player.getUniqueId());
                new PlayerReset().resetAll(player);
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            } else {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            }
        }

        return true;
    }

    @Override
    public void YouLikeToSkid() {}
}
