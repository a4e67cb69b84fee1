/*
 * Gives the player an item linked to a WorldGuard region named in the first argument. onCommand
 * rejects non-player senders, prints usage when there are no arguments, and confirms the region
 * exists in the player's current world before it builds the item and sends a confirmation that
 * names the region.
 */
package me.wouter.minetopia.menus2;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class RegionItemCommand implements CommandExecutor, Skidder {



    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args)  {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(MessageTranslator.translate(API.decodeString("")));
            return true;
        }
        if (args.length == 0) {
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(API.decodeString(""), command.getName()).replaceAll(SDBPlayer.H(""), API.decodeString("")));
            return true;
        }

        Player sender = (Player) commandSender;

        // The lookup uses the region manager of the world the player stands in, so a region of
        // that name in another world is reported as missing.
        if (!RegionContainer.getWorldGuard().getRegionManager(sender.getWorld()).hasRegion(args[0])) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), args[0]));
            return true;
        }

        ItemStack item = ShopMenus.createMenuItemWithData(null, MenuItems.regionItem.getMaterial(), SDBPlayer.H("") + args[0], null, (byte) 51);
        // The region name and a second string are passed to ItemDataUtils.formatItemData, and the
        // stack it returns, not item, is what the player receives.
        ItemStack formatted = ItemDataUtils.formatItemData(item, args[0], API.decodeString(""));

        sender.getInventory().addItem(formatted);
        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), args[0]));
        return true;
    }

    @Override
    public void YouLikeToSkid() { }

    @WhyDoYouSkid
    public RegionItemCommand() { }
}
