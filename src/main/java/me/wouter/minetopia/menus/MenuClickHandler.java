/*
 * Routes Bukkit inventory-click events for many plugin menus, with one static handler per menu.
 * Each handler first checks the inventory title against a translated message, and often the holder
 * type, then cancels the click so menu icons stay in place. Holders such as MenuHolder,
 * ArmorMenuHolder, ParticleMenuHolder, PlayerMenuHolder, SlotMenuHolder and ItemEdit.EditHolder
 * carry the state a menu was opened with, for example a step string, the item being edited or the
 * player being managed. Clicks are recognised by MenuItems matchers, slot numbers or display
 * names. Depending on the click, a handler opens another menu, writes config, changes a player's
 * inventory, or stores a per-player entry in a static map owned by another class, such as
 * VersionMenu.playerVersions, ItemEditor.pendingEdits or PlayerInfoCommand.entries.
 */
package me.wouter.minetopia.menus;

import java.util.AbstractMap;

import me.playerinfo.command.PlayerInfoCommand;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.gui.NavigationAction;
import me.wouter.minetopia.modules.heads.HeadMenu;
import me.wouter.minetopia.help.HelpMenu;
import me.wouter.minetopia.modules.menus.SalesMenu;
import me.wouter.minetopia.help.VersionMenu;
import me.wouter.minetopia.modules.menus.armor.ArmorMenuHolder;
import me.wouter.minetopia.shop.menus.CategoryItems;
import me.wouter.minetopia.shop.menus.ItemEditor;
import me.wouter.minetopia.menus2.ShopMenus;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.particle.ParticleMenuHolder;
import me.wouter.minetopia.utils.features.particles.ParticleMenus;
import me.wouter.minetopia.utils.features.particles.ParticleSettings;
import me.wouter.minetopia.playermenu.PlayerMenuHolder;
import me.wouter.minetopia.utils.playerreset.PlayerReset;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.NbtUtils;
import me.wouter.minetopia.utils.menu.ItemEdit;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.menu.SlotMenuHolder;
import me.wouter.minetopia.utils.player.PlayerUpdater;
import me.wouter.minetopia.utils.player.economy.PlayerBalance;
import me.wouter.minetopia.utils.player.economy.SalesRegistry;
import me.wouter.minetopia.scoreboard.ScoreboardLines;
import me.wouter.minetopia.utils.text.CreditSystem;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.ScoreboardLayouts;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.MinetopiaVersion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;
import wouter.is.cool.FeatureToggle;
import me.wouter.minetopia.utils.text.PlayerData;

/**
 * Holds no fields, so every handler below works only from the event, its holder and static state
 * in other classes; it implements Skidder through the empty YouLikeToSkid method.
 */
@WhyDoYouSkid
public class MenuClickHandler implements Skidder {

    @WhyDoYouSkid
    public MenuClickHandler() {}

    /**
     * Empty body required by the Skidder interface; none of the handlers here call it.
     */
    @Override
    public void YouLikeToSkid() {}

    /**
     * Handles the multi-step version setup menu. The holder's data string names the current step
     * and is tested in order against several fixed strings. Step strings built as a prefix, a
     * separator and a version name carry a MinetopiaVersion after the separator. Each step either
     * reopens the next VersionMenu screen or closes the inventory.
     */
    @WhyDoYouSkid
    public static void onVersionMenuClick(final InventoryClickEvent event) {
        // Both guards are needed: the holder check rejects a foreign inventory that happens to
        // share the title, and the title check rejects other MenuHolder menus.
        if (!(event.getInventory().getHolder() instanceof MenuHolder) || !event.getInventory().getTitle()
                .equalsIgnoreCase(MessageTranslator.translateForSender(event.getWhoClicked(), SDBPlayer.H(""))))
            return;
        final Player player = (Player) event.getWhoClicked();
        // The cast assumes this holder's data is a String; any other data type throws
        // ClassCastException here, before the click is cancelled.
        final String menu = (String) ((MenuHolder) event.getInventory().getHolder()).getData();
        // Cancelled before the null check, so even clicks on empty slots cannot move items into or
        // out of the menu.
        event.setCancelled(true);
        if (event.getCurrentItem() == null)
            return;
        // First step: the primary option leads to the MT3_0 screen and the secondary option to the
        // MT2_0 screen, while any other item does nothing.
        if (menu.equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
            if (MenuItems.PRIMARY_OPTION.matches(event.getCurrentItem())) {
                VersionMenu.openVersionMenu(player, MinetopiaVersion.MT3_0);
            } else if (MenuItems.SECONDARY_OPTION.matches(event.getCurrentItem())) {
                VersionMenu.openVersionMenu(player, MinetopiaVersion.MT2_0);
            }
            return;
        }
        // Later steps are prefix tests, so the first matching branch wins. A step string that also
        // starts with an earlier prefix would be caught by that earlier branch, so keep this order
        // when adding steps.
        if (menu.startsWith(SDBPlayer.H(""))) {
            // The version is the second part of the split: a data string made of the prefix, the
            // separator and MT2_0 yields MinetopiaVersion.MT2_0. If the separator is missing,
            // indexing [1] throws ArrayIndexOutOfBoundsException, and an unknown name makes
            // valueOf throw IllegalArgumentException.
            final MinetopiaVersion version = MinetopiaVersion.valueOf(menu.split(wouter.is.cool.SDBPlayer.H(""))[1]);
            // The primary option writes a descending series of amounts (500, 200, 100, 50, 20, 10,
            // 5, 1, 0.1) into the money config, each followed by a material name taken from a
            // MenuItems entry.
            if (MenuItems.PRIMARY_OPTION.matches(event.getCurrentItem())) {
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 500);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.SECONDARY_OPTION.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 200);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_TWO.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 100);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_THREE.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 50);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_FOUR.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 20);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.PRIMARY_OPTION.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 10);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_FIVE.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 5);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_SIX.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 1);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_SEVEN.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 0.1);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.LIST_ICON.getMaterial().toString());
                // A single save after all the sets persists the whole batch together.
                Main.moneyConfig.save();
            } else if (MenuItems.SECONDARY_OPTION.matches(event.getCurrentItem())) {
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 5000);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.SECONDARY_OPTION.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 2500);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_TWO.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 1000);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_THREE.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 500);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_FOUR.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 100);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_FIVE.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 50);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_SIX.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 10);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.MONEY_TIER_SEVEN.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), 1);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.LIST_ICON.getMaterial().toString());
                Main.moneyConfig.getConfig().set(SDBPlayer.H(""), -1);
                Main.moneyConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), MenuItems.SUMMARY_ICON.getMaterial().toString());
                Main.moneyConfig.save();
            }
            // Runs whatever was clicked, so a click on any other item simply redraws this step's
            // screen for the parsed version.
            VersionMenu.openVersionMenuPlain(player, version);
            return;
        }
        if (menu.startsWith(SDBPlayer.H(""))) {
            final MinetopiaVersion version = MinetopiaVersion.valueOf(menu.split(wouter.is.cool.SDBPlayer.H(""))[1]);
            if (MenuItems.PRIMARY_OPTION.matches(event.getCurrentItem())) {
                // FeatureToggle is reached through its singleton, and enable or disable is applied
                // before the next screen opens.
                FeatureToggle.getInstance().enable();
            } else if (MenuItems.SECONDARY_OPTION.matches(event.getCurrentItem())) {
                FeatureToggle.getInstance().disable();
            }
            // MT2_0 continues to the checked version screen and MT3_0 goes to
            // VersionMenu.openMenu; any other version returns without opening anything.
            if (version == MinetopiaVersion.MT2_0) {
                VersionMenu.openVersionMenuChecked(player, MinetopiaVersion.MT2_0);
                return;
            }
            if (version == MinetopiaVersion.MT3_0) {
                VersionMenu.openMenu(player);
            }
            return;
        }
        // Scoreboard layout step: the chosen layout is stored in the plugin config. The secondary
        // option also writes a value into the library config, and both options save before the
        // lines are read back.
        if (menu.equalsIgnoreCase(SDBPlayer.H(""))) {
            if (MenuItems.PRIMARY_OPTION.matches(event.getCurrentItem())) {
                Main.plugin.getConfig().set(wouter.is.cool.SDBPlayer.H(""), ScoreboardLayouts.PRIMARY_LAYOUT);
                Main.plugin.saveConfig();
            } else if (MenuItems.SECONDARY_OPTION.matches(event.getCurrentItem())) {
                Main.plugin.getConfig().set(SDBPlayer.H(""), ScoreboardLayouts.SECONDARY_LAYOUT);
                Main.libraryConfig.getConfig().set(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H(""));
                Main.libraryConfig.save();
                Main.plugin.saveConfig();
            }
            // Read back from the plugin config so the shared ScoreboardLines.lines matches the
            // layout just chosen. Clicking neither option still reloads the current lines and
            // refreshes every scoreboard.
            ScoreboardLines.lines = Main.plugin.getConfig().getStringList(wouter.is.cool.SDBPlayer.H(""));
            // Refresh every online player's scoreboard with the new layout
            for (Player online : Bukkit.getOnlinePlayers()) {
                API.updateScoreboard(online);
            }
            // Whichever option was clicked, this step continues to the MT3_0 checked screen.
            VersionMenu.openVersionMenuChecked(player, MinetopiaVersion.MT3_0);
            return;
        }
        // Final confirmation: the primary option sends a message chosen by version, closes the
        // menu and records the version for the player. The map entry is written even when the
        // version is neither MT2_0 nor MT3_0, in which case no message is sent.
        if (menu.startsWith(SDBPlayer.H(""))) {
            final MinetopiaVersion version = MinetopiaVersion.valueOf(menu.split(wouter.is.cool.SDBPlayer.H(""))[1]);
            if (MenuItems.PRIMARY_OPTION.matches(event.getCurrentItem())) {
                if (version == MinetopiaVersion.MT2_0) {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                    player.closeInventory();
                } else if (version == MinetopiaVersion.MT3_0) {
                    player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
                    player.closeInventory();
                }
                // Keyed by the player's UUID, so a later confirmation replaces that player's
                // previous choice.
                VersionMenu.playerVersions.put(player.getUniqueId(), version);
                return;
            }
            // The secondary option only sends a message and closes the menu; no version is stored
            // for it.
            if (MenuItems.SECONDARY_OPTION.matches(event.getCurrentItem())) {
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                player.closeInventory();
            }
        }
    }

    /**
     * Armor menu for the equipment and item held by ArmorMenuHolder. The take-off button returns
     * the worn pieces to the clicker. The put-on button, whose name contains the item's material,
     * equips holder.getItem() and removes it from the clicker's inventory.
     */
    @WhyDoYouSkid
    public static void onArmorMenuClick(final InventoryClickEvent event) {
        // The title is compared exactly and the holder type is checked second. A title match with
        // a different holder returns without cancelling, so clicks in that inventory behave
        // normally.
        if (event.getInventory().getTitle().equals(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")))) {
            if (event.getInventory().getHolder() instanceof ArmorMenuHolder) {
                event.setCancelled(true);
            } else {
                return;
            }
            // Buttons are told apart only by display name, so items without meta or a display name
            // are ignored (though the click stays cancelled).
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null ||
                    !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
                return;
            }
            String displayName = event.getCurrentItem().getItemMeta().getDisplayName();
            ArmorMenuHolder holder = (ArmorMenuHolder) event.getInventory().getHolder();
            Player player = (Player) event.getWhoClicked();
            // Take-off branch: the helmet is returned first. The chestplate is returned only when
            // it is set and matches WEARABLE_ITEM, and each returned slot is refilled with the
            // EMPTY_SLOT item before the menu closes.
            if (displayName.equalsIgnoreCase(MessageTranslator.translate(SDBPlayer.H("")))) {
                player.getInventory().addItem(holder.getEquipment().getHelmet());
                if (holder.getEquipment().getChestplate() != null && holder.getEquipment().getChestplate().getType() != null && MenuItems.WEARABLE_ITEM.matches(holder.getEquipment().getChestplate())) {
                    player.getInventory().addItem(holder.getEquipment().getChestplate());
                    holder.getEquipment().setChestplate(MenuItems.EMPTY_SLOT.toItem());
                }
                holder.getEquipment().setHelmet(MenuItems.EMPTY_SLOT.toItem());
                player.closeInventory();
            } else if (displayName.equalsIgnoreCase(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), holder.getItem().getType().toString()))) {
                // Whatever currently fills the target slot is given back before it is replaced:
                // the chestplate when the item matches WEARABLE_ITEM, otherwise the helmet.
                player.getInventory().addItem(MenuItems.WEARABLE_ITEM.matches(holder.getItem()) ? holder.getEquipment().getChestplate() : holder.getEquipment().getHelmet());
                if (MenuItems.WEARABLE_ITEM.matches(holder.getItem())) {
                    holder.getEquipment().setChestplate(holder.getItem());
                    // removeItem takes a matching stack out of the player's inventory, so the item
                    // is moved onto the equipment rather than duplicated.
                    player.getInventory().removeItem(holder.getItem());
                } else {
                    holder.getEquipment().setHelmet(holder.getItem());
                    player.getInventory().removeItem(holder.getItem());
                }
                player.closeInventory();
            }
        }
    }


    /**
     * Category shop menus. The overview screen, whose title is the translated prefix plus a
     * suffix, turns a clicked item into a nine-slot screen of numbered copies. Any other screen
     * whose title has the same prefix gives the clicked item to the player.
     */
    @WhyDoYouSkid
    public static void onCategoryMenuClick(final InventoryClickEvent event) {
        // Using startsWith lets this one handler cover every screen whose title begins with the
        // translated prefix.
        if (!(event.getInventory().getHolder() instanceof MenuHolder)
                || !event.getInventory().getTitle().startsWith(MessageTranslator.translateForSender(event.getWhoClicked(), SDBPlayer.H(""))))
            return;
        event.setCancelled(true);
        final MenuHolder holder = (MenuHolder) event.getInventory().getHolder();
        final Player player = (Player) event.getWhoClicked();
        if (event.getInventory().getTitle().equals(
                MessageTranslator.translateForSender(event.getWhoClicked(), wouter.is.cool.SDBPlayer.H("")) + SDBPlayer.H(""))) {
            // On the overview only materials whose name ends with a given suffix are accepted;
            // other items are ignored.
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null || !event.getCurrentItem().getType().toString().endsWith(wouter.is.cool.SDBPlayer.H("")))
                return;
            // The new inventory reuses the same holder, so its data (the category) carries over to
            // the detail screen, and clicks there reach this handler again through the else
            // branch.
            final Inventory inventory = Bukkit.createInventory(holder, 9,
                    MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            // count runs from 1 to 9, filling exactly the nine slots; each created item gets count
            // passed in and built into its text.
            for (int count = 1; count < 10; count++) {
                // Read on every pass. Categories other than the three checked below add nothing,
                // so for them the player sees an empty nine-slot screen.
                final CategoryItems.Category category = (CategoryItems.Category) holder.getData();
                if (category == CategoryItems.Category.EvviRia) {
                    inventory.addItem(CategoryItems.createItem(event.getCurrentItem().getType(), wouter.is.cool.SDBPlayer.H(""),
                            count, SDBPlayer.H("") + count + wouter.is.cool.SDBPlayer.H("")));
                } else if (category == CategoryItems.Category.GCKOliT) {
                    inventory.addItem(CategoryItems.createItem(event.getCurrentItem().getType(), SDBPlayer.H(""),
                            count, wouter.is.cool.SDBPlayer.H("") + count));
                } else if (category == CategoryItems.Category.C2Bly7d) {
                    inventory.addItem(CategoryItems.createItem(event.getCurrentItem().getType(), SDBPlayer.H(""),
                            count, wouter.is.cool.SDBPlayer.H("") + count));
                }
            }
            player.openInventory(inventory);
        } else {
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null
                    || !event.getCurrentItem().getType().toString().endsWith(SDBPlayer.H("")))
                return;
            // Raw slots at or past the top inventory's size belong to the player's own inventory;
            // with a 9-slot top inventory, raw slot 9 is the first of the player's slots. Those
            // clicks are ignored.
            if (event.getRawSlot() >= event.getView().getTopInventory().getSize())
                return;
            // The clicked stack is handed over as shown, and the confirmation message inserts the
            // category's enum name in lower case.
            player.getInventory().addItem(event.getCurrentItem());
            player.closeInventory();
            player.sendMessage(MessageTranslator
                    .translateForSender(player, wouter.is.cool.SDBPlayer.H(""))
                    .replaceAll(SDBPlayer.H(""), ((CategoryItems.Category) holder.getData()).toString().toLowerCase()));
        }
    }

    /**
     * Entry picker: a click on a named item is checked against the keys under the hook config
     * section for the holder's data. If the colour-stripped name is one of those keys, the section
     * name and entry are stored for the player, the menu closes and a prompt is sent.
     */
    @WhyDoYouSkid
    public static void onEntryMenuClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getTitle().equals(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H(""))))) return;
        // Nothing is cancelled until every guard passes, so unnamed items or a non-MenuHolder
        // inventory with this title behave as normal clicks.
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName() || !(event.getInventory().getHolder() instanceof MenuHolder)) {
            return;
        }
        event.setCancelled(true);
        String entry = event.getCurrentItem().getItemMeta().getDisplayName();
        MenuHolder holder = (MenuHolder) event.getInventory().getHolder();
        // Colour codes are stripped before the key lookup, so a coloured display name matches a
        // plain config key. The section for the holder's data must exist in the hook config,
        // because Bukkit returns null for a missing section.
        if (Main.hookManager.getConfig().getConfigurationSection(SDBPlayer.H("") + holder.getData().toString()).getKeys(false).contains(ChatColor.stripColor(entry))) {
            // One pending entry per player UUID; a later pick replaces the earlier one.
            PlayerInfoCommand.entries.put(event.getWhoClicked().getUniqueId(), new AbstractMap.SimpleEntry<>(holder.getData().toString(), ChatColor.stripColor(entry)));
            event.getWhoClicked().closeInventory();
            event.getWhoClicked().sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")));
        }
    }

    /**
     * Item editor: slot 0 of the edit inventory holds the item being edited. Slots 2 and 3 start a
     * name or lore edit, slot 4 toggles a flag on the item, and slot 8 gives four material
     * variants of it and clears the pending edit.
     */
    @WhyDoYouSkid
    public static void onItemEditMenuClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof ItemEdit.EditHolder) || !(event.getInventory().getTitle().equals(
                MessageTranslator.translate(SDBPlayer.H(""))))) return;
        event.setCancelled(true);
        // The raw slot and the local slot differ only for clicks in the player's own inventory, so
        // this check limits the handler to the editor's top slots.
        if (event.getRawSlot() != event.getSlot()) {
            return;
        }
        // A click passes only on the edit icon or on an item whose material name contains a given
        // text.
        if (event.getCurrentItem() == null || (!MenuItems.EDIT_ICON.matches(event.getCurrentItem()) && !event.getCurrentItem().getType().toString().contains(wouter.is.cool.SDBPlayer.H("")))) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        // Read from slot 0 at click time, so a flag toggled earlier and written back there is seen
        // by later clicks.
        ItemStack itemstack = event.getInventory().getItem(0);
        if (event.getSlot() == 2) {
            // Stored under the player's UUID with the edit mode and the item, replacing any
            // earlier pending edit; the menu then closes and a prompt is sent.
            ItemEditor.pendingEdits.put(player.getUniqueId(), new ItemEdit(ItemEditor.EditMode.NAME, itemstack));
            player.closeInventory();
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            return;
        }
        if (event.getSlot() == 3) {
            ItemEditor.pendingEdits.put(player.getUniqueId(), new ItemEdit(ItemEditor.EditMode.LORE, itemstack));
            player.closeInventory();
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            return;
        }
        if (event.getSlot() == 4) {
            // Main.setFlagged returns a stack that is written back into slot 0, so the toggle
            // shows in the editor and is read by the next click.
            if (Main.isFlagged(itemstack)) {
                event.getInventory().setItem(0, Main.setFlagged(itemstack, false));
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
            } else {
                event.getInventory().setItem(0, Main.setFlagged(itemstack, true));
                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            }
            return;
        }
        // The same stack is retyped to each variant material in turn and added after each change,
        // so each set-then-add pair must stay in this order; afterwards the local stack has the
        // fourth variant's material.
        if (event.getSlot() == 8) {
            itemstack.setType(MenuItems.FIRST_VARIANT.getMaterial());
            player.getInventory().addItem(itemstack);
            itemstack.setType(MenuItems.SECOND_VARIANT.getMaterial());
            player.getInventory().addItem(itemstack);
            itemstack.setType(MenuItems.THIRD_VARIANT.getMaterial());
            player.getInventory().addItem(itemstack);
            itemstack.setType(MenuItems.FOURTH_VARIANT.getMaterial());
            player.getInventory().addItem(itemstack);
            player.closeInventory();
            // Finishing here drops any pending name or lore edit for this player.
            ItemEditor.pendingEdits.remove(player.getUniqueId());
            return;
        }
    }

    /**
     * Main shop menu. Category icons open sub-menus by exact display name, and submenu icons open
     * them by a name prefix plus contained text. Other items in the top inventory are given to the
     * player, sometimes together with bundles of related items or converted copies.
     */
    @WhyDoYouSkid
    public static void onMainMenuClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getTitle().equals(MessageTranslator.translate(SDBPlayer.H(""))))) return;
        // Only items with a display name are handled, since every later check reads it.
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
            return;
        }
        event.setCancelled(true);
        // Category buttons must match both the material and the exact name; the first branch that
        // matches wins.
        if (MenuItems.CATEGORY_ICON.getMaterial() == event.getCurrentItem().getType() && event.getCurrentItem().getItemMeta().getDisplayName().equals(wouter.is.cool.SDBPlayer.H(""))) {
            ShopMenus.openDecorMenu((Player) event.getWhoClicked());
            return;
        }
        if (MenuItems.CATEGORY_ICON.getMaterial() == event.getCurrentItem().getType() && event.getCurrentItem().getItemMeta().getDisplayName().equals(SDBPlayer.H(""))) {
            ShopMenus.openToolMenu((Player) event.getWhoClicked());
            return;
        }
        if (MenuItems.CATEGORY_ICON.getMaterial() == event.getCurrentItem().getType() && event.getCurrentItem().getItemMeta().getDisplayName().equals(wouter.is.cool.SDBPlayer.H(""))) {
            ShopMenus.openBuildingMenu((Player) event.getWhoClicked());
            return;
        }
        if (MenuItems.SECONDARY_CATEGORY_ICON.getMaterial() == event.getCurrentItem().getType() && event.getCurrentItem().getItemMeta().getDisplayName().equals(SDBPlayer.H(""))) {
            ShopMenus.openPotionMenu((Player) event.getWhoClicked());
            return;
        }
        if (MenuItems.SECONDARY_CATEGORY_ICON.getMaterial() == event.getCurrentItem().getType() && event.getCurrentItem().getItemMeta().getDisplayName().equals(wouter.is.cool.SDBPlayer.H(""))) {
            ShopMenus.openFoodMenu((Player) event.getWhoClicked());
            return;
        }
        // Among submenu icons the contained-text tests run in order, and the weapon menu is the
        // fallback when no text matches.
        if (MenuItems.SUBMENU_ICON.matches(event.getCurrentItem()) && event.getCurrentItem().getItemMeta().getDisplayName().startsWith(SDBPlayer.H(""))) {
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
                ShopMenus.openColorMenu((Player) event.getWhoClicked());
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.openMiscMenu((Player) event.getWhoClicked());
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
                ShopMenus.openArmorMenu((Player) event.getWhoClicked());
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.openSpawnEggMenu((Player) event.getWhoClicked());
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
                ShopMenus.openSignMenu((Player) event.getWhoClicked());
            } else {
                ShopMenus.openWeaponMenu((Player) event.getWhoClicked());
            }
            return;
        }
        // From here on only clicks in the top inventory are handled, while the sub-menu buttons
        // above respond in either inventory.
        if (event.getRawSlot() != event.getSlot()) {
            return;
        }
        // Items whose material name contains a given text open the hotbar menu instead of being
        // given.
        if (event.getCurrentItem().getType().toString().contains(SDBPlayer.H(""))) {
            ShopMenus.openHotbarMenu((Player) event.getWhoClicked());
            return;
        }
        // This tests the whole ItemStack.toString(), which includes type, amount and meta, not
        // only the display name.
        if (event.getCurrentItem().toString().contains(wouter.is.cool.SDBPlayer.H(""))) {
            return;
        }
        // Materials whose name lacks a given text are handed out directly: a shift-click gives a
        // clone with amount 64, and a plain click gives the stack as shown.
        if (!event.getCurrentItem().getType().toString().contains(SDBPlayer.H(""))) {
            if (event.isShiftClick()) {
                ItemStack itemstack = event.getCurrentItem().clone();
                // Setting the amount on the clone leaves the displayed menu item's amount
                // unchanged, so a stack of 1 in the menu still gives 64.
                itemstack.setAmount(64);
                event.getWhoClicked().getInventory().addItem(itemstack);
            } else {
                event.getWhoClicked().getInventory().addItem(event.getCurrentItem());
            }
            return;
        }
        // Every remaining item is given first; the name checks below may then add extra items
        // through ShopMenus.createMenuItem.
        event.getWhoClicked().getInventory().addItem(event.getCurrentItem());
        // Bundle cases: a name containing one text adds the base, first part and footer items, and
        // the next case uses the second part instead of the first.
        if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
            PlayerInventory inventory = event.getWhoClicked().getInventory();
            ShopMenus.createMenuItem(inventory, MenuItems.BUNDLE_BASE.getMaterial(), SDBPlayer.H(""), null);
            ShopMenus.createMenuItem(inventory, MenuItems.BUNDLE_FIRST_PART.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
            ShopMenus.createMenuItem(inventory, MenuItems.FOOTER_ICON.getMaterial(), SDBPlayer.H(""), null);
            return;
        }
        if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
            PlayerInventory inventory = event.getWhoClicked().getInventory();
            ShopMenus.createMenuItem(inventory, MenuItems.BUNDLE_BASE.getMaterial(), SDBPlayer.H(""), null);
            ShopMenus.createMenuItem(inventory, MenuItems.BUNDLE_SECOND_PART.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
            ShopMenus.createMenuItem(inventory, MenuItems.FOOTER_ICON.getMaterial(), SDBPlayer.H(""), null);
            return;
        }
        // Here the extra items take the clicked item's own name with one text replaced by another,
        // so they are named after the original.
        if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
            PlayerInventory inventory = event.getWhoClicked().getInventory();
            String displayName = event.getCurrentItem().getItemMeta().getDisplayName();
            ShopMenus.createMenuItem(inventory, MenuItems.BUNDLE_SECOND_PART.getMaterial(), displayName.replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")), null);
            ShopMenus.createMenuItem(inventory, MenuItems.FOOTER_ICON.getMaterial(), displayName.replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")), null);
            return;
        }
        // Names containing either of these texts stop after the plain give above.
        if (event.getCurrentItem().getItemMeta().hasDisplayName() && (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H("")) || event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H("")))) {
            return;
        }
        // Each of four name texts adds the same base, third-variant and fourth-variant items; the
        // nested checks stop at the first text found.
        if (event.getCurrentItem().getItemMeta().hasDisplayName() &&
                (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))
                        || event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))
                        || event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))
                        || event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H("")))) {
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.BUNDLE_BASE.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.THIRD_VARIANT.getMaterial(), SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.FOURTH_VARIANT.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                return;
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.BUNDLE_BASE.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.THIRD_VARIANT.getMaterial(), SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.FOURTH_VARIANT.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                return;
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.BUNDLE_BASE.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.THIRD_VARIANT.getMaterial(), SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.FOURTH_VARIANT.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                return;
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H(""))) {
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.BUNDLE_BASE.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.THIRD_VARIANT.getMaterial(), SDBPlayer.H(""), null);
                ShopMenus.createMenuItem(event.getWhoClicked().getInventory(), MenuItems.FOURTH_VARIANT.getMaterial(), wouter.is.cool.SDBPlayer.H(""), null);
            }
            return;
        }
        // Remaining named items get converted copies. The material comes from MenuItems.fromName
        // on the type name with one text replaced, and the display name is rewritten the same way.
        if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && !event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H("")) && !event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H("")) && !event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H("")) && !event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
            // This extra copy is added only when the name lacks both texts, so such items produce
            // three converted copies instead of two.
            if (!event.getCurrentItem().getItemMeta().getDisplayName().contains(SDBPlayer.H("")) && !event.getCurrentItem().getItemMeta().getDisplayName().contains(wouter.is.cool.SDBPlayer.H(""))) {
                ItemStack itemstack = event.getCurrentItem().clone();
                itemstack.setType(MenuItems.fromName(event.getCurrentItem().getType().toString().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""))).getMaterial());
                ItemMeta itemmeta = itemstack.getItemMeta();
                itemmeta.setDisplayName(event.getCurrentItem().getItemMeta().getDisplayName().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
                itemstack.setItemMeta(itemmeta);
                event.getWhoClicked().getInventory().addItem(itemstack);
            }
            // Each further copy starts from a fresh clone of the clicked item, so one copy's type
            // and name changes never carry into the next.
            ItemStack itemstack = event.getCurrentItem().clone();
            itemstack.setType(MenuItems.fromName(event.getCurrentItem().getType().toString().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""))).getMaterial());
            ItemMeta itemmeta = itemstack.getItemMeta();
            itemmeta.setDisplayName(event.getCurrentItem().getItemMeta().getDisplayName().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
            itemstack.setItemMeta(itemmeta);
            event.getWhoClicked().getInventory().addItem(itemstack);
            itemstack = event.getCurrentItem().clone();
            itemstack.setType(MenuItems.fromName(event.getCurrentItem().getType().toString().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""))).getMaterial());
            itemmeta = itemstack.getItemMeta();
            itemmeta.setDisplayName(event.getCurrentItem().getItemMeta().getDisplayName().replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
            itemstack.setItemMeta(itemmeta);
            event.getWhoClicked().getInventory().addItem(itemstack);
        }
    }

    /**
     * Navigation menu: the close icon closes the menu, and the confirm icon runs a new
     * NavigationAction for the clicker and then closes. Other items are only cancelled.
     */
    @WhyDoYouSkid
    public static void onNavigationMenuClick(final InventoryClickEvent event) {
        // Matched by title alone, ignoring case, with no holder check.
        if (!(event.getInventory().getTitle().equalsIgnoreCase(MessageTranslator.translateForSender(event.getWhoClicked(), SDBPlayer.H("")))))
            return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
            return;
        final Player player = (Player) event.getWhoClicked();
        event.setCancelled(true);
        if (MenuItems.CLOSE_ICON.matches(event.getCurrentItem())) {
            player.closeInventory();
            return;
        }
        if (MenuItems.CONFIRM_ICON.matches(event.getCurrentItem())) {
            (new NavigationAction()).perform(player);
            player.closeInventory();
            return;
        }
    }

    /**
     * Two-step particle picker. In the first titled menu, a click on a listed material stores the
     * first particle on the holder's item and opens the follow-up menu. In the second, it stores
     * the second particle and opens the final menu.
     */
    @WhyDoYouSkid
    public static void onParticleMenuClick(final InventoryClickEvent event) {
        final ItemStack clicked = event.getCurrentItem();
        if (clicked == null) {
            return;
        }
        // The titles here are compared to raw strings rather than translated ones, and the click
        // is cancelled only when a listed particle item is hit, so other clicks in these menus are
        // not blocked.
        if (event.getInventory().getTitle().equals(SDBPlayer.H(""))) {
            if (ParticleMenus.getParticleItems().keySet().contains(clicked.getType())) {
                // The cast assumes any inventory with this title has a ParticleMenuHolder; another
                // holder type throws ClassCastException.
                ItemStack item = ((ParticleMenuHolder) event.getInventory().getHolder()).getItem();
                event.setCancelled(true);
                // The clicked material is the key into ParticleMenus.getParticleItems(), and its
                // mapped value is what gets stored on the item.
                ParticleSettings.setFirstParticle(ParticleMenus.getParticleItems().get(clicked.getType()), item);
                ParticleMenus.openFollowUpMenu((Player) event.getWhoClicked(), item);
                return;
            }
        } else if (event.getInventory().getTitle().equals(wouter.is.cool.SDBPlayer.H(""))) {
            if (ParticleMenus.getParticleItems().keySet().contains(clicked.getType())) {
                ItemStack item = ((ParticleMenuHolder) event.getInventory().getHolder()).getItem();
                event.setCancelled(true);
                ParticleSettings.setSecondParticle(ParticleMenus.getParticleItems().get(clicked.getType()), item);
                ParticleMenus.openFinalMenu((Player) event.getWhoClicked(), item);
                return;
            }
        }
    }


    /**
     * Player management menu for the OfflinePlayer held by PlayerMenuHolder. Each icon resets one
     * part of that player's data, or sets a flag, with a message naming the target. The target is
     * then refreshed through PlayerUpdater if online.
     */
    @WhyDoYouSkid
    public static void onPlayerActionClick(final InventoryClickEvent event) {
        // Every click in a menu with this title prefix is cancelled before the holder check, so
        // inventories with a different holder and the same prefix also lose their clicks.
        if (!(event.getInventory().getTitle().startsWith(SDBPlayer.H("")))) return;
        event.setCancelled(true);
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null || event.getInventory().getHolder() == null || (!(event.getInventory().getHolder() instanceof PlayerMenuHolder))) {
            return;
        }
        final Player player = (Player) event.getWhoClicked();
        final OfflinePlayer offlinePlayer = ((PlayerMenuHolder) event.getInventory().getHolder()).getOwner();
        // A new PlayerReset is created for each click and shared by whichever branch runs.
        final PlayerReset playerReset = new PlayerReset();
        if (MenuItems.PROFILE_ICON.matches(event.getCurrentItem())) {
            playerReset.resetProfile(offlinePlayer);
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
        } else if (MenuItems.TIP_ICON.matches(event.getCurrentItem())) {
            // This is the only reset that also receives the clicking player.
            playerReset.resetWithSender(player, offlinePlayer);
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
        } else if (MenuItems.LIST_ICON.matches(event.getCurrentItem())) {
            playerReset.resetListing(offlinePlayer);
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
        } else if (MenuItems.MONEY_TIER_TWO.matches(event.getCurrentItem())) {
            playerReset.resetMoney(offlinePlayer);
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
        } else if (MenuItems.STATS_ICON.matches(event.getCurrentItem())) {
            // For stats, level, prefix, colour and scoreboard the message is sent before the reset
            // runs; for profile, tip, list, money and flag it is sent after.
            player.sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
            playerReset.resetStats(offlinePlayer);
        } else if (MenuItems.FLAG_ICON.matches(event.getCurrentItem())) {
            PlayerData.getInstance().setFlag(offlinePlayer, true);
            player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
        } else if (MenuItems.ONLINE_ICON.matches(event.getCurrentItem())) {
            // The online reset needs a live Player, so the OfflinePlayer is cast only after
            // isOnline confirms it; a null owner gets the not-online message instead.
            if (offlinePlayer == null || !offlinePlayer.isOnline()) {
                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            } else {
                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), offlinePlayer.getName()));
                playerReset.resetOnline((Player) offlinePlayer);
            }
        } else if (MenuItems.LEVEL_ICON.matches(event.getCurrentItem())) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName()));
            playerReset.resetLevel(offlinePlayer);
        } else if (MenuItems.PREFIX_ICON.matches(event.getCurrentItem())) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName()));
            playerReset.resetPrefix(offlinePlayer);
        } else if (MenuItems.COLOR_ICON.matches(event.getCurrentItem())) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName()));
            playerReset.resetColor(offlinePlayer);
        } else if (MenuItems.MONEY_TIER_FOUR.matches(event.getCurrentItem())) {
            player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), offlinePlayer.getName()));
            playerReset.resetScoreboard(offlinePlayer);
            if (offlinePlayer.isOnline())
                API.updateScoreboard(player);
        }
        // Runs after every branch, including when the click matched no icon, so an online target
        // is always updated with false as the second argument.
        if (offlinePlayer.isOnline())
            PlayerUpdater.update((Player) offlinePlayer, false);
    }


    /**
     * Head shop: clicking a player head gives the clicker the head of that head's owner through
     * HeadMenu.giveHead. If HeadMenu reports a cooldown, the menu just closes.
     */
    @WhyDoYouSkid
    public static void onPlayerHeadClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getTitle().equalsIgnoreCase(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")))))
            return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
            return;
        if (MenuItems.PLAYER_HEAD.matches(event.getCurrentItem())) {
            event.setCancelled(true);
            Player player = (Player) event.getWhoClicked();
            if (HeadMenu.isOnCooldown(player)) {
                player.closeInventory();
                return;
            }
            // The cast holds because PLAYER_HEAD matched; heads without an owner name give
            // nothing, and the owner is looked up by name through Bukkit.getOfflinePlayer.
            SkullMeta meta = (SkullMeta) event.getCurrentItem().getItemMeta();
            if (meta.getOwner() == null)
                return;
            HeadMenu.giveHead(player, Bukkit.getOfflinePlayer(meta.getOwner()));
        }
    }

    /**
     * Help menus: every click in a screen with the title prefix is cancelled. On screens whose
     * title also contains a given text, each icon opens HelpMenu.openCommandListMenu with its own
     * list of lines and a label.
     */
    @WhyDoYouSkid
    public static void onSettingsMenuClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getTitle().startsWith(SDBPlayer.H(""))))
            return;
        event.setCancelled(true);
        if (event.getInventory().getTitle().contains(wouter.is.cool.SDBPlayer.H("")) && event.getCurrentItem() != null && event.getCurrentItem().getType() != null) {
            ItemStack item = event.getCurrentItem();
            Player player = (Player) event.getWhoClicked();
            if (MenuItems.SECTION_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.sectionLines, SDBPlayer.H(""));
            } else if (MenuItems.SUMMARY_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.summaryLines, wouter.is.cool.SDBPlayer.H(""));
            } else if (MenuItems.LIST_ICON.matches(item)) {
                // The list icon passes null as its lines, so openCommandListMenu has to accept
                // null for this icon to work.
                HelpMenu.openCommandListMenu(player, null, SDBPlayer.H(""));
            } else if (MenuItems.FOOTER_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.footerLines, wouter.is.cool.SDBPlayer.H(""));
            } else if (MenuItems.BODY_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.bodyLines, SDBPlayer.H(""));
            } else if (MenuItems.HEADER_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.headerLines, wouter.is.cool.SDBPlayer.H(""));
            } else if (MenuItems.TITLE_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.titleLines, SDBPlayer.H(""));
            } else if (MenuItems.TIP_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.tipLines, wouter.is.cool.SDBPlayer.H(""));
            } else if (MenuItems.COMMAND_ICON.matches(item)) {
                HelpMenu.openCommandListMenu(player, HelpMenu.commandLines, SDBPlayer.H(""));
            } else if (MenuItems.DEFAULT_ICON.matches(item)) {
                // The default icon also sends four chat lines, the last two with the player's
                // world name inserted between fixed texts.
                HelpMenu.openCommandListMenu(player, HelpMenu.defaultLines, wouter.is.cool.SDBPlayer.H(""));
                player.sendMessage(SDBPlayer.H(""));
                player.sendMessage(wouter.is.cool.SDBPlayer.H(""));
                player.sendMessage(SDBPlayer.H("") + player.getWorld().getName() + wouter.is.cool.SDBPlayer.H(""));
                player.sendMessage(SDBPlayer.H("") + player.getWorld().getName() + wouter.is.cool.SDBPlayer.H(""));
            }

        }
        // Checked after the icon chain on every prefixed screen, so a player head opens the main
        // help menu from any of them.
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
            return;
        Player player = (Player) event.getWhoClicked();
        if (MenuItems.PLAYER_HEAD.matches(event.getCurrentItem())) {
            HelpMenu.openHelpMenu(player);
        }
    }

    /**
     * Two shop screens. The single-purchase screen uses slot 11 to cancel with a message and slot
     * 15 to buy for 1.0. The sales screen lists sales, refreshes, or buys the amount stored in a
     * sale item's NBT.
     */
    @WhyDoYouSkid
    public static void onShopMenuClick(InventoryClickEvent event) {
        if (event.getInventory().getTitle().equals(MessageTranslator.translateForSender(event.getWhoClicked(), SDBPlayer.H("")))) {
            Player player = (Player) event.getWhoClicked();
            event.setCancelled(true);
            // Requiring getSlot() to equal getRawSlot() limits slots 11 and 15 to the top
            // inventory; a click in the player's inventory whose local slot is 11 has a different
            // raw slot and is ignored.
            if (event.getSlot() == 11 && event.getSlot() == event.getRawSlot()) {
                player.closeInventory();
                player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
            } else if (event.getSlot() == 15 && event.getSlot() == event.getRawSlot()) {
                // The balance must be at least 1.0 before the purchase limit is checked, and a
                // player at the limit keeps the money, so a balance of 5.0 stays 5.0.
                if (PlayerBalance.getBalance(player) >= 1.0D) {
                    if (PurchaseLimit.isReached(player)) {
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                        return;
                    }
                    // The withdrawal, the item and the scoreboard refresh happen in that order, so
                    // the scoreboard shows the balance after the 1.0 is taken, for example 5.0
                    // becomes 4.0.
                    PlayerBalance.withdraw(player, 1.0D);
                    player.getInventory().addItem(event.getCurrentItem());
                    API.updateScoreboard(player);
                    SalesMenu.handlePurchase(player);
                    player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H("")));
                } else {
                    player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                }
            }
        }
        // A separate if rather than an else; the sales screen title is compared ignoring case,
        // while the purchase screen's title is compared exactly.
        if (event.getInventory().getTitle().equalsIgnoreCase(MessageTranslator.translateForSender(event.getWhoClicked(), wouter.is.cool.SDBPlayer.H("")))) {
            event.setCancelled(true);
            if (event.getCurrentItem() != null) {
                if (MenuItems.LIST_ICON.matches(event.getCurrentItem())) {
                    // An empty registry sends one message and stops; otherwise each sale is sent
                    // as its own line.
                    if (SalesRegistry.getSales().size() == 0) {
                        event.getWhoClicked().sendMessage(MessageTranslator.translateForSender(event.getWhoClicked(), SDBPlayer.H("")));
                        return;
                    }

                    for (SalesRegistry.Sale sale : SalesRegistry.getSales()) {
                        // Each line fills the template with the sale's id, seller name and price;
                        // appending "" turns numbers into text, so id 7 becomes "7".
                        event.getWhoClicked().sendMessage(MessageTranslator.translateForSender(event.getWhoClicked(), wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), sale.getId() + "").replaceAll(wouter.is.cool.SDBPlayer.H(""), sale.getSeller().getName()).replaceAll(SDBPlayer.H(""), sale.getPrice() + ""));
                    }
                } else if (MenuItems.REFRESH_ICON.matches(event.getCurrentItem())) {
                    SalesMenu.open((Player) event.getWhoClicked());
                } else if (MenuItems.SALE_ITEM.matches(event.getCurrentItem())) {
                    // Sale items lacking the checked tag are ignored before any amount is read.
                    if (NbtUtils.getTag(event.getCurrentItem(), new Object[]{wouter.is.cool.SDBPlayer.H("")}) == null) {
                        return;
                    }

                    // The tag value is turned into text and parsed; non-numeric text makes
                    // Integer.valueOf throw NumberFormatException.
                    int amount = Integer.valueOf(NbtUtils.getTag(event.getCurrentItem(), new Object[]{SDBPlayer.H("")}).toString());
                    // checkLimit receives 60, the amount and the buyer, and a false result stops
                    // before anything is bought.
                    if (!SalesRegistry.checkLimit(60, amount, (Player) event.getWhoClicked())) {
                        return;
                    }
                    SalesRegistry.buy((Player) event.getWhoClicked(), amount);
                    // Reopened after the purchase so the screen shows the registry's current
                    // sales.
                    SalesMenu.open((Player) event.getWhoClicked());
                }
            }
        }
    }

    /**
     * Slot menu: the SlotMenuHolder holds values looked up by slot number. Clicking a named item
     * in the top inventory stores that slot's value for the player through CreditSystem.setValue
     * and confirms it with a message.
     */
    @WhyDoYouSkid
    public static void onSlotMenuClick(final InventoryClickEvent event) {
        if (!(event.getInventory().getTitle().equals(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")))))
            return;
        if (!(event.getInventory().getHolder() instanceof SlotMenuHolder))
            return;
        final SlotMenuHolder holder = (SlotMenuHolder) event.getInventory().getHolder();
        event.setCancelled(true);
        if (event.getRawSlot() != event.getSlot()) {
            return;
        }
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null
                || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName())
            return;
        CreditSystem.setValue((Player) event.getWhoClicked(), SDBPlayer.H(""),
                (String) holder.getValues().get(event.getSlot()));
        Player player = (Player) event.getWhoClicked();
        // The message fills one placeholder with the raw value and another with
        // MessageUtils.format of it, then replaces a third text.
        player.sendMessage(MessageTranslator.translateForSender(player, wouter.is.cool.SDBPlayer.H(""))
                .replaceAll(SDBPlayer.H(""), (String) holder.getValues().get(event.getSlot()))
                .replaceAll(wouter.is.cool.SDBPlayer.H(""), MessageUtils.format((String) holder.getValues().get(event.getSlot())))
                .replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("")));
    }

    /**
     * Storage menus with two titles. In the first, a top-inventory click gives the clicked stack.
     * In the second, a top click gives a clone (64 on shift-click), and shift-moving items in from
     * the player's inventory is blocked.
     */
    @WhyDoYouSkid
    public static void onStorageMenuClick(final InventoryClickEvent event) {
        if (event.getInventory().getTitle().equalsIgnoreCase(MessageTranslator.translate(SDBPlayer.H("")))) {
            // Clicks in the player's own inventory under the first title are not cancelled, so
            // they act as normal clicks.
            if (event.getCurrentItem() != null && event.getCurrentItem().getType() != null && event.getRawSlot() == event.getSlot()) {
                event.setCancelled(true);
                event.getWhoClicked().getInventory().addItem(event.getCurrentItem());
            }
            // Returns for every click under the first title, so the second title's checks never
            // run for it.
            return;
        }
        if (!(event.getInventory().getTitle().equalsIgnoreCase(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")))))
            return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
            return;
        // Top-inventory clicks are cancelled and give a clone, so the displayed stack stays in the
        // menu; clicks in the player's inventory are blocked only when they move items to the
        // other inventory.
        if (event.getRawSlot() == event.getSlot()) {
            event.setCancelled(true);
            // Shift-click gives a clone with amount 64, so a displayed stack of 1 gives 64, while
            // a plain click gives a clone with the displayed amount.
            if (event.isShiftClick()) {
                ItemStack item = event.getCurrentItem().clone();
                item.setAmount(64);
                event.getWhoClicked().getInventory().addItem(item);
            } else {
                event.getWhoClicked().getInventory().addItem(event.getCurrentItem().clone());
            }
        } else if (event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY)
            event.setCancelled(true);
    }

}
