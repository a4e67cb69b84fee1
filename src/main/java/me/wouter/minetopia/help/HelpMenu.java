/*
 * Builds chest-style menus from the commands in the plugin's descriptor,
 * `Main.plugin.getDescription().getCommands()`. `openHelpMenu` shows a fixed two-row menu of
 * category items. `openCommandListMenu` first gathers command names: either every command whose
 * map lacks a given key, or the matches from `findCommands`. It sizes an inventory with
 * `AccountRegistry.inventorySizeFor` and fills it with one entry per command, each built by
 * `addCommandEntry` and placed by `addEntry`, then puts the skull button in the last slot. The
 * static lists hold preset text lines shared by the whole plugin.
 */
package me.wouter.minetopia.help;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class HelpMenu implements Skidder
{
    /**
     * Only `defaultLines` is given its value in the declaration; every other list here is assigned
     * in the static block, which runs when the class is initialised. Each list is copied into an
     * `ArrayList`, so callers can add or remove lines, not just replace them.
     */
    @WhyDoYouSkid
    public static List<String> headerLines, footerLines, commandLines, bodyLines, titleLines, sectionLines, tipLines,
            defaultLines = new ArrayList<>(Arrays.asList(SDBPlayer.H(""), API.H(""),
            SDBPlayer.H("")));
    @WhyDoYouSkid
    public static List<String> summaryLines;


    /**
     * Fills the lists once, with these sizes: `commandLines` 8, `sectionLines` 4, `summaryLines`
     * 5, `footerLines` 18, `bodyLines` 7, `titleLines` 3, `headerLines` 4 and `tipLines` 1.
     */
    static
    {
        commandLines = new ArrayList<>(Arrays.asList(API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H(""),
                SDBPlayer.H(""), API.H(""),
                SDBPlayer.H("")));

        sectionLines = new ArrayList<>(Arrays.asList(API.H(""),
                SDBPlayer.H(""), API.H(""), SDBPlayer.H("")));

        summaryLines = new ArrayList<>(Arrays.asList(API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H("")));

        footerLines = new ArrayList<>(Arrays.asList(SDBPlayer.H(""), API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H(""),
                SDBPlayer.H(""), API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H(""),
                SDBPlayer.H(""), API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H("")));

        bodyLines = new ArrayList<>(Arrays.asList(SDBPlayer.H(""), API.H(""), SDBPlayer.H(""),
                API.H(""), SDBPlayer.H(""), API.H(""),
                SDBPlayer.H("")));

        titleLines = new ArrayList<>(Arrays.asList(API.H(""), SDBPlayer.H(""),
                API.H("")));

        headerLines = new ArrayList<>(Arrays.asList(SDBPlayer.H(""), API.H(""),
                SDBPlayer.H(""), API.H("")));

        tipLines = new ArrayList<>(Arrays.asList(SDBPlayer.H("")));
    }

    /**
     * Empty body that satisfies the `Skidder` interface without doing anything.
     */
    @Override
    public void YouLikeToSkid()
    {
    }

    /**
     * `command` must be a key of the descriptor's command map, since every lookup below calls
     * `get` on its entry without a null check. Lore is collected in a fixed order: description
     * pieces, then a two-line block, then an optional flag line.
     */
    @WhyDoYouSkid
    public static void addCommandEntry(Inventory inventory, String command)
    {
        List<String> lore = new ArrayList<>();

        // Only when this key is present is the value read, turned to text with `toString`, and
        // split into lore lines.
        if (Main.plugin.getDescription().getCommands().get(command).get(SDBPlayer.H("")) != null)
        {

            String description = Main.plugin.getDescription().getCommands().get(command).get(API.H("")).toString();

            // Both `replaceAll` and `split` treat their argument as a regular expression, so
            // special characters in those strings change the match. Each piece becomes its own
            // lore line with the same prefix.
            for (String part : description.replaceAll(SDBPlayer.H(""), API.H("")).split(SDBPlayer.H("")))
            {
                lore.add(API.H("") + part);
            }
        }

        // Appends two lines: a fixed one, and a prefix joined to another value from the same
        // command map.
        if (Main.plugin.getDescription().getCommands().get(command).get(SDBPlayer.H("")) != null)
        {

            lore.addAll(Arrays.asList(API.H(""), SDBPlayer.H("") + Main.plugin.getDescription().getCommands().get(command).get(API.H(""))));

        }

        // A plain substring test on the command name decides whether a single extra line is added
        // at the end.
        if (command.contains(SDBPlayer.H("")))
        {

            lore.add(API.H(""));

        }

        addEntry(inventory, command, lore);
    }

    /**
     * 18 slots are two rows of nine; the 11 items added below fit in the first row plus two slots
     * of the second.
     */
    @WhyDoYouSkid
    public static void openHelpMenu(Player player)
    {

        Inventory inventory = Bukkit.createInventory(null, 18, SDBPlayer.H(""));

        ItemStack botCommands = MenuItems.BOT_COMMANDS.create();
        // `getItemMeta` hands back a separate meta object, so each item's edits only take effect
        // once `setItemMeta` writes it back.
        ItemMeta botCommandsMeta = botCommands.getItemMeta();
        botCommandsMeta.setDisplayName(API.H(""));
        botCommandsMeta.setLore(Arrays.asList(SDBPlayer.H(""), API.H("")));
        botCommands.setItemMeta(botCommandsMeta);

        ItemStack moderationCommands = MenuItems.MODERATION_COMMANDS.create();
        ItemMeta moderationCommandsMeta = moderationCommands.getItemMeta();
        moderationCommandsMeta.setDisplayName(SDBPlayer.H(""));
        moderationCommandsMeta.setLore(Arrays.asList(API.H(""), SDBPlayer.H("")));

        moderationCommands.setItemMeta(moderationCommandsMeta);

        ItemStack rankCommands = MenuItems.RANK_COMMANDS.create();
        ItemMeta rankCommandsMeta = rankCommands.getItemMeta();
        rankCommandsMeta.setDisplayName(API.H(""));
        rankCommandsMeta.setLore(Arrays.asList(SDBPlayer.H(""), API.H("")));
        rankCommands.setItemMeta(rankCommandsMeta);

        ItemStack logCommands = MenuItems.LOG_COMMANDS.create();
        ItemMeta logCommandsMeta = logCommands.getItemMeta();
        logCommandsMeta.setDisplayName(SDBPlayer.H(""));
        logCommandsMeta.setLore(Arrays.asList(API.H(""), SDBPlayer.H("")));
        logCommands.setItemMeta(logCommandsMeta);

        ItemStack dnrCommands = MenuItems.DNR_COMMANDS.create();
        ItemMeta dnrCommandsMeta = dnrCommands.getItemMeta();
        dnrCommandsMeta.setDisplayName(API.H(""));
        dnrCommandsMeta.setLore(Arrays.asList(SDBPlayer.H(""), API.H("")));
        dnrCommands.setItemMeta(dnrCommandsMeta);

        ItemStack profileCommands = MenuItems.PROFILE_COMMANDS.create();
        ItemMeta profileCommandsMeta = profileCommands.getItemMeta();
        profileCommandsMeta.setDisplayName(SDBPlayer.H(""));
        profileCommandsMeta.setLore(Arrays.asList(API.H(""), SDBPlayer.H("")));
        profileCommands.setItemMeta(profileCommandsMeta);

        ItemStack buildModeCommands = MenuItems.BUILD_MODE_COMMANDS.create();
        ItemMeta buildModeCommandsMeta = buildModeCommands.getItemMeta();
        buildModeCommandsMeta.setDisplayName(API.H(""));
        buildModeCommandsMeta.setLore(Arrays.asList(SDBPlayer.H(""), API.H("")));
        buildModeCommands.setItemMeta(buildModeCommandsMeta);

        ItemStack donateCommands = MenuItems.DONATE_COMMANDS.create();
        ItemMeta donateCommandsMeta = donateCommands.getItemMeta();
        donateCommandsMeta.setDisplayName(SDBPlayer.H(""));
        donateCommandsMeta.setLore(Arrays.asList(API.H(""), SDBPlayer.H("")));
        donateCommands.setItemMeta(donateCommandsMeta);

        ItemStack questCommands = MenuItems.QUEST_COMMANDS.create();
        ItemMeta questCommandsMeta = questCommands.getItemMeta();
        questCommandsMeta.setDisplayName(API.H(""));
        questCommandsMeta.setLore(Arrays.asList(SDBPlayer.H(""), API.H("")));
        questCommands.setItemMeta(questCommandsMeta);

        ItemStack reportCommands = MenuItems.REPORT_COMMANDS.create();
        ItemMeta reportCommandsMeta = reportCommands.getItemMeta();
        reportCommandsMeta.setDisplayName(SDBPlayer.H(""));
        reportCommandsMeta.setLore(Arrays.asList(API.H(""), SDBPlayer.H("")));
        reportCommands.setItemMeta(reportCommandsMeta);

        // `addItem` fills the first free slot, so the order of these calls alone fixes the layout:
        // the bot item in slot 0, the report item in slot 1, the standalone button in slot 2, and
        // so on up to the quest item in slot 10.
        inventory.addItem(botCommands);
        inventory.addItem(reportCommands);
        inventory.addItem(MenuItems.STANDALONE_BUTTON.create());
        inventory.addItem(moderationCommands);
        inventory.addItem(rankCommands);
        inventory.addItem(logCommands);
        inventory.addItem(dnrCommands);
        inventory.addItem(profileCommands);
        inventory.addItem(buildModeCommands);
        inventory.addItem(donateCommands);
        inventory.addItem(questCommands);

        player.openInventory(inventory);
    }

    /**
     * The entry title is a fixed prefix plus `title`, with the lore used as given. If no slot is
     * free, `addItem` returns the item as leftover, which is ignored here, so it simply doesn't
     * appear.
     */
    @WhyDoYouSkid
    public static void addEntry(Inventory inventory, String title, List<String> lore)
    {
        ItemStack itemStack = MenuItems.COMMAND_ENTRY.create();
        ItemMeta entryMeta = itemStack.getItemMeta();
        entryMeta.setDisplayName(API.H("") + title);
        entryMeta.setLore(lore);
        itemStack.setItemMeta(entryMeta);
        inventory.addItem(itemStack);
    }

    @WhyDoYouSkid
    public static void openCommandListMenu(Player player, List<String> filters, String type)
    {
        List<String> commands = new ArrayList<>();


        // With no filters, a command is listed only when its map lacks this key; with filters, the
        // choice is by name match in `findCommands` instead, and the key plays no part.
        if (filters == null)
        {

            for (String command : Main.plugin.getDescription().getCommands().keySet())
            {
                if (Main.plugin.getDescription().getCommands().get(command).get(SDBPlayer.H("")) == null)
                {
                    commands.add(command);
                }
            }
        }
        else
        {
            commands = findCommands(filters);
        }

        // one extra slot for the skull button in the last position
        Inventory inventory = Bukkit.createInventory(null, AccountRegistry.inventorySizeFor(commands.size() + 1), API.H("") + type);


        // Entries go in one by one through `addItem`, so they take slots from 0 upward in the
        // list's order.
        for (String command : commands)
        {
            addCommandEntry(inventory, command);
        }

        // `setItem` writes straight into the last slot, replacing whatever is there. The extra
        // slot counted in the size keeps a command entry from being overwritten, provided the
        // returned size is at least the number requested.
        inventory.setItem(inventory.getSize() - 1, HelpMenu.createSkullButton());

        player.openInventory(inventory);
    }

    @WhyDoYouSkid
    public HelpMenu()
    {
    }

    /**
     * Each command name is tested against every filter by substring, so one command matching
     * several filters is added several times. Example: filters `["ban", "unban"]` with command
     * `"unban"` add it twice, and `distinct` leaves one copy in its first position. An empty
     * filter list yields an empty result.
     */
    @WhyDoYouSkid
    public static List<String> findCommands(List<String> filters)
    {
        List<String> commands = new ArrayList<>();

        for (String command : Main.plugin.getDescription().getCommands().keySet())
        {
            for (String filter : filters)
            {
                if (command.contains(filter))
                {
                    commands.add(command);
                }
            }
        }


        return commands.stream().distinct().collect(Collectors.toList());
    }

    @WhyDoYouSkid
    private static ItemStack createSkullButton()
    {
        // The owner comes from a name lookup through `Bukkit.getOfflinePlayer`. `SkullOwnerSetter`
        // returns the `SkullMeta` it set up, which then gets a display name passed through
        // `MessageTranslator.translate`. The meta must be written back with `setItemMeta` for the
        // change to show on the item.
        ItemStack skullButton = MenuItems.SKULL_BUTTON.create();

        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(API.H(""));

        SkullMeta skullCommandsMeta = SkullOwnerSetter.getInstance().setOwner(skullButton, offlinePlayer);
        skullCommandsMeta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")));
        skullButton.setItemMeta(skullCommandsMeta);
        return skullButton;
    }
}
