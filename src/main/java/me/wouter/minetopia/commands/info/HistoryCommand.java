/*
 * Keeps a numbered list of text entries per player in `Main.cacheService`, stored under the
 * player's UUID plus a suffix. `onCommand` can add an entry with the next free number, delete one
 * by number, print the list to chat, or give the sender a written book. `createBook` builds that
 * book from the same entries read back through `getEntries`. The book is split into pages of 16
 * lines and carries the target's UUID as item data.
 */
package me.wouter.minetopia.commands.info;

import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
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
import wouter.is.cool.config.PlayerDataConfig;

@WhyDoYouSkid
public class HistoryCommand
implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public static ItemStack createBook(CommandSender p, OfflinePlayer op) {
        List<String> pages;
        ItemStack item = MenuItems.jl.getItem();
        BookMeta meta = (BookMeta) item.getItemMeta();
        meta.setTitle(new StringBuilder(SDBPlayer.H("")).append(op.getName()).toString());
        int pageIndex = 0;
        // The text starts with a translated header that holds the player's name, and each entry
        // adds a separator, then a line with its number and label.
        String text = MessageTranslator.translateForSender(p, API.decode("")).replaceAll(SDBPlayer.H(""), op.getName());
        for (PlayerDataConfig.PlayerEntry entry : Main.cacheService.getEntries(op.getUniqueId())) {
            text = text + API.decode("") + MessageTranslator.translateForSender(p, SDBPlayer.H("")).replaceAll(API.decode(""), String.valueOf(entry.count)).replaceAll(SDBPlayer.H(""), entry.label);
        }
        // The separator-joined text is cut back into lines with a regex `split`, so the header and
        // each entry become separate lines.
        pages = Arrays.asList(text.split(API.decode("")));
        // 16 lines per book page
        while (pageIndex < pages.size()) {
            List<String> pageLines = pages.subList(pageIndex, Math.min(pageIndex + 16, pages.size()));
            pageIndex += 16;
            String page = "";
            for (String line : pageLines) {
                // A separator is added after each line so that the lines stay apart on the page.
                page = page + line + SDBPlayer.H("");
            }
            meta.addPage(page);
        }
        meta.setAuthor(p.getName());
        item.setItemMeta(meta);
        // `set` returns a stack, and that stack, carrying the UUID string as data, is the one
        // given out.
        item = ItemDataUtils.set(item, op.getUniqueId().toString(), API.decode(""));
        return item;
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        // `addDefault` only supplies fallback values for keys missing from `libraryConfig`; it
        // writes nothing to the file, and it runs on every call.
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        Main.libraryConfig.getConfig().addDefault(SDBPlayer.H(""), API.decode(""));
        // Adds an entry: args[1] is the player and every later argument is joined into the reason,
        // with a separator after each word, including the last.
        if (args.length >= 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
            String reason = "";
            for (int i = 2; i < args.length; ++i) {
                reason = reason + args[i] + API.decode("");
            }
            List<String> list = Main.cacheService.getConfig().getStringList(op.getUniqueId() + SDBPlayer.H(""));
            // next free entry number
            int highest = 1;
            // With existing numbers 1, 3 and 2, `highest` goes 1 → 2 → 4 and then stays at 4,
            // giving the maximum plus one; with no entries it stays 1.
            for (PlayerDataConfig.PlayerEntry entry : Main.cacheService.getEntries(op.getUniqueId())) {
                if (entry.count < highest) continue;
                highest = entry.count + 1;
            }
            // Stores the entry as one string made of a prefix, the number, a separator and the
            // reason; the remove branch rebuilds this same shape to find it again.
            list.add(new StringBuilder(API.decode("")).append(highest).append(SDBPlayer.H("")).append(reason).toString());
            Main.cacheService.getConfig().set(op.getUniqueId() + API.decode(""), list);
            // The add is saved at once, so the next `getEntries` call sees the new number.
            Main.cacheService.save();
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decode(""), String.valueOf(highest)).replaceAll(SDBPlayer.H(""), op.getName()).replaceAll(API.decode(""), reason));
            return true;
        }
        if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
            boolean found = false;
            int entryNumber = 0;
            try {
                // `Integer.valueOf` throws `NumberFormatException` for non-numeric or out-of-range
                // text, which sends an error instead.
                entryNumber = Integer.valueOf(args[2]);
            }
            catch (NumberFormatException e) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decode("")));
                return true;
            }
            PlayerDataConfig.PlayerEntry foundEntry = null;
            // Takes the first entry whose number matches; `found` and `foundEntry` are set
            // together.
            for (PlayerDataConfig.PlayerEntry entry : Main.cacheService.getEntries(op.getUniqueId())) {
                if (entry.count != entryNumber) continue;
                found = true;
                foundEntry = entry;
                break;
            }
            if (!found) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decode(""), String.valueOf(entryNumber)).replaceAll(SDBPlayer.H(""), op.getName()));
                return true;
            }
            List<String> list = Main.cacheService.getConfig().getStringList(op.getUniqueId() + API.decode(""));
            // `List.remove(Object)` removes the first string equal to the rebuilt entry, using the
            // stored label.
            list.remove(new StringBuilder(SDBPlayer.H("")).append(entryNumber).append(API.decode("")).append(foundEntry.label).toString());
            Main.cacheService.getConfig().set(op.getUniqueId() + SDBPlayer.H(""), list);
            Main.cacheService.save();
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decode("")).replaceAll(SDBPlayer.H(""), String.valueOf(entryNumber)).replaceAll(API.decode(""), op.getName()).replaceAll(SDBPlayer.H(""), foundEntry.label));
            return true;
        }
        // Prints each entry as a chat line, or a single "no entries" message when the player has
        // none.
        if (args.length == 2 && args[0].equalsIgnoreCase(API.decode(""))) {
            OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
            if (Main.cacheService.getEntries(op.getUniqueId()).size() == 0) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decode(""), op.getName()));
                return true;
            }
            for (PlayerDataConfig.PlayerEntry entry : Main.cacheService.getEntries(op.getUniqueId())) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decode(""), String.valueOf(entry.count)).replaceAll(SDBPlayer.H(""), entry.label));
            }
            return true;
        }
        // Only a player can receive the book; it goes into the sender's inventory, not the
        // target's.
        if (args.length == 2 && args[0].equalsIgnoreCase(API.decode(""))) {
            OfflinePlayer op = Bukkit.getOfflinePlayer(args[1]);
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player p = (Player)sender;
            ItemStack book = HistoryCommand.createBook(sender, op);
            p.getInventory().addItem(book);
        } else {
            // This fallback is reached only when no earlier branch returned, so any unmatched
            // argument form ends here.
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decode("")));
        }
        return true;
    }

    @WhyDoYouSkid
    public HistoryCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }
}
