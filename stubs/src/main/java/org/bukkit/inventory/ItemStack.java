// Stand-in for org.bukkit.inventory.ItemStack (Bukkit API): a stack of one material with amount, durability and meta
// (display name, lore, enchantments live in the meta, as on the real server).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type = Material.AIR;
    private int amount = 0;
    private short durability = 0;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        if (meta != null) {
            meta = Bukkit.getItemFactory().asMetaFor(meta, type);
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * This always gives a plain MaterialData, while Bukkit builds it through the material's own
     * data class, so a door gives a Door.
     */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public int getMaxStackSize() {
        // A null type throws here, while Bukkit returns -1.
        return type.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        return meta != null && !Bukkit.getItemFactory().equals(meta, null);
    }

    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) {
            this.meta = null;
            return true;
        }
        if (!Bukkit.getItemFactory().isApplicable(itemMeta, type)) {
            return false;
        }
        // Bukkit clones the given meta when asMetaFor hands back the same object; this stub never
        // clones, so the stack may hold the caller's instance.
        this.meta = Bukkit.getItemFactory().asMetaFor(itemMeta, type);
        return true;
    }

    public void addEnchantments(Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            addEnchantment(e.getKey(), e.getValue());
        }
    }

    public void addEnchantment(Enchantment ench, int level) {
        if (level < 1 || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are 1 to " + ench.getMaxLevel() + ")");
        }
        addUnsafeEnchantment(ench, level);
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta m = getItemMeta();
        m.addEnchant(ench, level, true);
        setItemMeta(m);
    }

    public int removeEnchantment(Enchantment ench) {
        int level = meta == null ? 0 : meta.getEnchantLevel(ench);
        if (level == 0) {
            return level;
        }
        meta.removeEnchant(ench);
        return level;
    }

    public boolean isSimilar(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stack == this) {
            return true;
        }
        return type == stack.type && durability == stack.durability && hasItemMeta() == stack.hasItemMeta()
                && (!hasItemMeta() || Bukkit.getItemFactory().equals(meta, stack.meta));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) obj;
        return amount == stack.amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + type.hashCode();
        hash = hash * 31 + amount;
        hash = hash * 31 + (durability & 0xffff);
        hash = hash * 31 + (hasItemMeta() ? meta.hashCode() : 0);
        return hash;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            if (meta != null) {
                itemStack.meta = meta.clone();
            }
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder toString = new StringBuilder("ItemStack{").append(type.name()).append(" x ").append(amount);
        if (hasItemMeta()) {
            toString.append(", ").append(meta);
        }
        return toString.append('}').toString();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (durability != 0) {
            result.put("damage", (int) durability);
        }
        if (amount != 1) {
            result.put("amount", amount);
        }
        if (hasItemMeta()) {
            result.put("meta", meta.serialize());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        Material type = Material.valueOf((String) args.get("type"));
        short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
        int amount = args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1;
        ItemStack result = new ItemStack(type, amount, damage);
        Object raw = args.get("meta");
        if (raw instanceof ItemMeta) {
            result.setItemMeta((ItemMeta) raw);
        } else if (raw instanceof Map) {
            result.setItemMeta(Bukkit.getItemFactory().deserializeMeta((Map<String, Object>) raw));
        }
        return result;
    }
}
