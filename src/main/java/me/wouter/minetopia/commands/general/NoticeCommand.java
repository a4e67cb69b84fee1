/*
 * Builds a written book from the first four arguments and gives it to the running player,
 * optionally with a second copy whose title gets a prefix. A translated template has its
 * placeholders replaced by the arguments and by the current date in a fixed pattern.
 * PageListUtil.singlePageList then splits the text into pages. The player check comes before the
 * command-name check, so any non-player sender gets the message whatever the command.
 */
package me.wouter.minetopia.commands.general;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.book.command.PageListUtil;

import nl.raltavio.api.SDBPlayer;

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

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

@WhyDoYouSkid
public class NoticeCommand implements CommandExecutor, Skidder {



    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            return true;
        }
        if(command.getName().equalsIgnoreCase(SDBPlayer.H("")) ) {

            // At least four arguments are required; three or fewer prints usage, and any after the
            // fourth are ignored.
            if (args.length<= 3) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(API.decodeString(""), SDBPlayer.H("")));
                return true;
            }
            DateFormat df = new SimpleDateFormat(API.decodeString(""));
            Date date = new Date();
            ItemStack bookItem = MenuItems.bookItem.createBook();
            BookMeta bookMeta = (BookMeta) bookItem.getItemMeta();
            // The title is a fixed prefix followed by the first argument as typed.
            bookMeta.setTitle(SDBPlayer.H("") + args[0] );
            bookMeta.setAuthor(sender.getName());
            // Matcher.quoteReplacement makes replaceAll insert a typed $ or \ literally instead of
            // reading it as a group reference. The formatted date is inserted without it. The
            // third argument has one text replaced before it is quoted.
            for (String str : PageListUtil.singlePageList(MessageTranslator.translate(API.decodeString(""))
                    .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[0]))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[1]))
                    .replaceAll(SDBPlayer.H(""), df.format(date))
                    .replaceAll(API.decodeString(""), Matcher.quoteReplacement(args[2].replace(SDBPlayer.H(""), API.decodeString(""))))
                    .replaceAll(SDBPlayer.H(""), Matcher.quoteReplacement(args[3]))
            )) {
                bookMeta.addPage(str);
            }
            // The edited meta has to be set back on the stack before the book is handed out.
            bookItem.setItemMeta(bookMeta);
            // The book goes into the sender's own inventory, found again by name through
            // Bukkit.getPlayer.
            Bukkit.getPlayer(sender.getName()).getInventory().addItem(bookItem);
            // When this flag is true, a clone gets the prefix added in front of its existing
            // title. Only the clone's meta is edited, so the first book keeps its title.
            if(Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                BookMeta transferMeta = (BookMeta) bookItem.clone().getItemMeta();
                transferMeta.setTitle(SDBPlayer.H("") + transferMeta.getTitle());
                ItemStack itemStack = bookItem.clone();
                itemStack.setItemMeta(transferMeta);
                Bukkit.getPlayer(sender.getName()).getInventory().addItem(itemStack);
            }
            return true;
        }

        return true;
    }

    @Override
    public void YouLikeToSkid() { }

    @WhyDoYouSkid
    public NoticeCommand() { }
}
