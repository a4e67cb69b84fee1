/*
 * Builds and opens two inventory menus for a player: a five-row list view for one category and a
 * six-row detail view for one item in it. The list view sums the player's stored amounts under
 * that category into its title, then fills fixed rows with border, background and entry stacks
 * from MenuItems. The detail view reads the player's stored amount for one item and a unit price
 * from settingsConfig, then lays out nine buy stacks whose lore shows the total for 1, 2, 3, 4, 5,
 * 10, 15, 30 and 50 units. Each inventory gets a MenuHolder carrying the names needed to tell the
 * menu apart later: a (displayName, configName) entry for the list, and an (itemName,
 * (displayName, configName)) nested entry for the detail view.
 */
package me.player.menu;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import me.EvviRia.EvviRia.config.ConfigStore;
import me.EvviRia.EvviRia.config.PluginConfig;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ShopMenu implements Skidder {

    /**
     * Source of the per-player amounts read by both menus. The reference is copied from Main once,
     * when this class is initialized, so Main.playerDataService must already be set by then, and a
     * later reassignment in Main is not seen here.
     */
    @WhyDoYouSkid
    static PluginConfig dataConfig = Main.playerDataService;
    /**
     * Source of unit prices for openDetailMenu, keyed by category and item name rather than by
     * player; copied from Main once at class initialization, like dataConfig.
     */
    @WhyDoYouSkid
    static ConfigStore settingsConfig = Main.hookManager;

    /**
     * The player's section for configName is expected to exist: getKeys is called on it directly,
     * with no null check before the loop.
     */
    @WhyDoYouSkid
    public static void openListMenu(Player player, String displayName, String configName){
        // Sum of all stored amounts in this category, shown in the title
        int totalInCategory = 0;
        // getKeys(false) yields only the direct child keys of the category, so each child is added
        // once. For example, children with stored values 3 and 4 give a total of 7 in the title.
        for(String item : dataConfig.getConfig().getConfigurationSection(player.getUniqueId() + SDBPlayer.H("") + configName).getKeys(false)){
            totalInCategory = totalInCategory + dataConfig.getConfig().getInt(player.getUniqueId() + wouter.is.cool.SDBPlayer.H("") + configName + SDBPlayer.H("") + item + wouter.is.cool.SDBPlayer.H(""));
        }
        // 9*5 gives 45 slots, five rows of nine. The holder keeps (displayName, configName) so
        // this list menu can later be told apart from the detail menu, whose holder nests a second
        // entry.
        Inventory inv = Bukkit.createInventory((new MenuHolder(new AbstractMap.SimpleEntry<>(displayName, configName))), 9*5, SDBPlayer.H("") + displayName + wouter.is.cool.SDBPlayer.H("") + totalInCategory);

        // Bukkit's getItemMeta returns a copy of the meta, so setItemMeta must be called after
        // renaming, or the new name never reaches the stack. The same three steps repeat for every
        // stack below.
        ItemStack border = MenuItems.BORDER.getItem();
        ItemMeta borderMeta = border.getItemMeta();
        borderMeta.setDisplayName(SDBPlayer.H("") + displayName);
        border.setItemMeta(borderMeta);

        ItemStack background = MenuItems.BACKGROUND.getItem();
        ItemMeta backgroundMeta = background.getItemMeta();
        backgroundMeta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        background.setItemMeta(backgroundMeta);

        // Slots 18 to 26 each start from their own MenuItems constant, SLOT_18 through SLOT_26,
        // and differ from one another in both item and name.
        ItemStack slot18 = MenuItems.SLOT_18.getItem();
        ItemMeta slot18Meta = slot18.getItemMeta();
        slot18Meta.setDisplayName(SDBPlayer.H(""));
        slot18.setItemMeta(slot18Meta);

        ItemStack slot19 = MenuItems.SLOT_19.getItem();
        ItemMeta slot19Meta = slot19.getItemMeta();
        slot19Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot19.setItemMeta(slot19Meta);

        ItemStack slot20 = MenuItems.SLOT_20.getItem();
        ItemMeta slot20Meta = slot20.getItemMeta();
        slot20Meta.setDisplayName(SDBPlayer.H(""));
        slot20.setItemMeta(slot20Meta);

        ItemStack slot21 = MenuItems.SLOT_21.getItem();
        ItemMeta slot21Meta = slot21.getItemMeta();
        slot21Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot21.setItemMeta(slot21Meta);

        ItemStack slot22 = MenuItems.SLOT_22.getItem();
        ItemMeta slot22Meta = slot22.getItemMeta();
        slot22Meta.setDisplayName(SDBPlayer.H(""));
        slot22.setItemMeta(slot22Meta);

        ItemStack slot23 = MenuItems.SLOT_23.getItem();
        ItemMeta slot23Meta = slot23.getItemMeta();
        slot23Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot23.setItemMeta(slot23Meta);

        ItemStack slot24 = MenuItems.SLOT_24.getItem();
        ItemMeta slot24Meta = slot24.getItemMeta();
        slot24Meta.setDisplayName(SDBPlayer.H(""));
        slot24.setItemMeta(slot24Meta);

        ItemStack slot25 = MenuItems.SLOT_25.getItem();
        ItemMeta slot25Meta = slot25.getItemMeta();
        slot25Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot25.setItemMeta(slot25Meta);

        ItemStack slot26 = MenuItems.SLOT_26.getItem();
        ItemMeta slot26Meta = slot26.getItemMeta();
        slot26Meta.setDisplayName(SDBPlayer.H(""));
        slot26.setItemMeta(slot26Meta);

        // Slots 27 to 35 all start from the same LIST_ENTRY item and differ only in their display
        // names.
        ItemStack slot27 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot27Meta = slot27.getItemMeta();
        slot27Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot27.setItemMeta(slot27Meta);

        ItemStack slot28 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot28Meta = slot28.getItemMeta();
        slot28Meta.setDisplayName(SDBPlayer.H(""));
        slot28.setItemMeta(slot28Meta);

        ItemStack slot29 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot29Meta = slot29.getItemMeta();
        slot29Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot29.setItemMeta(slot29Meta);

        ItemStack slot30 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot30Meta = slot30.getItemMeta();
        slot30Meta.setDisplayName(SDBPlayer.H(""));
        slot30.setItemMeta(slot30Meta);

        ItemStack slot31 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot31Meta = slot31.getItemMeta();
        slot31Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot31.setItemMeta(slot31Meta);

        ItemStack slot32 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot32Meta = slot32.getItemMeta();
        slot32Meta.setDisplayName(SDBPlayer.H(""));
        slot32.setItemMeta(slot32Meta);

        ItemStack slot33 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot33Meta = slot33.getItemMeta();
        slot33Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot33.setItemMeta(slot33Meta);

        ItemStack slot34 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot34Meta = slot34.getItemMeta();
        slot34Meta.setDisplayName(SDBPlayer.H(""));
        slot34.setItemMeta(slot34Meta);

        ItemStack slot35 = MenuItems.LIST_ENTRY.getItem();
        ItemMeta slot35Meta = slot35.getItemMeta();
        slot35Meta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        slot35.setItemMeta(slot35Meta);


        // Row 0, slots 0 to 8, is filled entirely with the border stack, which is named after the
        // category.
        inv.setItem(0, border);
        inv.setItem(1, border);
        inv.setItem(2, border);
        inv.setItem(3, border);
        inv.setItem(4, border);
        inv.setItem(5, border);
        inv.setItem(6, border);
        inv.setItem(7, border);
        inv.setItem(8, border);

        // Rows 1 and 4 (slots 9 to 17 and 36 to 44) take the background, leaving the middle rows 2
        // and 3 for the entries.
        inv.setItem(9, background);
        inv.setItem(10, background);
        inv.setItem(11, background);
        inv.setItem(12, background);
        inv.setItem(13, background);
        inv.setItem(14, background);
        inv.setItem(15, background);
        inv.setItem(16, background);
        inv.setItem(17, background);
        inv.setItem(36, background);
        inv.setItem(37, background);
        inv.setItem(38, background);
        inv.setItem(39, background);
        inv.setItem(40, background);
        inv.setItem(41, background);
        inv.setItem(42, background);
        inv.setItem(43, background);
        inv.setItem(44, background);

        // Rows 2 and 3 cover slots 18 to 35, one named stack per slot, so every one of the 45
        // slots is filled before the menu opens.
        inv.setItem(18, slot18);
        inv.setItem(19, slot19);
        inv.setItem(20, slot20);
        inv.setItem(21, slot21);
        inv.setItem(22, slot22);
        inv.setItem(23, slot23);
        inv.setItem(24, slot24);
        inv.setItem(25, slot25);
        inv.setItem(26, slot26);
        inv.setItem(27, slot27);
        inv.setItem(28, slot28);
        inv.setItem(29, slot29);
        inv.setItem(30, slot30);
        inv.setItem(31, slot31);
        inv.setItem(32, slot32);
        inv.setItem(33, slot33);
        inv.setItem(34, slot34);
        inv.setItem(35, slot35);

        player.openInventory(inv);
    }

    /**
     * Uses only the material of the given stack; its amount, name and other meta are dropped,
     * since the detail menu builds its own one-item stack from the material.
     */
    @WhyDoYouSkid
    public static void openDetailMenu(Player player, String displayName, String configName, String itemName, ItemStack item) {
        openDetailMenu(player, displayName, configName, itemName, item.getType());
    }

    @WhyDoYouSkid
    public static void openDetailMenu(Player player, String displayName, String configName, String itemName, Material mat){
        // The player's stored amount for this one item, under the same category; it is shown only
        // in the menu title.
        int toShowNumber = dataConfig.getConfig().getInt(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + configName + SDBPlayer.H("") + itemName + wouter.is.cool.SDBPlayer.H(""));
        // Unit price for the item; every buy option below multiplies this single value.
        int price = settingsConfig.getConfig().getInt(SDBPlayer.H("") + configName + wouter.is.cool.SDBPlayer.H("") + itemName);

        // 9*6 gives 54 slots. The holder nests (displayName, configName) inside an entry keyed by
        // itemName, so the detail menu keeps both the item and the category it came from.
        Inventory inv = Bukkit.createInventory((new MenuHolder(new AbstractMap.SimpleEntry<>(itemName, new AbstractMap.SimpleEntry<>(displayName, configName)))), 9*6, SDBPlayer.H("") + itemName + wouter.is.cool.SDBPlayer.H("") + displayName + SDBPlayer.H("") + toShowNumber);

        ItemStack border = MenuItems.BORDER.getItem();
        ItemMeta borderMeta = border.getItemMeta();
        borderMeta.setDisplayName(wouter.is.cool.SDBPlayer.H("") + displayName);
        border.setItemMeta(borderMeta);

        // A fresh stack of the given material with amount 1, renamed to the item's name; it fills
        // all of row 1 as a header for the buy options.
        ItemStack item = new ItemStack(mat, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(SDBPlayer.H("") + itemName);
        item.setItemMeta(itemMeta);

        ItemStack background = MenuItems.BACKGROUND.getItem();
        ItemMeta backgroundMeta = background.getItemMeta();
        backgroundMeta.setDisplayName(wouter.is.cool.SDBPlayer.H(""));
        background.setItemMeta(backgroundMeta);

        // Each buy option is built as its own stack because each slot needs different lore: three
        // lines holding the item name, a fixed line and the total price.
        ItemStack one = MenuItems.BUY_OPTION.getItem();
        ItemMeta oneMeta = one.getItemMeta();
        oneMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> oneLore = new ArrayList<>();
        oneLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        oneLore.add(SDBPlayer.H(""));
        oneLore.add(wouter.is.cool.SDBPlayer.H("") + price);
        oneMeta.setLore(oneLore);
        one.setItemMeta(oneMeta);

        ItemStack two = MenuItems.BUY_OPTION.getItem();
        ItemMeta twoMeta = two.getItemMeta();
        twoMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> twoLore = new ArrayList<>();
        // The total is the unit price times the quantity; a unit price of 12 gives 24 here. All
        // totals use int arithmetic, so a price above 42,949,672 wraps past Integer.MAX_VALUE in
        // the fifty-unit option.
        int priceTwo = price*2;
        twoLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        twoLore.add(SDBPlayer.H(""));
        twoLore.add(wouter.is.cool.SDBPlayer.H("") + priceTwo);
        twoMeta.setLore(twoLore);
        two.setItemMeta(twoMeta);

        ItemStack three = MenuItems.BUY_OPTION.getItem();
        ItemMeta threeMeta = three.getItemMeta();
        threeMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> threeLore = new ArrayList<>();
        int priceThree = price*3;
        threeLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        threeLore.add(SDBPlayer.H(""));
        threeLore.add(wouter.is.cool.SDBPlayer.H("") + priceThree);
        threeMeta.setLore(threeLore);
        three.setItemMeta(threeMeta);

        ItemStack four = MenuItems.BUY_OPTION.getItem();
        ItemMeta fourMeta = four.getItemMeta();
        fourMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> fourLore = new ArrayList<>();
        int priceFour = price*4;
        fourLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        fourLore.add(SDBPlayer.H(""));
        fourLore.add(wouter.is.cool.SDBPlayer.H("") + priceFour);
        fourMeta.setLore(fourLore);
        four.setItemMeta(fourMeta);

        ItemStack five = MenuItems.BUY_OPTION.getItem();
        ItemMeta fiveMeta = five.getItemMeta();
        fiveMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> fiveLore = new ArrayList<>();
        int priceFive = price*5;
        fiveLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        fiveLore.add(SDBPlayer.H(""));
        fiveLore.add(wouter.is.cool.SDBPlayer.H("") + priceFive);
        fiveMeta.setLore(fiveLore);
        five.setItemMeta(fiveMeta);

        ItemStack ten = MenuItems.BUY_OPTION.getItem();
        ItemMeta tenMeta = ten.getItemMeta();
        tenMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> tenLore = new ArrayList<>();
        // Ten units: a unit price of 12 shows 120.
        int priceTen = price*10;
        tenLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        tenLore.add(SDBPlayer.H(""));
        tenLore.add(wouter.is.cool.SDBPlayer.H("") + priceTen);
        tenMeta.setLore(tenLore);
        ten.setItemMeta(tenMeta);

        ItemStack fifteen = MenuItems.BUY_OPTION.getItem();
        ItemMeta fifteenMeta = fifteen.getItemMeta();
        fifteenMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> fifteenLore = new ArrayList<>();
        int priceFifteen = price*15;
        fifteenLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        fifteenLore.add(SDBPlayer.H(""));
        fifteenLore.add(wouter.is.cool.SDBPlayer.H("") + priceFifteen);
        fifteenMeta.setLore(fifteenLore);
        fifteen.setItemMeta(fifteenMeta);

        ItemStack thirty = MenuItems.BUY_OPTION.getItem();
        ItemMeta thirtyMeta = thirty.getItemMeta();
        thirtyMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> thirtyLore = new ArrayList<>();
        int priceThirty = price*30;
        thirtyLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        thirtyLore.add(SDBPlayer.H(""));
        thirtyLore.add(wouter.is.cool.SDBPlayer.H("") + priceThirty);
        thirtyMeta.setLore(thirtyLore);
        thirty.setItemMeta(thirtyMeta);

        ItemStack fifty = MenuItems.BUY_OPTION.getItem();
        ItemMeta fiftyMeta = fifty.getItemMeta();
        fiftyMeta.setDisplayName(SDBPlayer.H("") + displayName);
        List<String> fiftyLore = new ArrayList<>();
        int priceFifty = price*50;
        fiftyLore.add(wouter.is.cool.SDBPlayer.H("") + itemName);
        fiftyLore.add(SDBPlayer.H(""));
        fiftyLore.add(wouter.is.cool.SDBPlayer.H("") + priceFifty);
        fiftyMeta.setLore(fiftyLore);
        fifty.setItemMeta(fiftyMeta);

        // The back stack's name combines the item name and the category name; it fills row 4,
        // slots 36 to 44.
        ItemStack back = MenuItems.BACK.getItem();
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(SDBPlayer.H("") + itemName + wouter.is.cool.SDBPlayer.H("") + displayName + SDBPlayer.H(""));
        back.setItemMeta(backMeta);

        // Row 0, slots 0 to 8, is the border, named after the category as in the list view.
        inv.setItem(0, border);
        inv.setItem(1, border);
        inv.setItem(2, border);
        inv.setItem(3, border);
        inv.setItem(4, border);
        inv.setItem(5, border);
        inv.setItem(6, border);
        inv.setItem(7, border);
        inv.setItem(8, border);

        // Row 1 repeats the single item stack across all nine slots.
        inv.setItem(9, item);
        inv.setItem(10, item);
        inv.setItem(11, item);
        inv.setItem(12, item);
        inv.setItem(13, item);
        inv.setItem(14, item);
        inv.setItem(15, item);
        inv.setItem(16, item);
        inv.setItem(17, item);

        // Rows 2 and 5 (slots 18 to 26 and 45 to 53) are background, framing the buy row and the
        // back row.
        inv.setItem(18, background);
        inv.setItem(19, background);
        inv.setItem(20, background);
        inv.setItem(21, background);
        inv.setItem(22, background);
        inv.setItem(23, background);
        inv.setItem(24, background);
        inv.setItem(25, background);
        inv.setItem(26, background);
        inv.setItem(45, background);
        inv.setItem(46, background);
        inv.setItem(47, background);
        inv.setItem(48, background);
        inv.setItem(49, background);
        inv.setItem(50, background);
        inv.setItem(51, background);
        inv.setItem(52, background);
        inv.setItem(53, background);

        // Slots 27 to 35 hold quantities 1, 2, 3, 4, 5, 10, 15, 30 and 50 in that order; any code
        // that maps a clicked slot back to a quantity depends on this order.
        inv.setItem(27, one);
        inv.setItem(28, two);
        inv.setItem(29, three);
        inv.setItem(30, four);
        inv.setItem(31, five);
        inv.setItem(32, ten);
        inv.setItem(33, fifteen);
        inv.setItem(34, thirty);
        inv.setItem(35, fifty);


        // Row 4, all nine slots, holds the back stack, so a click anywhere in that row lands on
        // the same item.
        inv.setItem(36, back);
        inv.setItem(37, back);
        inv.setItem(38, back);
        inv.setItem(39, back);
        inv.setItem(40, back);
        inv.setItem(41, back);
        inv.setItem(42, back);
        inv.setItem(43, back);
        inv.setItem(44, back);

        player.openInventory(inv);


    }

    /**
     * Empty body; calling it has no effect.
     */
    @Override
    public void YouLikeToSkid() {}

    /**
     * Holds no state: every field and method used by the menus is static, so an instance is never
     * needed to open them.
     */
    @WhyDoYouSkid
    public ShopMenu() {}

}
