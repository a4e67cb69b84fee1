/*
 * Handles a player command that gives out a menu item or opens chest-style menus about a player's
 * profile and statistics. onCommand turns away non-players and players outside the worlds listed
 * in Main.worldConfig, then branches on the argument count: give the item, open the menu for the
 * sender, or open it for a named offline player who has joined before. openPlayerMenu and
 * openStatsMenu each build a 27-slot inventory held by a PlayerMenuHolder for the target. Item
 * names and lore come from MessageTranslator, and lore is split into lines by colorLines.
 */
package me.wouter.minetopia.playermenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.items.MenuItem;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PlayerMenuCommand implements CommandExecutor, Skidder {
    @WhyDoYouSkid
    public static HashMap<Player, Player> menuViewers = new HashMap<>();
    @WhyDoYouSkid
    public static HashMap<Player, Player> menuTargets = new HashMap<>();
    @WhyDoYouSkid
    public PlayerMenuCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get a translated message. Returning true keeps
        // Bukkit from printing the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
            return true;
        } else {
            // If the command name does not match, nothing happens and control falls through to the
            // final return true.
            if (command.getName().equalsIgnoreCase(API.H(""))) {
                Player player = (Player)sender;
                // The player's current world name must appear in Main.worldConfig.getWorlds().
                // Otherwise the command stops here with a red message.
                if (!Main.worldConfig.getWorlds().contains(player.getWorld().getName())) {
                    player.sendMessage(ChatColor.RED + API.H(""));
                    return true;
                } else {
                    // Zero arguments only sends a message. One argument picks between giving the
                    // item and opening the sender's own menu. Two arguments open another player's
                    // menu. Any other count does nothing silently.
                    if (args.length == 0) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                    } else if (args.length == 1) {
                        ItemStack item;
                        if (args[0].equalsIgnoreCase(API.H(""))) {
                            item = MenuItem.MENU_ITEM.create();
                            // getItemMeta hands back a copy, so the name and lore only take effect
                            // once setItemMeta writes the meta back onto the stack.
                            ItemMeta meta = item.getItemMeta();
                            meta.setDisplayName(MessageTranslator.translate(API.H("")));
                            meta.setLore(colorLines(MessageTranslator.translate(API.H(""))));
                            item.setItemMeta(meta);
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                            player.getInventory().addItem(new ItemStack[]{item});
                        } else if (args[0].equalsIgnoreCase(API.H(""))) {
                            // Passing the player as both viewer and target gives the self-view
                            // layout in openPlayerMenu.
                            openPlayerMenu(player, player);
                        }
                    } else if (args.length == 2 && args[0].equalsIgnoreCase(API.H(""))) {
                        // The lookup is by name. A name that has never joined fails
                        // hasPlayedBefore, gets a message, and no menu opens.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
                        if (!target.hasPlayedBefore()) {
                            player.sendMessage(MessageTranslator.translateForSender(player, API.H("")));
                            return true;
                        }

                        openPlayerMenu(player, target);
                    }
                }
            }

            // Every path that reaches here reports success, so Bukkit never shows usage text for
            // this command.
            return true;
        }
    }

    @WhyDoYouSkid
    public static void openPlayerMenu(Player p, OfflinePlayer target) {
        // 27 slots make three rows of nine. The title is a translated template with the target's
        // name put in through replaceAll.
        Inventory inv = Bukkit.createInventory(new PlayerMenuHolder(target), 27, API.H("") + MessageTranslator.translate(API.H("")).replaceAll(API.H(""), target.getName()));
        ItemStack head = MenuItem.PLAYER_HEAD.create();
        // SkullOwnerSetter returns the skull meta already tied to the target. The display name and
        // lore are then set on that meta before it is stored back on the head.
        SkullMeta metaHead = SkullOwnerSetter.getInstance().setOwner(head, target);
        metaHead.setDisplayName(MessageTranslator.translate(API.H("")));
        metaHead.setLore(colorLines(MessageTranslator.translate(API.H(""))));
        head.setItemMeta(metaHead);
        ItemStack stats = MenuItem.STATS.create();
        ItemMeta stats_meta = stats.getItemMeta();
        stats_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        stats_meta.setLore(colorLines(MessageTranslator.translate(API.H(""))));
        stats.setItemMeta(stats_meta);
        ItemStack close = MenuItem.MENU_CLOSE.create();
        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        close_meta.setLore(colorLines(MessageTranslator.translate(API.H(""))));
        close.setItemMeta(close_meta);
        // Slots 10, 13 and 16 sit in the middle row at columns 1, 4 and 7, since 10 / 9 = 1 and 10
        // % 9 = 1.
        inv.setItem(10, head);
        // Viewer and target are compared by name. When a player views their own menu, slot 13
        // stays empty and only the head and stats items appear.
        if (!target.getName().equals(p.getName())) {
            inv.setItem(13, close);
        }

        inv.setItem(16, stats);
        // The message for another player's menu carries the target's name. The self-view message
        // has no substitution.
        if (!p.getName().equals(target.getName())) {
            p.sendMessage(MessageTranslator.translateForSender(p, API.H("")).replaceAll(API.H(""), target.getName()));
        } else {
            p.sendMessage(MessageTranslator.translateForSender(p, API.H("")));
        }

        p.openInventory(inv);
    }

    @WhyDoYouSkid
    public static void openStatsMenu(Player p, OfflinePlayer target) {
        // The four values come from PlayerData.getStat under separate keys. They are only used as
        // text in the head's lore below.
        int level = PlayerData.getStat(target, API.H(""));
        int deaths = PlayerData.getStat(target, API.H(""));
        int kills = PlayerData.getStat(target, API.H(""));
        int timeplayed = PlayerData.getStat(target, API.H(""));
        Inventory inv = Bukkit.createInventory(new PlayerMenuHolder(target), 27, API.H("") + MessageTranslator.translate(API.H("")).replaceAll(API.H(""), target.getName()));
        ItemStack head = MenuItem.PLAYER_HEAD.create();
        SkullMeta metaHead = SkullOwnerSetter.getInstance().setOwner(head, target);
        metaHead.setDisplayName(MessageTranslator.translate(API.H("")));

        // One template gets eight replaceAll passes in turn: UUID, prefix, name, rank, then the
        // four stats turned to text with + "". Each pass works on the output of the one before.
        metaHead.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), target.getUniqueId().toString()).replaceAll(API.H(""), PlayerUtils.getPrefix(target)).replaceAll(API.H(""), target.getName()).replaceAll(API.H(""), PlayerUtils.getRank(target)).replaceAll(API.H(""), timeplayed + "").replaceAll(API.H(""), kills + "").replaceAll(API.H(""), deaths + "").replaceAll(API.H(""), level + "")));
        head.setItemMeta(metaHead);
        // The letter item is built from the prefix's first character. An empty prefix makes
        // charAt(0) throw StringIndexOutOfBoundsException, so getPrefix must return at least one
        // character.
        ItemStack firstletter = MessageUtils.createLetterItem(PlayerUtils.getPrefix(target).charAt(0) + "");
        ItemMeta meta = firstletter.getItemMeta();
        meta.setDisplayName(MessageTranslator.translate(API.H("")));
        meta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), MessageUtils.formatLetter(PlayerUtils.getPrefix(target))).replaceAll(API.H(""), PlayerUtils.getPrefix(target))));
        firstletter.setItemMeta(meta);
        ItemStack id = MenuItem.ID.create();
        ItemMeta id_meta = id.getItemMeta();
        id_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        id_meta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), PlayerUtils.getId(target) + "")));
        id.setItemMeta(id_meta);
        ItemStack balance = MenuItem.BALANCE.create();
        ItemMeta balance_meta = balance.getItemMeta();
        balance_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        // A null config string still concatenates, and appears in the lore as the text "null".
        balance_meta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), PlayerUtils.getBalance(target) + "").replaceAll(API.H(""), Main.plugin.getConfig().getString(API.H("")) + "")));
        balance.setItemMeta(balance_meta);
        ItemStack left = MenuItem.LEFT.create();
        ItemMeta left_meta = left.getItemMeta();
        left_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        left_meta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), target.getName())));
        left.setItemMeta(left_meta);
        // This balance comes from Main.economy rather than PlayerUtils.getBalance, which feeds the
        // slot-13 item. It is formatted with a DecimalFormat pattern and then given one replaceAll
        // pass before it fills the money item's lore.
        String balance_formatted = (new DecimalFormat(API.H(""))).format(Main.economy.getBalance(target)).replaceAll(API.H(""), API.H(""));
        ItemStack money = MenuItem.MONEY.create();
        ItemMeta money_meta = money.getItemMeta();
        money_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        money_meta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), balance_formatted)));
        money.setItemMeta(money_meta);
        ItemStack items = MenuItem.ITEMS.create();
        // The item count is used twice: as the stack size, so the slot shows it as a number, and
        // again as text in the lore.
        items.setAmount(PlayerUtils.getItemCount(target));
        ItemMeta itemsmeta = items.getItemMeta();
        itemsmeta.setDisplayName(MessageTranslator.translate(API.H("")));
        itemsmeta.setLore(colorLines(MessageTranslator.translate(API.H("")).replaceAll(API.H(""), PlayerUtils.getItemCount(target) + "")));
        items.setItemMeta(itemsmeta);
        ItemStack close = MenuItem.STATS_CLOSE.create();
        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName(MessageTranslator.translate(API.H("")));
        close.setItemMeta(close_meta);
        // Slots 10 to 15 fill the middle row from column 1, and slot 16 follows at column 7. The
        // close item at 22 is bottom-row centre, since 22 / 9 = 2 and 22 % 9 = 4.
        inv.setItem(10, head);
        inv.setItem(11, firstletter);
        inv.setItem(12, id);
        inv.setItem(13, balance);
        inv.setItem(14, money);
        inv.setItem(15, left);
        // The items slot is filled only when this config boolean is true. Otherwise slot 16 stays
        // empty.
        if (Main.plugin.getConfig().getBoolean(API.H(""))) {
            inv.setItem(16, items);
        }

        inv.setItem(22, close);
        // Unlike openPlayerMenu, the inventory opens before the message is sent.
        p.openInventory(inv);
        p.sendMessage(MessageTranslator.translateForSender(p, API.H("")).replaceAll(API.H(""), target.getName()));
    }

    // Splits text into lore lines and turns '&' colour codes into section signs
    @WhyDoYouSkid
    public static List<String> colorLines(String s) {
        List<String> colored = new ArrayList();
        String[] lines;
        // split takes a regular expression and drops trailing empty strings. A text with no match
        // gives a single line.
        int count = (lines = s.split(API.H(""))).length;

        for(int index = 0; index < count; ++index) {
            String line = lines[index];
            // Every '&' is swapped, whatever follows it. For example, "&aHi" becomes "§aHi", and a
            // lone "&" at the end becomes "§".
            colored.add(line.replace('&', '§'));
        }

        return colored;

    }

}
