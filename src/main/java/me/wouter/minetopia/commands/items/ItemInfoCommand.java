/*
 * Reports the item a player is holding. The template is filled with the material name in lower
 * case, the stack size, the display name (or a fixed fallback when there is none) and the flag
 * state from Main.isFlagged. Non-player senders and players with an empty hand get a message
 * instead.
 */
package me.wouter.minetopia.commands.items;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ItemInfoCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ItemInfoCommand() {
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
            ItemStack item = Main.getHeldItem(p);
            // Both null and AIR count as an empty hand, because Main.getHeldItem may return
            // either.
            if (item == null || item.getType() == Material.AIR) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }
            // The display name is used only when the stack has meta and that meta has a name. In
            // every other case the fixed fallback text fills the placeholder.
            String name = item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : SDBPlayer.H("");
            // This uses literal replace rather than replaceAll, so item names containing
            // characters such as $ or \ appear exactly as they are.
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), item.getType().toString().toLowerCase())
                    .replace(SDBPlayer.H(""), String.valueOf(item.getAmount()))
                    .replace(SDBPlayer.H(""), name)
                    .replace(SDBPlayer.H(""), String.valueOf(Main.isFlagged(item))));
        }
        return true;
    }
}
