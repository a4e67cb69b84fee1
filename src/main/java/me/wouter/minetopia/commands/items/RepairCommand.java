/*
 * Toggles the flag on the held item. A flagged item is unflagged and an unflagged one is flagged,
 * and the stack returned by Main.setFlagged is written back with Main.setHeldItem. Each direction
 * sends its own message. Apart from the non-player branch, the method returns false, and Bukkit
 * follows a false return with the command's usage text.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class RepairCommand implements CommandExecutor, Skidder {

    @Override
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                return true;
            }
            Player p = (Player) sender;
            // Three cases count as empty: a null stack, a null type, or the material returned by
            // ItemUtils.MenuItems.getEmptyMaterial. Main.getHeldItem is called again for each
            // check.
            if ((Main.getHeldItem(p) == null) || (Main.getHeldItem(p).getType() == null) || (Main.getHeldItem(p).getType().equals(ItemUtils.MenuItems.getEmptyMaterial()))) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return false;
            }
            // Any exception while toggling is caught and reported to the player, with its stack
            // trace printed. If it is thrown before setHeldItem, the held item stays as it was.
            try {
                ItemStack item = Main.getHeldItem(p);
                if (Main.isFlagged(item)) {
                    Main.setHeldItem(p, Main.setFlagged(item, false));
                    sender.sendMessage(MessageTranslator.translateForSender(sender, nl.raltavio.api.SDBPlayer.H("")));
                } else {
                    Main.setHeldItem(p, Main.setFlagged(item, true));
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            } catch (Exception e) {
                p.sendMessage(MessageTranslator.translateForSender(p, nl.raltavio.api.SDBPlayer.H("")));
                e.printStackTrace();
            }

        }
        return false;
    }

    @WhyDoYouSkid
    public RepairCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
