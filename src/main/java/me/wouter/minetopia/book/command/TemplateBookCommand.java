/*
 * Gives the player who runs the command a written book made from three arguments and, when a
 * plugin config flag is on, a second copy whose title carries an extra prefix. onCommand filters
 * out non-player senders and missing arguments, builds the book's title, author and one templated
 * page, and adds the book to the inventory before the optional copy is made.
 */
package me.wouter.minetopia.book.command;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;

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
public class TemplateBookCommand implements CommandExecutor, Skidder {



    @WhyDoYouSkid
    public TemplateBookCommand() {
        // Constructor
    }

    @Override
    public void YouLikeToSkid() { }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender0, Command command, String s, String[] args) {
        if (!(sender0 instanceof Player)) {
            sender0.sendMessage(MessageTranslator.translateForSender(sender0, SDBPlayer.H("")));
            return true;
        }
        if(command.getName().equalsIgnoreCase(API.decodeString("")) ) {

            // Zero to two arguments get the usage message; with three or more the command goes
            // ahead, and anything past args[2] is ignored.
            if (args.length<= 2) {
                sender0.sendMessage(MessageTranslator.translateForSender(sender0, SDBPlayer.H("")).replaceAll(API.decodeString(""), command.getName()).replaceAll(SDBPlayer.H(""), API.decodeString("")));
                return true;
            }
            // A single Date captured here is formatted into the page, so the page records the
            // moment the command ran.
            DateFormat df = new SimpleDateFormat(SDBPlayer.H(""));
            Date dateobj = new Date();
            ItemStack bookItem = MenuItems.bookItem.createBook();
            BookMeta bookMeta = (BookMeta) bookItem.getItemMeta();
            bookMeta.setTitle(API.decodeString("") + args[0] );
            bookMeta.setAuthor(sender0.getName());
            for (String str : PageListUtil.singlePageList(MessageTranslator.translate(SDBPlayer.H(""))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[1]))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[2]))
                    .replaceAll(SDBPlayer.H(""), df.format(dateobj))
            )) {
                bookMeta.addPage(str);
            }
            bookItem.setItemMeta(bookMeta);
            Bukkit.getPlayer(sender0.getName()).getInventory().addItem(bookItem);
            // Main.plugin's config is read on each run, so the second book follows the flag's
            // current value.
            if(Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                // Both the meta and the stack come from clones, so the title change is made on
                // copies and not on bookItem itself.
                BookMeta transferMeta = (BookMeta) bookItem.clone().getItemMeta();
                transferMeta.setTitle(SDBPlayer.H("") + transferMeta.getTitle());
                ItemStack itemStack = bookItem.clone();
                itemStack.setItemMeta(transferMeta);
                Bukkit.getPlayer(sender0.getName()).getInventory().addItem(itemStack);
            }
            return true;
        }

        // Unmatched command names end here; returning true keeps Bukkit from sending its usage
        // text.
        return true;
    }

}
