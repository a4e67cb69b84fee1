/*
 * Each constant pairs a Bukkit material with a data value. getItem and its aliases build a new
 * one-item stack, and matches tests a stack by type and, unless data is -1, by durability. Many
 * constants share one material and data, so they build identical stacks and matches cannot tell
 * them apart. fromString returns the first constant in declaration order that fits, so reordering
 * constants can change its results.
 */
package me.wouter.minetopia.utils.items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The materials the menus and listeners build items from and recognise items by.
 * A constant that builds an item and the constant that recognises it share one material.
 */
@WhyDoYouSkid
public enum MenuItems implements ItemWrapper, Skidder {

    // plain materials
    AIR(Material.AIR),
    /**
     * These AIR constants build an AIR stack. matches(null) is false even for them, so an empty
     * slot passed in as null is never recognised.
     */
    EMPTY(Material.AIR),
    EMPTY_SLOT(Material.AIR),
    BLOCKED_RESULT(Material.AIR),
    SUPPORT(Material.AIR),
    itemChecker(Material.AIR),
    ENDER_CHEST(Material.ENDER_CHEST),
    /**
     * PLACEHOLDER and CLOSE_BUTTON build the same barrier, and each matches any barrier.
     * fromString("barrier") returns PLACEHOLDER, the first BARRIER in the list.
     */
    PLACEHOLDER(Material.BARRIER),
    CLOSE_BUTTON(Material.BARRIER),
    // wizard options and money notes (presets in MenuClickHandler = PluginBootstrap AMOUNT_* defaults)
    PRIMARY_OPTION(Material.EMERALD_BLOCK),
    LEFT_OPTION(Material.EMERALD_BLOCK),
    AMOUNT_20(Material.EMERALD_BLOCK),
    SECONDARY_OPTION(Material.REDSTONE_BLOCK),
    RIGHT_OPTION(Material.REDSTONE_BLOCK),
    AMOUNT_500(Material.REDSTONE_BLOCK),
    /**
     * An explicit data 0 matches only durability 0, unlike the -1 default. MONEY_TIER_TWO,
     * AMOUNT_200 and SKULL all match exactly the same stacks.
     */
    MONEY_TIER_TWO(Material.SKULL_ITEM, 0),
    AMOUNT_200(Material.SKULL_ITEM, 0),
    SKULL(Material.SKULL_ITEM, 0),
    MONEY_TIER_THREE(Material.GOLD_INGOT),
    AMOUNT_100(Material.GOLD_INGOT),
    MONEY_TIER_FOUR(Material.SUGAR),
    AMOUNT_50(Material.SUGAR),
    SMALL_PAINTBRUSH(Material.SUGAR),
    MONEY_TIER_FIVE(Material.IRON_INGOT),
    AMOUNT_10(Material.IRON_INGOT),
    MONEY_TIER_SIX(Material.GOLD_NUGGET),
    AMOUNT_5(Material.GOLD_NUGGET),
    MONEY_TIER_SEVEN(Material.COAL),
    AMOUNT_1(Material.COAL),
    LIST_ICON(Material.PAPER),
    AMOUNT_TENTH(Material.PAPER),
    BOOT(Material.PAPER),
    STANDALONE_BUTTON(Material.PAPER),
    // player reset menu (PlayerReset items in slot order = onPlayerActionClick checks in order)
    PROFILE_ICON(Material.EMERALD),
    /**
     * fromString("EMERALD") returns PROFILE_ICON above, not this constant. Each constant's
     * material is checked in the same pass as its name, and PROFILE_ICON's material is EMERALD.
     */
    EMERALD(Material.EMERALD),
    TIP_ICON(Material.FISHING_ROD),
    FISHING_ROD(Material.FISHING_ROD),
    PROFILE_COMMANDS(Material.FISHING_ROD),
    STATS_ICON(Material.IRON_AXE),
    BLOOD_AXE(Material.IRON_AXE),
    FLAG_ICON(Material.FEATHER),
    PAINTBRUSH(Material.FEATHER),
    ONLINE_ICON(Material.BOOK),
    BOOK(Material.BOOK),
    LEVEL_ICON(Material.ARMOR_STAND),
    NPC(Material.ARMOR_STAND),
    /**
     * Data 10 makes these match only INK_SACK stacks with durability 10. dye, declared further
     * down with no data, matches every INK_SACK, including these.
     */
    PREFIX_ICON(Material.INK_SACK, 10),
    SMALL_EMERALD(Material.INK_SACK, 10),
    COLOR_ICON(Material.STICK),
    SMALL_FISHING_ROD(Material.STICK),
    // help menu (HelpMenu items in slot order = onSettingsMenuClick checks in order)
    SECTION_ICON(Material.REDSTONE),
    BOT_COMMANDS(Material.REDSTONE),
    SUMMARY_ICON(Material.BOOK_AND_QUILL),
    REPORT_COMMANDS(Material.BOOK_AND_QUILL),
    FOOTER_ICON(Material.LEATHER_BOOTS),
    MODERATION_COMMANDS(Material.LEATHER_BOOTS),
    BODY_ICON(Material.NAME_TAG),
    RANK_COMMANDS(Material.NAME_TAG),
    HEADER_ICON(Material.MAP),
    LOG_COMMANDS(Material.MAP),
    TITLE_ICON(Material.SHIELD),
    DNR_COMMANDS(Material.SHIELD),
    COMMAND_ICON(Material.BRICK),
    BUILD_MODE_COMMANDS(Material.BRICK),
    DEFAULT_ICON(Material.DIAMOND),
    DONATE_COMMANDS(Material.DIAMOND),
    QUEST_COMMANDS(Material.COMPASS),
    COMMAND_ENTRY(Material.BOOK),
    /**
     * Four constants build the same data-3 skull. VARIANT_BLOCK, declared without data, also
     * matches their stacks.
     */
    PLAYER_HEAD(Material.SKULL_ITEM, 3),
    SKULL_BUTTON(Material.SKULL_ITEM, 3),
    playerHead(Material.SKULL_ITEM, 3),
    contactHead(Material.SKULL_ITEM, 3),
    // sales market
    REFRESH_ICON(Material.WATCH),
    /**
     * SALE_ITEM, SAVINGS_ACCOUNT and savingsItem build the same gold block, and SupportBlock
     * matches it too.
     */
    SALE_ITEM(Material.GOLD_BLOCK),
    // item shop
    CATEGORY_ICON(Material.CHEST),
    SECONDARY_CATEGORY_ICON(Material.FURNACE),
    SUBMENU_ICON(Material.BOOKSHELF),
    BUNDLE_BASE(Material.LEATHER_CHESTPLATE),
    BUNDLE_FIRST_PART(Material.DIAMOND_LEGGINGS),
    BUNDLE_SECOND_PART(Material.IRON_LEGGINGS),
    FIRST_VARIANT(Material.LEATHER_HELMET),
    SECOND_VARIANT(Material.LEATHER_CHESTPLATE),
    THIRD_VARIANT(Material.LEATHER_LEGGINGS),
    FOURTH_VARIANT(Material.LEATHER_BOOTS),
    EDIT_ICON(Material.NAME_TAG),
    WEARABLE_ITEM(Material.LEATHER_CHESTPLATE),
    ALT_MODEL_ITEM(Material.DIAMOND_PICKAXE),
    MODEL_ITEM(Material.DIAMOND_AXE),
    TOOL_MODEL_ITEM(Material.SHEARS),
    TOOL_ICON(Material.IRON_PICKAXE),
    TOOL_EXTRA(Material.WOOD_PICKAXE),
    ARMOR_ENTRY(Material.IRON_CHESTPLATE),
    GEAR_ENTRY(Material.IRON_HELMET),
    WEAPON_ENTRY(Material.IRON_SWORD),
    MENU_ENTRY(Material.WOOD),
    MISC_BLOCK(Material.STONE),
    MISC_ENTRY(Material.GLASS),
    MISC_ICON(Material.TORCH),
    MISC_DECORATION(Material.FLOWER_POT_ITEM),
    LEATHER_ARMOR(Material.LEATHER_CHESTPLATE),
    LEATHER_ICON(Material.LEATHER_HELMET),
    /**
     * FOOTER_ITEM and BORDER use the same pane with data 15, so each matches the other's stacks.
     * fromString("stained_glass_pane") returns FOOTER_ITEM, the first constant with that material.
     */
    FOOTER_ITEM(Material.STAINED_GLASS_PANE, 15),
    BREW_ENTRY(Material.POTION),
    BREW_EXTRA(Material.GLASS_BOTTLE),
    BREW_ICON(Material.BREWING_STAND_ITEM),
    BREW_VARIANT(Material.SPLASH_POTION),
    BUILD_ACCENT(Material.SMOOTH_BRICK),
    BUILD_BASE(Material.COBBLESTONE),
    BUILD_COVER(Material.STEP),
    BUILD_FILL(Material.DIRT),
    BUILD_TRIM(Material.FENCE),
    DECOR_BASE(Material.DIAMOND_PICKAXE),
    DECOR_BLOCK(Material.BOOKSHELF),
    DECOR_DETAIL(Material.CARPET),
    DECOR_EXTRA(Material.ITEM_FRAME),
    DECOR_FIXTURE(Material.LADDER),
    DECOR_FURNITURE(Material.WOOD_STEP),
    DECOR_PANEL(Material.THIN_GLASS),
    // bank
    SAVINGS_ACCOUNT(Material.GOLD_BLOCK),
    savingsItem(Material.GOLD_BLOCK),
    PRIVATE_ACCOUNT(Material.IRON_BLOCK),
    privateItem(Material.IRON_BLOCK),
    BUSINESS_ACCOUNT(Material.DIAMOND_BLOCK),
    businessItem(Material.DIAMOND_BLOCK),
    GOVERNMENT_ACCOUNT(Material.QUARTZ_BLOCK),
    governmentItem(Material.QUARTZ_BLOCK),
    blankItem(Material.STAINED_GLASS_PANE, 7),
    separatorItem(Material.STAINED_GLASS_PANE, 7),
    /**
     * fromString("filler") returns FILLER, because equalsIgnoreCase also fits filler but FILLER
     * comes first. filler can still be used directly.
     */
    FILLER(Material.STAINED_GLASS_PANE, 7),
    filler(Material.STAINED_GLASS_PANE, 7),
    // player data menus (PageMenus/PageMenu = AccountMenuListener checks)
    NUMBER_ITEM(Material.MAP),
    numberItem(Material.MAP),
    RANGE_ITEM(Material.CHEST),
    rangeItem(Material.CHEST),
    PAGE(Material.BOOK),
    stackItem(Material.BOOK),
    EMPTY_PAGE(Material.BOOK_AND_QUILL),
    zeroItem(Material.BOOK_AND_QUILL),
    /**
     * BACK_BUTTON, playerItem, BACK and bulkMaterial all build an arrow, so a click check on any
     * one of them accepts the others' items.
     */
    BACK_BUTTON(Material.ARROW),
    playerItem(Material.ARROW),
    SUSPENSION(Material.REDSTONE_BLOCK),
    // phone
    storedEntry(Material.PAPER),
    MESSAGE_ITEM(Material.PAPER),
    contactEntry(Material.MAP),
    VOICEMAIL_ITEM(Material.MAP),
    addButton(Material.BOOK_AND_QUILL),
    infoButton(Material.BOOK),
    LIST_COUNT(Material.BOOK),
    INFO(Material.PAPER),
    BACK(Material.ARROW),
    // vendor shop (me.player.menu)
    BORDER(Material.STAINED_GLASS_PANE, 15),
    /**
     * The explicit data 0 matches only panes with durability 0, not the data-15 or data-7 panes
     * declared elsewhere.
     */
    BACKGROUND(Material.STAINED_GLASS_PANE, 0),
    /**
     * Each SLOT_n shares a material with its ordinal option: SLOT_18 and FIRST_OPTION are both
     * COAL, so either one builds or recognises the same item.
     */
    SLOT_18(Material.COAL),
    FIRST_OPTION(Material.COAL),
    SLOT_19(Material.IRON_INGOT),
    SECOND_OPTION(Material.IRON_INGOT),
    SLOT_20(Material.GOLD_INGOT),
    THIRD_OPTION(Material.GOLD_INGOT),
    SLOT_21(Material.DIAMOND),
    FOURTH_OPTION(Material.DIAMOND),
    SLOT_22(Material.EMERALD),
    FIFTH_OPTION(Material.EMERALD),
    SLOT_23(Material.REDSTONE),
    SIXTH_OPTION(Material.REDSTONE),
    SLOT_24(Material.SUGAR),
    SEVENTH_OPTION(Material.SUGAR),
    SLOT_25(Material.BONE),
    EIGHTH_OPTION(Material.BONE),
    SLOT_26(Material.STRING),
    NINTH_OPTION(Material.STRING),
    LIST_ENTRY(Material.ITEM_FRAME),
    BUY_OPTION(Material.EMERALD),
    PRIMARY_ENTRY(Material.CHEST),
    LIST_ITEM(Material.CHEST),
    SECONDARY_ENTRY(Material.GOLD_INGOT),
    SHOP_ITEM(Material.GOLD_INGOT),
    PRIMARY_EMPTY(Material.STAINED_GLASS_PANE, 8),
    SECONDARY_EMPTY(Material.STAINED_GLASS_PANE, 8),
    // colour-code items (MessageUtils: &0..&f, &9 = &1 and &c = &4)
    FIRST_KEY_ITEM(Material.WOOL, 15),
    /**
     * Each key item and its key icon use the same data number, one on wool and one on a pane, so
     * matches tells the pair apart by material alone.
     */
    SECOND_KEY_ITEM(Material.WOOL, 11),
    THIRD_KEY_ITEM(Material.WOOL, 13),
    FOURTH_KEY_ITEM(Material.WOOL, 9),
    FIFTH_KEY_ITEM(Material.WOOL, 14),
    SIXTH_KEY_ITEM(Material.WOOL, 10),
    SEVENTH_KEY_ITEM(Material.WOOL, 1),
    EIGHTH_KEY_ITEM(Material.WOOL, 8),
    NINTH_KEY_ITEM(Material.WOOL, 7),
    ELEVENTH_KEY_ITEM(Material.WOOL, 5),
    TWELFTH_KEY_ITEM(Material.WOOL, 3),
    FOURTEENTH_KEY_ITEM(Material.WOOL, 2),
    FIFTEENTH_KEY_ITEM(Material.WOOL, 4),
    /**
     * The DEFAULT_* pair use data 0 and match only durability-0 stacks, while wool further down,
     * declared without data, matches any wool.
     */
    DEFAULT_KEY_ITEM(Material.WOOL, 0),
    FIRST_KEY_ICON(Material.STAINED_GLASS_PANE, 15),
    SECOND_KEY_ICON(Material.STAINED_GLASS_PANE, 11),
    THIRD_KEY_ICON(Material.STAINED_GLASS_PANE, 13),
    FOURTH_KEY_ICON(Material.STAINED_GLASS_PANE, 9),
    FIFTH_KEY_ICON(Material.STAINED_GLASS_PANE, 14),
    SIXTH_KEY_ICON(Material.STAINED_GLASS_PANE, 10),
    SEVENTH_KEY_ICON(Material.STAINED_GLASS_PANE, 1),
    EIGHTH_KEY_ICON(Material.STAINED_GLASS_PANE, 8),
    NINTH_KEY_ICON(Material.STAINED_GLASS_PANE, 7),
    ELEVENTH_KEY_ICON(Material.STAINED_GLASS_PANE, 5),
    TWELFTH_KEY_ICON(Material.STAINED_GLASS_PANE, 3),
    FOURTEENTH_KEY_ICON(Material.STAINED_GLASS_PANE, 2),
    FIFTEENTH_KEY_ICON(Material.STAINED_GLASS_PANE, 4),
    DEFAULT_KEY_ICON(Material.STAINED_GLASS_PANE, 0),
    // menus of the bootstrap, player info and stats
    FIRST_ITEM(Material.COMPASS),
    SECOND_ITEM(Material.CHEST),
    THIRD_ITEM(Material.EMERALD),
    FOURTH_ITEM(Material.BOOK),
    FIFTH_ITEM(Material.GOLD_INGOT),
    SIXTH_ITEM(Material.PAPER),
    /**
     * SEVENTH_ITEM, REFRESH_ICON, CLOSE_ICON and MENU_LEFT share WATCH, so a menu that uses two of
     * them cannot tell them apart through matches.
     */
    SEVENTH_ITEM(Material.WATCH),
    /**
     * The nine setting constants are all NAME_TAG with no data. They match exactly the same
     * stacks, as do EDIT_ICON, BODY_ICON and RANK_COMMANDS.
     */
    firstSetting(Material.NAME_TAG),
    secondSetting(Material.NAME_TAG),
    thirdSetting(Material.NAME_TAG),
    fourthSetting(Material.NAME_TAG),
    fifthSetting(Material.NAME_TAG),
    sixthSetting(Material.NAME_TAG),
    seventhSetting(Material.NAME_TAG),
    eighthSetting(Material.NAME_TAG),
    ninthSetting(Material.NAME_TAG),
    playerInfo(Material.GOLD_INGOT),
    distance(Material.COMPASS),
    score(Material.EXP_BOTTLE),
    deaths(Material.BONE),
    kills(Material.IRON_SWORD),
    jumps(Material.FEATHER),
    swims(Material.WATER_BUCKET),
    walks(Material.LEATHER_BOOTS),
    // booster / armour-stand / npc menus
    CLOSE_ICON(Material.WATCH),
    CONFIRM_ICON(Material.DIAMOND_PICKAXE),
    MENU_LEFT(Material.WATCH),
    MENU_RIGHT(Material.DIAMOND_PICKAXE),
    TOTAL_COUNT(Material.EXP_BOTTLE),
    PLAYER_COUNT(Material.SKULL_ITEM, 3),
    ENTRY(Material.EXP_BOTTLE),
    DEFAULT_CENTER(Material.AIR),
    /**
     * Both buttons are panes told apart by data 14 and data 5; neither matches the data-15 or
     * data-7 panes.
     */
    LEFT_BUTTON(Material.STAINED_GLASS_PANE, 14),
    RIGHT_BUTTON(Material.STAINED_GLASS_PANE, 5),
    UPGRADE_ITEM(Material.EXP_BOTTLE),
    WITHDRAW_ITEM(Material.GOLD_INGOT),
    // particles
    LAVA_ICON(Material.LAVA_BUCKET),
    WATER_ICON(Material.WATER_BUCKET),
    ENCHANTMENT_ICON(Material.ENCHANTED_BOOK),
    NOTE_ICON(Material.NOTE_BLOCK),
    REDSTONE_ICON(Material.REDSTONE),
    SLIME_ICON(Material.SLIME_BALL),
    FLAME_ICON(Material.BLAZE_POWDER),
    SMOKE_ICON(Material.COAL),
    HEART_ICON(Material.APPLE),
    FALLBACK_ITEM(Material.BARRIER),
    REQUIREMENT_ITEM(Material.DIAMOND_PICKAXE),
    /**
     * This has the same material and data as REQUIREMENT_ITEM, MENU_ICON, CONFIRM_ICON and
     * ALT_MODEL_ITEM, so matches gives the same answer for all of them.
     */
    SUFFIXED_REQUIREMENT_ITEM(Material.DIAMOND_PICKAXE),
    // kits, books, loot crates
    NAMED_ITEM(Material.FEATHER),
    ENCHANTED_ITEM(Material.GOLD_AXE),
    /**
     * fromString("potion") returns BREW_ENTRY, the first constant whose material is POTION, not
     * this constant.
     */
    POTION(Material.POTION),
    MENU_ICON(Material.DIAMOND_PICKAXE),
    book(Material.WRITTEN_BOOK),
    bookItem(Material.WRITTEN_BOOK),
    jl(Material.WRITTEN_BOOK),
    weapon(Material.WOOD_SWORD),
    sword(Material.WOOD_SWORD),
    bulkMaterial(Material.ARROW),
    dye(Material.INK_SACK),
    wool(Material.WOOL),
    misc1(Material.STRING),
    misc2(Material.FLINT_AND_STEEL),
    misc3(Material.BUCKET),
    versionItem(Material.SHIELD),
    leatherA(Material.LEATHER_LEGGINGS),
    leatherB(Material.LEATHER_CHESTPLATE),
    rowA(Material.LEATHER_HELMET),
    rowB(Material.LEATHER_BOOTS),
    armorItem(Material.CHAINMAIL_HELMET),
    plainItem(Material.PAPER),
    // blocks and tools the listeners test
    ToolItem(Material.WOOD_HOE),
    /**
     * ToolItem and regionItem are both WOOD_HOE, while WAND is a separate WOOD_AXE that neither of
     * them matches.
     */
    regionItem(Material.WOOD_HOE),
    WAND(Material.WOOD_AXE),
    BLOCKED_WEAPON(Material.BLAZE_ROD),
    RESTRICTED_WEAPON(Material.GOLD_SWORD),
    HARMLESS_WEAPON(Material.STICK),
    PROTECTED_BLOCK(Material.ANVIL),
    PressurePlate(Material.STONE_PLATE),
    WallSign(Material.WALL_SIGN),
    TriggerBlock(Material.STONE_BUTTON),
    SupportBlock(Material.GOLD_BLOCK),
    /**
     * Declared without data, so it matches every SKULL_ITEM stack, including the data-0 and data-3
     * ones above.
     */
    VARIANT_BLOCK(Material.SKULL_ITEM),
    // consumables
    blockedItem(Material.MILK_BUCKET),
    flagChecker(Material.BREAD),
    firstBonusItem(Material.COOKED_BEEF),
    secondBonusItem(Material.APPLE),
    thirdBonusItem(Material.COOKIE),
    effectItem(Material.POTION),
    levelItem(Material.GOLDEN_APPLE),
    confusionItem(Material.SPIDER_EYE);

    @WhyDoYouSkid
    private final Material material;

    // Data value (colour, skull kind) the item has and is recognised by; -1 when any will do
    @WhyDoYouSkid
    private final short data;

    @WhyDoYouSkid
    MenuItems(Material material) {
        // -1 marks "any data": getItem then builds the stack with 0, and matches skips the
        // durability test.
        this(material, -1);
    }

    @WhyDoYouSkid
    MenuItems(Material material, int data) {
        this.material = material;
        this.data = (short) data;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public Material getMaterial() {
        return material;
    }

    @WhyDoYouSkid
    public Material toMaterial() {
        return getMaterial();
    }

    @WhyDoYouSkid
    @Override
    public ItemStack getItem() {
        // Negative data is built as 0, so a -1 constant's stack has durability 0; each call makes
        // a new stack.
        return new ItemStack(material, 1, data < 0 ? 0 : data);
    }

    @WhyDoYouSkid
    public ItemStack createItem() {
        // This alias and the ones below all return a fresh getItem result.
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack create() {
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack toItemStack() {
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack toItem() {
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack build() {
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack copy() {
        return getItem();
    }

    @WhyDoYouSkid
    public ItemStack createBook() {
        return getItem();
    }

    @WhyDoYouSkid
    public boolean matches(ItemStack item) {
        // The type must be equal, and the durability too unless data is -1. For example, FILLER
        // (data 7) rejects a pane of durability 15, while LIST_ICON accepts any paper.
        return item != null && item.getType() == material && (data < 0 || item.getDurability() == data);
    }

    @WhyDoYouSkid
    public boolean isFlagged(ItemStack item) {
        // Identical to matches.
        return matches(item);
    }

    /**
     * Finds the constant for a constant name, a material name or the text of a built item
     * (the form PluginBootstrap stores as a config default); null when none fits.
     */
    @WhyDoYouSkid
    public static MenuItems fromString(String name) {
        if (name == null) {
            return null;
        }
        for (MenuItems item : values()) {
            // Constants are tried in declaration order. For each one, the name and the material
            // name are compared ignoring case, while the built stack's text must match exactly.
            // getItem builds a new stack for every constant tried.
            if (item.name().equalsIgnoreCase(name) || item.material.name().equalsIgnoreCase(name)
                    || item.getItem().toString().equals(name)) {
                return item;
            }
        }
        // An unknown name returns null rather than throwing, unlike valueOf.
        return null;
    }

    @WhyDoYouSkid
    public static MenuItems fromName(String name) {
        // fromName and byName are plain aliases.
        return fromString(name);
    }

    @WhyDoYouSkid
    public static MenuItems byName(String name) {
        return fromString(name);
    }

    @WhyDoYouSkid
    public static Material getSignMaterial() {
        // A fixed material, independent of every constant, WallSign included.
        return Material.SIGN_POST;
    }

    @WhyDoYouSkid
    public static Material getEmptyMaterial() {
        // Returns AIR.getMaterial(), so it follows that constant's material.
        return AIR.getMaterial();
    }
}
