/*
 * Gives the player who runs the command a written book filled in from three arguments: the first
 * becomes part of the title, the sender is the author, and one page comes from a translated
 * template whose placeholders are replaced by the arguments and the current date.
 */
package me.wouter.minetopia.book.command;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class ParamBookCommand implements CommandExecutor, Skidder {



    @WhyDoYouSkid
    public ParamBookCommand() {
        // Constructor
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender0, Command command, String s, String[] args) {
        // Only a player has an inventory to receive the book, so any other sender gets a
        // translated message and nothing more.
        if (!(sender0 instanceof Player)) {
            sender0.sendMessage(MessageTranslator.translateForSender(sender0, API.decodeString("")));
            return true;
        }
        if(command.getName().equalsIgnoreCase(SDBPlayer.H("")) ) {

            // With fewer than three arguments, the reads of args[0] to args[2] below would go out
            // of range, so the usage text is sent instead, with the command name filled in.
            if (args.length<= 2) {
                sender0.sendMessage(MessageTranslator.translateForSender(sender0, API.decodeString("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(API.decodeString(""), SDBPlayer.H("")));
                return true;
            }
            DateFormat df = new SimpleDateFormat(API.decodeString(""));
            Date dateobj = new Date();
            ItemStack bookItem = MenuItems.bookItem.createBook();
            BookMeta bookMeta = (BookMeta) bookItem.getItemMeta();
            bookMeta.setTitle(SDBPlayer.H("") + args[0] );
            bookMeta.setAuthor(sender0.getName());
            // Each argument passes through Matcher.quoteReplacement because replaceAll reads $ and
            // backslash in a replacement as group references; the formatted date is inserted as it
            // is.
            for (String str : PageListUtil.singlePageList(MessageTranslator.translate(API.decodeString(""))
                    .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[1]))
                    .replaceAll(SDBPlayer.H(""), df.format(dateobj))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[2]))
            )) {
                bookMeta.addPage(str);
            }
            bookItem.setItemMeta(bookMeta);
            Bukkit.getPlayer(sender0.getName()).getInventory().addItem(bookItem);
            return true;
        }

        return true;
    }

    @Override
    public void YouLikeToSkid() { }
}
