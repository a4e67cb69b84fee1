/*
 * Each value lives in the item's custom tag container under one NamespacedKey of this plugin,
 * built by joining a path of parts. set always works on a clone and returns it, and get probes a
 * fixed list of tag types. The remaining public methods are aliases of these two.
 */
package me.wouter.minetopia.utils.items;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;
import org.bukkit.inventory.meta.tags.ItemTagType;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Stores values on an item under a path of keys, kept in the item's meta so they travel with copies of the item
 *
 */
@WhyDoYouSkid
public class ItemDataUtils implements Skidder {

    /**
     * This is the probe order for get: a key written as an Integer is found on the INTEGER check,
     * after the BYTE check fails.
     */
    @WhyDoYouSkid
    private static final ItemTagType<?, ?>[] TYPES = {ItemTagType.BYTE, ItemTagType.INTEGER, ItemTagType.LONG, ItemTagType.DOUBLE, ItemTagType.STRING};

    @WhyDoYouSkid
    public ItemDataUtils() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    private static NamespacedKey keyFor(Object... path) {
        // Parts are joined through their toString, with the SDBPlayer.H string between them. For
        // example, the path ("kit", 3) gives kit, then the separator, then 3.
        StringBuilder key = new StringBuilder();
        for (Object part : path) {
            // The separator goes only between parts, never before the first one.
            if (key.length() > 0) {
                key.append(SDBPlayer.H(""));
            }
            key.append(part);
        }
        return new NamespacedKey(Main.plugin, key.toString());
    }

    @WhyDoYouSkid
    public static Object get(ItemStack item, Object... path) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        CustomItemTagContainer tags = item.getItemMeta().getCustomTagContainer();
        NamespacedKey key = keyFor(path);
        // The first type that has a tag under the key wins. A missing key gives null, the same
        // result as a missing item.
        for (ItemTagType<?, ?> type : TYPES) {
            if (tags.hasCustomTag(key, type)) {
                return tags.getCustomTag(key, type);
            }
        }
        return null;
    }

    @WhyDoYouSkid
    public static ItemStack set(ItemStack item, Object value, Object... path) {
        if (item == null) {
            return null;
        }
        // The caller's stack is never changed; only the returned copy carries the new value.
        ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta();
        // Returns null, not the item, when the clone has no meta.
        if (meta == null) {
            return null;
        }
        CustomItemTagContainer tags = meta.getCustomTagContainer();
        NamespacedKey key = keyFor(path);
        // A null value removes the tag instead of storing one.
        if (value == null) {
            tags.removeCustomTag(key);
        } else if (value instanceof Byte) {
            tags.setCustomTag(key, ItemTagType.BYTE, (Byte) value);
        } else if (value instanceof Integer) {
            tags.setCustomTag(key, ItemTagType.INTEGER, (Integer) value);
        } else if (value instanceof Long) {
            tags.setCustomTag(key, ItemTagType.LONG, (Long) value);
        } else if (value instanceof Double) {
            tags.setCustomTag(key, ItemTagType.DOUBLE, (Double) value);
        } else {
            tags.setCustomTag(key, ItemTagType.STRING, value.toString());
        }
        // Without setting the changed meta back, the clone would not carry the tag.
        copy.setItemMeta(meta);
        return copy;
    }

    @WhyDoYouSkid
    public static Object getData(ItemStack item, Object... path) {
        return get(item, path);
    }

    @WhyDoYouSkid
    public static Object getValue(ItemStack item, Object... path) {
        return get(item, path);
    }

    @WhyDoYouSkid
    public static Object getMetadata(ItemStack item, Object... path) {
        return get(item, path);
    }

    @WhyDoYouSkid
    public static ItemStack setData(ItemStack item, Object value, Object... path) {
        return set(item, value, path);
    }

    @WhyDoYouSkid
    public static ItemStack applyData(ItemStack item, Object value, Object... path) {
        return set(item, value, path);
    }

    @WhyDoYouSkid
    public static ItemStack withData(ItemStack item, Object value, Object... path) {
        return set(item, value, path);
    }

    @WhyDoYouSkid
    public static ItemStack formatItemData(ItemStack item, Object value, Object... path) {
        return set(item, value, path);
    }
}
