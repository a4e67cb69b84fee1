/*
 * Each constant pairs a material with a data value, and create builds a new one-item stack from
 * that pair on every call.
 */
package me.wouter.minetopia.utils.items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The items of the player menu and its stats page
 */
@WhyDoYouSkid
public enum MenuItem implements Skidder {

    PLAYER_HEAD(Material.SKULL_ITEM, 3),
    STATS(Material.BOOK),
    MENU_CLOSE(Material.BARRIER),
    MENU_ITEM(Material.COMPASS),
    ID(Material.NAME_TAG),
    BALANCE(Material.GOLD_INGOT),
    LEFT(Material.ARROW),
    MONEY(Material.EMERALD),
    ITEMS(Material.CHEST),
    STATS_CLOSE(Material.BARRIER);

    @WhyDoYouSkid
    private final Material material;

    @WhyDoYouSkid
    private final short data;

    @WhyDoYouSkid
    MenuItem(Material material) {
        // A constant with no explicit value uses data 0.
        this(material, 0);
    }

    @WhyDoYouSkid
    MenuItem(Material material, int data) {
        this.material = material;
        // The int is narrowed to short, so values outside -32768 to 32767 wrap.
        this.data = (short) data;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public ItemStack create() {
        return new ItemStack(material, 1, data);
    }
}
