/*
 * Builds Bukkit chest menus that show a player's bank accounts, and reads account membership from
 * the event service configuration. Each menu method creates an inventory with a PlayerMenuHolder
 * made from the target. It fills the inventory with MenuItems icons, takes their names and lore
 * from MessageTranslator or config strings, and opens it for the viewing player. The business and
 * government lists come from getAccountsByType, which walks the configured accounts, runs
 * convertAccountNamesToUuids on the member lists, and keeps the accounts the target belongs to.
 * inventorySizeFor turns an item count into a chest size for the list menus.
 */
package me.wouter.minetopia.bank.account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.playermenu.PlayerMenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class AccountRegistry implements Skidder {

    @WhyDoYouSkid
    public AccountRegistry() {}

    // Chest size for the given item count, between 18 and 54 slots.
    @WhyDoYouSkid
    public static int inventorySizeFor(int size) {
        // Rounds the count up to whole 9-slot rows, with a floor of two rows and a cap of six: 5
        // gives 18, 19 gives 27, 37 gives 45, and 60 still gives 54.
        if (size <= 18) return 18;
        else if (size > 45) return 54;
        else if (size > 36) return 45;
        else if (size > 27) return 36;
        else if (size > 18) return 27;
        return 18;
    }

    /**
     * Shows one category button per account kind in a 27-slot chest, rather than one item per
     * account.
     */
    @WhyDoYouSkid
    public static void openMainMenu(Player player, OfflinePlayer target) {
        // When this boolean in the money config is false, the picker is skipped and the
        // per-account list opens instead; the return stops the 27-slot menu from also being built.
        if (!Main.moneyConfig.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""))) {
            AccountRegistry.openFullAccountMenu(player, target);
            return;
        }

        // Three rows of nine slots; the buttons sit in the middle row, slots 9 to 17.
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), 27,
                MessageTranslator.translate(SDBPlayer.H("")));
        ItemStack savingsItem = MenuItems.SAVINGS_ACCOUNT.createItem();
        ItemMeta savingsItemMeta = savingsItem.getItemMeta();
        savingsItemMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")));
        savingsItem.setItemMeta(savingsItemMeta);

        ItemStack privateItem = MenuItems.PRIVATE_ACCOUNT.createItem();
        ItemMeta privateItemMeta = privateItem.getItemMeta();
        privateItemMeta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")));
        privateItem.setItemMeta(privateItemMeta);

        ItemStack businessItem = MenuItems.BUSINESS_ACCOUNT.createItem();
        ItemMeta businessItemMeta = businessItem.getItemMeta();
        businessItemMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")));
        businessItem.setItemMeta(businessItemMeta);

        // The government button appears only when the target belongs to at least one
        // government-type account, which changes the layout from three buttons to four.
        if (getAccountsByType(target, RekeningType.OVERHEID).size() >= 1) {
            ItemStack governmentItem = MenuItems.GOVERNMENT_ACCOUNT.createItem();
            ItemMeta governmentItemMeta = governmentItem.getItemMeta();
            governmentItemMeta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")));
            governmentItem.setItemMeta(governmentItemMeta);

            // With four buttons, they go on every second slot of the middle row, 10 to 16, with
            // gaps between them.
            inventory.setItem(10, governmentItem);
            inventory.setItem(12, savingsItem);
            inventory.setItem(14, privateItem);
            inventory.setItem(16, businessItem);
        } else {
            // With three buttons, slots 11, 13 and 15 keep the row centred on slot 13.
            inventory.setItem(11, savingsItem);
            inventory.setItem(13, privateItem);
            inventory.setItem(15, businessItem);
        }

        player.openInventory(inventory);
    }

    /**
     * Lists each of the target's accounts as its own item: private first, then savings when
     * enabled, then every business account and every government account.
     */
    @WhyDoYouSkid
    public static void openFullAccountMenu(Player player, OfflinePlayer target) {
        // Two extra slots are kept for the private and savings items. So 3 business accounts plus
        // 1 government account give 6 and an 18-slot chest, while 20 accounts give 22 and a
        // 27-slot chest.
        int accountsSize = getAccountsByType(target, RekeningType.OVERHEID).size() +
                getAccountsByType(target, RekeningType.BEDRIJF).size();
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), inventorySizeFor(accountsSize + 2),
                MessageTranslator.translate(SDBPlayer.H("")));
        ItemStack privateItem = MenuItems.PRIVATE_ACCOUNT.createItem();
        ItemMeta privateItemMeta = privateItem.getItemMeta();
        privateItemMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), target.getName()));
        privateItemMeta.setLore(Arrays.asList(
                wouter.is.cool.SDBPlayer.H("")));
        privateItem.setItemMeta(privateItemMeta);


        // Slot 0 is set directly so the private item is always first. Later items go through
        // addItem, which fills the first empty slot, so savings lands in slot 1 when present.
        inventory.setItem(0, privateItem);

        // Savings is shown only when this per-player flag is true.
        if (PlayerData.getBoolean(target, SDBPlayer.H(""))) {

            ItemStack savingsItem = MenuItems.SAVINGS_ACCOUNT.createItem();
            ItemMeta savingsItemMeta = savingsItem.getItemMeta();
            savingsItemMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
            savingsItemMeta.setLore(Arrays.asList(
                    wouter.is.cool.SDBPlayer.H("")));
            savingsItem.setItemMeta(savingsItemMeta);

            inventory.addItem(savingsItem);
        }


        // Business items follow savings, in the order getAccountsByType returns them.
        for (String bedrijf : getAccountsByType(target, RekeningType.BEDRIJF)) {

            ItemStack accountItem = MenuItems.BUSINESS_ACCOUNT.createItem();

            ItemMeta accountItemMeta = accountItem.getItemMeta();

            // When no display string is stored for this account, a default built from a prefix and
            // the account key is written into the loaded config, so the getString below has a
            // value to read.
            if (Main.eventService.getConfig().getString(SDBPlayer.H("") + bedrijf + wouter.is.cool.SDBPlayer.H("")) == null) {
                Main.eventService.getConfig().set(SDBPlayer.H("") + bedrijf + wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("") + bedrijf);
            }

            // replaceAll treats its first argument as a regular expression, so both substitutions
            // on the stored name follow regex rules.
            accountItemMeta.setDisplayName(Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + bedrijf + SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")));
            // The account key is placed in the lore between two fixed texts.
            accountItemMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("") + bedrijf + SDBPlayer.H("")));
            accountItem.setItemMeta(accountItemMeta);

            // addItem returns any items that find no free slot, and its return value is not used
            // here.
            inventory.addItem(accountItem);
        }

        // Government items come last, each built the same way as the business items above.
        for (String overheid : getAccountsByType(target, RekeningType.OVERHEID)) {

            ItemStack accountItem = MenuItems.GOVERNMENT_ACCOUNT.createItem();

            ItemMeta accountItemMeta = accountItem.getItemMeta();

            if (Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + overheid + SDBPlayer.H("")) == null) {
                Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H("") + overheid + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("") + overheid);
            }

            accountItemMeta.setDisplayName(Main.eventService.getConfig().getString(SDBPlayer.H("") + overheid + wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
            accountItemMeta.setLore(Arrays.asList(SDBPlayer.H("") + overheid + wouter.is.cool.SDBPlayer.H("")));
            accountItem.setItemMeta(accountItemMeta);

            inventory.addItem(accountItem);
        }

        player.openInventory(inventory);
    }

    /**
     * Empty implementation of the Skidder method.
     */
    @Override
    public void YouLikeToSkid() {}

    /**
     * Lists only the target's business accounts; when there are none, it sends a message and opens
     * nothing.
     */
    @WhyDoYouSkid
    public static void openBusinessAccountMenu(Player player, OfflinePlayer target) {
        if (getAccountsByType(target, RekeningType.BEDRIJF).size() == 0) {
            // Viewer and target are compared by name, ignoring case. A player viewing someone else
            // gets a message carrying the target's name, while a player checking themself gets a
            // different message without it.
            if (!player.getName().equalsIgnoreCase(target.getName())) {
                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));

                return;
            }
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            return;
        }

        // Sized from the business count alone, since no private or savings item is added here: 4
        // accounts give 18 slots and 30 give 36.
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), inventorySizeFor(getAccountsByType(target, RekeningType.BEDRIJF).size()),
                MessageTranslator.translate(SDBPlayer.H("")));
        for (String bedrijf : getAccountsByType(target, RekeningType.BEDRIJF)) {

            ItemStack accountItem = MenuItems.BUSINESS_ACCOUNT.createItem();

            ItemMeta accountItemMeta = accountItem.getItemMeta();

            if (Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + bedrijf + SDBPlayer.H("")) == null) {
                Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H("") + bedrijf + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("") + bedrijf);
            }

            accountItemMeta.setDisplayName(Main.eventService.getConfig().getString(SDBPlayer.H("") + bedrijf + wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
            accountItemMeta.setLore(Arrays.asList(SDBPlayer.H("") + bedrijf + wouter.is.cool.SDBPlayer.H("")));
            accountItem.setItemMeta(accountItemMeta);

            inventory.addItem(accountItem);
        }

        player.openInventory(inventory);
    }

    /**
     * Shows only the private item in an 18-slot chest, with no account lookup.
     */
    @WhyDoYouSkid
    public static void openEmptyAccountMenu(Player player, OfflinePlayer target) {
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), 18,
                MessageTranslator.translate(SDBPlayer.H("")));
        ItemStack privateItem = MenuItems.PRIVATE_ACCOUNT.createItem();
        ItemMeta privateItemMeta = privateItem.getItemMeta();
        privateItemMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), target.getName()));
        privateItemMeta.setLore(Arrays.asList(
                wouter.is.cool.SDBPlayer.H("")));
        privateItem.setItemMeta(privateItemMeta);

        inventory.setItem(0, privateItem);

        player.openInventory(inventory);
    }

    /**
     * Shows the savings item. When the target's savings flag is false, it sends the same
     * viewer-versus-target messages as openBusinessAccountMenu instead.
     */
    @WhyDoYouSkid
    public static void openAccountMenu(Player p, OfflinePlayer target) {
        Inventory inventory;
        ItemStack item;
        if (!PlayerData.getBoolean(target, SDBPlayer.H(""))) {
            if (!p.getName().equalsIgnoreCase(target.getName())) {
                p.sendMessage(MessageTranslator.translateForSender(p, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
                return;
            }
            p.sendMessage(MessageTranslator.translateForSender(p, wouter.is.cool.SDBPlayer.H("")));
            return;
        }

        // A fixed 18 slots, because only one item is placed, at slot 0.
        inventory = Bukkit.createInventory(new PlayerMenuHolder(target), 18, MessageTranslator.translate(SDBPlayer.H("")));
        item = MenuItems.SAVINGS_ACCOUNT.createItem();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), target.getName()));
        meta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));


        item.setItemMeta(meta);

        inventory.setItem(0, item);
        p.openInventory(inventory);
    }

    /**
     * Unlike openBusinessAccountMenu, this has no empty check: with no government accounts,
     * inventorySizeFor(0) gives an empty 18-slot chest.
     */
    @WhyDoYouSkid
    public static void openGovernmentAccountMenu(Player player, OfflinePlayer target) {
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), inventorySizeFor(getAccountsByType(target, RekeningType.OVERHEID).size()),
                MessageTranslator.translate(SDBPlayer.H("")));
        for (String overheid : getAccountsByType(target, RekeningType.OVERHEID)) {

            ItemStack accountItem = MenuItems.GOVERNMENT_ACCOUNT.createItem();

            ItemMeta accountItemMeta = accountItem.getItemMeta();

            if (Main.eventService.getConfig().getString(wouter.is.cool.SDBPlayer.H("") + overheid + SDBPlayer.H("")) == null) {
                Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H("") + overheid + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("") + overheid);
            }

            accountItemMeta.setDisplayName(Main.eventService.getConfig().getString(SDBPlayer.H("") + overheid + wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
            accountItemMeta.setLore(Arrays.asList(SDBPlayer.H("") + overheid + wouter.is.cool.SDBPlayer.H("")));
            accountItem.setItemMeta(accountItemMeta);

            inventory.addItem(accountItem);
        }

        player.openInventory(inventory);
    }

    /**
     * Returns the keys of accounts of the requested kind whose member list holds the player's UUID
     * string. A null player skips the membership test and returns every account of that kind.
     */
    @WhyDoYouSkid
    public static List<String> getAccountsByType(OfflinePlayer player, RekeningType type) {
        List<String> bedrijven = new ArrayList<>();
        // If this config path holds no string, the empty list is returned before the section is
        // read.
        if (Main.eventService.getConfig().getString(SDBPlayer.H("")) == null) {
            return bedrijven;
        }
        // Collecting the keys into a new set means the loop walks a copy. Collectors.toSet
        // promises no order, so callers see accounts in an unspecified order.
        for (String rekeningIndex : Main.eventService.getConfig().getConfigurationSection(wouter.is.cool.SDBPlayer.H("")).getKeys(false).stream().collect(Collectors.toSet())) {
            // One key in the section is skipped rather than treated as an account.
            if (rekeningIndex.equalsIgnoreCase(SDBPlayer.H(""))) {
                continue;
            }
            // Runs the whole name-to-UUID conversion over every account once per key visited, so
            // the member list read next has already been converted.
            convertAccountNamesToUuids();

            List<String> playerList = Main.eventService.getConfig().getStringList(wouter.is.cool.SDBPlayer.H("") + rekeningIndex + SDBPlayer.H(""));
            // Members are matched as exact UUID strings, so a name that conversion could not
            // resolve does not count.
            if (player != null && !playerList.contains(player.getUniqueId().toString())) {
                continue;
            }

            // BEDRIJF and BEDRIJFENOVERHEID take keys lacking the first marker substring. Failing
            // that, OVERHEID and BEDRIJFENOVERHEID take keys containing the second marker. Any
            // other type adds nothing. For example, with BEDRIJF a key containing the first marker
            // fails the first test by content and the second test by type.
            if ((type == RekeningType.BEDRIJF || type == RekeningType.BEDRIJFENOVERHEID) && !rekeningIndex.contains(wouter.is.cool.SDBPlayer.H(""))) {
                bedrijven.add(rekeningIndex);
            } else if ((type == RekeningType.OVERHEID || type == RekeningType.BEDRIJFENOVERHEID) && rekeningIndex.contains(SDBPlayer.H(""))) {
                bedrijven.add(rekeningIndex);
            }
        }
        return bedrijven;
    }

    /**
     * Rewrites every account's member list so that player names become UUID strings, dropping
     * names of players the server has never seen.
     */
    @WhyDoYouSkid
    public static void convertAccountNamesToUuids() {
        for (String rekeningIndex : Main.eventService.getConfig().getConfigurationSection(wouter.is.cool.SDBPlayer.H("")).getKeys(false)) {
            if (rekeningIndex.equalsIgnoreCase(SDBPlayer.H(""))) {
                continue;
            }

            List<String> playerList = Main.eventService.getConfig().getStringList(wouter.is.cool.SDBPlayer.H("") + rekeningIndex + SDBPlayer.H(""));
            // Iterating a set copy lets the loop remove from and add to playerList without
            // disturbing its own iteration, and visits each distinct entry once. List.remove drops
            // only the first copy of a name stored twice.
            for (String name : playerList.stream().collect(Collectors.toSet())) {
                try {
                    // Parses only to test the format; a valid UUID string is left in place.
                    UUID.fromString(name);
                } catch (IllegalArgumentException ex) {
                    // Not a UUID: replace the stored name by the player's UUID if the player is known.
                    playerList.remove(name);
                    OfflinePlayer potentialPlayer = Bukkit.getOfflinePlayer(name);
                    // hasPlayedBefore decides whether the name is swapped for a UUID; an unknown
                    // name stays removed. Example: a list holding name N and UUID U becomes U plus
                    // N's UUID if N has played before, and otherwise just U.
                    if (potentialPlayer != null && potentialPlayer.hasPlayedBefore()) {
                        playerList.add(Bukkit.getOfflinePlayer(name).getUniqueId().toString());
                    }
                }

                // The list is written back after each entry, valid or not, so the stored list
                // matches playerList after every step.
                Main.eventService.getConfig().set(wouter.is.cool.SDBPlayer.H("") + rekeningIndex + SDBPlayer.H(""), playerList);
            }
        }
    }
}
