/*
 * Sets a per-player bonus from a number typed by a player who holds a specific menu item named in
 * config. The typed value is added to the bonus read from the held item, capped, and stored for
 * the player through PlayerBonusData.
 */
package me.wouter.minetopia.command;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.inventory.PlayerBonusData;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class LimitCommand
implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0 || !(sender instanceof Player)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            return true;
        }
        int num = 0;
        Player p = (Player)sender;
        ItemStack item = Main.getHeldItem(p);
        // An empty hand fails here, before any parsing.
        if (item == null || !MenuItems.byName(Main.plugin.getConfig().getString(SDBPlayer.H(""))).matches(Main.getHeldItem(p))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return true;
        }
        try {
            // Non-numeric input such as "abc" throws and is reported below; "4" with a held-item
            // bonus of 7 gives 11.
            num = Integer.parseInt(args[0]) + PlayerBonusData.getBonus(Main.getHeldItem(p));
        }
        catch (NumberFormatException e) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return true;
        }
        // the stored value is capped at 10
        if (num > 10) {
            // Continuing the example, 11 becomes 10, while values under the cap, including
            // negatives, pass through unchanged.
            num = 10;
        }
        PlayerBonusData.setBonus(p, num);
        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        return true;
    }

    @WhyDoYouSkid
    public LimitCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
