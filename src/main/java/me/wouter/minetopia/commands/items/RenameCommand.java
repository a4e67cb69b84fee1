/*
 * Renames the held item. The arguments are joined with a separator, passed through
 * MessageUtils.colorize and set as the display name. The checks run in order: sender is a player,
 * at least one argument, non-empty hand. Only after all three pass is the meta changed.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class RenameCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public RenameCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player p = (Player) sender;
            // Without arguments, the join would produce an empty name, so the command stops with a
            // message first.
            if (args.length == 0) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            ItemStack item = Main.getHeldItem(p);
            if (item == null || item.getType() == Material.AIR) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // Bukkit's getItemMeta returns a copy, so the renamed meta has to be set back on the
            // stack. Main.setHeldItem then writes the stack into the hand, so the result does not
            // depend on whether getHeldItem returned the live stack.
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(MessageUtils.colorize(String.join(SDBPlayer.H(""), args)));
            item.setItemMeta(meta);
            Main.setHeldItem(p, item);
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
        }
        return true;
    }
}
