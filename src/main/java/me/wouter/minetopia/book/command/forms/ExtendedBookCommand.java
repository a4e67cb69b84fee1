/*
 * Builds a written book from four command arguments and gives it to the player who ran the
 * command. onCommand checks the sender and the argument count, then titles the book after the
 * second argument with the sender as author. It fills one translated template with the arguments
 * and the current date to make the pages. When a config flag is set, a retitled clone is added to
 * the inventory before the original.
 */
package me.wouter.minetopia.book.command.forms;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.book.command.PageListUtil;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ExtendedBookCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String string, String[] args) {
        // Non-players get a translated message and nothing else, since the book goes into a player
        // inventory.
        if (!(sender instanceof Player)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            return true;
        } else {
            if (command.getName().equalsIgnoreCase(nl.raltavio.api.SDBPlayer.H(""))) {
                // Indexes 0 to 3 are read below, so three or fewer arguments get the usage
                // message, with the command name filled in, instead of an out-of-bounds error.
                if (args.length <= 3) {
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H(""))
                            .replaceAll(nl.raltavio.api.SDBPlayer.H(""), command.getName())
                            .replaceAll(SDBPlayer.H(""), nl.raltavio.api.SDBPlayer.H("")));
                    return true;
                }

                DateFormat dateFormat = new SimpleDateFormat(SDBPlayer.H(""));
                Date date = new Date();
                ItemStack bookStack = MenuItems.book.create();

                BookMeta bm = (BookMeta) bookStack.getItemMeta();

                bm.setTitle(args[1] + nl.raltavio.api.SDBPlayer.H("") );
                bm.setAuthor(sender.getName());

                // Each placeholder in the template is swapped in turn. The arguments go through
                // Matcher.quoteReplacement, so a word such as $1 is inserted literally rather than
                // read as a group reference. PageListUtil then turns the result into the page
                // list.
                List<String> pagesForText = PageListUtil.singlePageList(MessageTranslator.translate(SDBPlayer.H(""))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), Matcher.quoteReplacement(args[0]))
                        .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[1]))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), dateFormat.format(date))
                        .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[2]))
                        .replaceAll(nl.raltavio.api.SDBPlayer.H(""), Matcher.quoteReplacement(args[3])));

                for (String text : pagesForText) {
                    bm.addPage(text);
                }
                // getItemMeta hands back a copy, so title, author and pages only reach the item
                // once written back here, and that has to happen before the clone below.
                bookStack.setItemMeta(bm);

                // With the flag on, the player gets two books: first a clone whose title carries
                // an extra prefix, then the original.
                if (Main.plugin.getConfig().getBoolean(SDBPlayer.H("")) == true) {
                    ItemStack copyStack = bookStack.clone();
                    BookMeta copyMeta = (BookMeta) copyStack.getItemMeta();

                    copyMeta.setTitle(nl.raltavio.api.SDBPlayer.H("") + copyMeta.getTitle());
                    copyStack.setItemMeta(copyMeta);

                    Player player = Bukkit.getPlayer(sender.getName());
                    Inventory playerInv = player.getInventory();

                    playerInv.addItem(copyStack);
                }

                Player player = Bukkit.getPlayer(sender.getName());
                Inventory playerInv = player.getInventory();

                playerInv.addItem(bookStack);

                return true;
            }
        }
        return true;
    }

    @WhyDoYouSkid
    public ExtendedBookCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
