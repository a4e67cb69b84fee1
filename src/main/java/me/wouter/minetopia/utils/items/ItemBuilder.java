/*
 * Wraps one Bukkit ItemStack and changes it in place through chained calls, each of which returns
 * the same builder. Meta-based setters read the stack's ItemMeta, change it and write it back with
 * setItemMeta, because edits to the fetched meta alone do not reach the stack. getItemStack
 * returns the very stack being changed, while copy and clone give a separate builder over a cloned
 * stack.
 */
package me.wouter.minetopia.utils.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ItemBuilder implements Skidder {

    /**
     * The stack that every call works on; the ItemStack constructor keeps the given object rather
     * than copying it, so the caller's stack changes along with the builder.
     */
    @WhyDoYouSkid
    private ItemStack item;

    @WhyDoYouSkid
    public ItemBuilder(Material m) {
        // Defaults the stack size to 1.
        this(m, 1);
    }

    @WhyDoYouSkid
    public ItemBuilder(ItemStack is) {
        this.item = is;
    }

    @WhyDoYouSkid
    public ItemBuilder(Material m, int amount) {
        this.item = new ItemStack(m, amount);
    }

    @WhyDoYouSkid
    public ItemBuilder(Material m, int amount, short durability) {
        this.item = new ItemStack(m, amount, durability);
    }

    @WhyDoYouSkid
    public ItemBuilder(Material m, int amount, byte durability) {
        this.item = new ItemStack(m, amount, durability);
    }

    @WhyDoYouSkid
    public ItemBuilder(ItemWrapper is) {
        this(is.getItem());
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public ItemBuilder addUnsafeEnchant(Enchantment ench, int level) {
        item.addUnsafeEnchantment(ench, level);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder removeEnchantment(Enchantment ench) {
        item.removeEnchantment(ench);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setDurability(short dur) {
        this.item.setDurability(dur);
        return this;
    }

    @WhyDoYouSkid
    public ItemStack getItemStack() {
        return this.item;
    }

    @WhyDoYouSkid
    public ItemBuilder setMaxDurability() {
        // Stores Short.MAX_VALUE (32767) as the durability value, whatever the material.
        item.setDurability(Short.MAX_VALUE);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setGlow(boolean value) {
        // Main.setFlagged returns a stack that replaces the held one, so later calls and
        // getItemStack act on that returned stack.
        item = Main.setFlagged(item, value);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setName(String name) {
        ItemMeta meta = item.getItemMeta();
        // Only the display name goes through MessageUtils.colorize; the lore methods store their
        // text exactly as given.
        meta.setDisplayName(MessageUtils.colorize(name));
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setLoreText(String text) {
        ItemMeta meta = item.getItemMeta();
        // Replaces any existing lore, with each piece produced by the split becoming one lore
        // line, in order.
        meta.setLore(Arrays.asList(text.split(SDBPlayer.H(""))));
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder addLore(String text) {
        ItemMeta meta = item.getItemMeta();
        // Starts from an empty list when the item has no lore, otherwise from a copy of it, and
        // appends the text as the last line.
        List<String> lore = new ArrayList<>();
        if (meta.hasLore()) {
            lore = new ArrayList<>(meta.getLore());
        }
        lore.add(text);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder removeLoreLine(int line) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        // An index outside the current lore leaves the item untouched, and with no lore every
        // index does; with 3 lines, index 3 returns early and index 2 removes the last line.
        if (line < 0 || line >= lore.size()) return this;
        lore.remove(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder removeLore(String text) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        if (!lore.contains(text)) return this;
        // A String argument selects List.remove(Object), so only the first line equal to text is
        // removed.
        lore.remove(text);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setLoreLine(String text, int line) {
        ItemMeta meta = item.getItemMeta();
        // The line must already exist: List.set throws IndexOutOfBoundsException for an index at
        // or past the lore size and cannot append a line.
        List<String> lore = new ArrayList<>(meta.getLore());
        lore.set(line, text);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setLore(String[] text) {
        ItemMeta meta = item.getItemMeta();
        // Arrays.asList gives a fixed-size list backed by the given array.
        meta.setLore(Arrays.asList(text));
        item.setItemMeta(meta);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder setLore(List<String> text) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(text);
        item.setItemMeta(meta);
        return this;
    }

    // Only leather armour can be dyed; other items are left unchanged
    @WhyDoYouSkid
    public ItemBuilder setColor(Color color) {
        try {
            LeatherArmorMeta im = (LeatherArmorMeta) item.getItemMeta();
            im.setColor(color);
            item.setItemMeta(im);
            return this;
        } catch (ClassCastException e) {
            return this;
        }
    }

    @WhyDoYouSkid
    public ItemBuilder copy() {
        // The stack is cloned so that changes made through the copy do not reach this builder's
        // stack.
        return new ItemBuilder(this.item.clone());
    }

    @WhyDoYouSkid
    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        ItemMeta im = this.item.getItemMeta();
        // Passing true lets the level go past the enchantment's normal maximum, like
        // addUnsafeEnchant, but the change is made through the item meta.
        im.addEnchant(enchantment, level, true);
        this.item.setItemMeta(im);
        return this;
    }

    @WhyDoYouSkid
    public ItemBuilder addEnchantments(Map<Enchantment, Integer> enchantments) {
        this.item.addEnchantments(enchantments);
        return this;
    }

    @Override
    @WhyDoYouSkid
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy instead of Object.clone, so a new builder over a cloned stack comes
        // back and CloneNotSupportedException is never thrown.
        return this.copy();
    }

}
