/*
 * Static text and item helpers. colorize converts '&' colour codes, and splitWithPrefix cuts a
 * message into fixed-size prefixed chunks. A set of lookup chains maps a name or key to a
 * replacement string or a MenuItems stack. Each chain runs case-insensitive comparisons from top
 * to bottom, and the first match returns. An unmatched input falls through to a fixed default,
 * except in translateName, which returns its input. createLetterItem and formatLetter only forward
 * to getItemForKey and getSecondCharKey, and no state is kept between calls.
 */
package me.wouter.minetopia.utils;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.utils.items.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class MessageUtils implements Skidder {

    @WhyDoYouSkid
    public MessageUtils() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static String colorize(String message) {
        // Null becomes an empty string, so callers can concatenate or send the result without
        // their own null check.
        if (message == null) {
            return "";
        }
        // Only an '&' followed by a valid colour or format character is converted, so "&aHi"
        // becomes green "Hi" and any other '&' stays as it is.
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    @WhyDoYouSkid
    public static String format(String message) {
        // Gives the same result as colorize, including the null-to-empty rule.
        return colorize(message);
    }

    @WhyDoYouSkid
    public static ItemStack createLetterItem(String key) {
        // Forwards to getItemForKey, so an unknown key gives the default key item.
        return getItemForKey(key);
    }

    @WhyDoYouSkid
    public static String formatLetter(String key) {
        // Forwards to getSecondCharKey, which looks only at the second character of a longer key.
        return getSecondCharKey(key);
    }

    @WhyDoYouSkid
    public static List<String> splitWithPrefix(String message, int maxLength, String prefix) {
        List<String> parts = new ArrayList<>();
        // A null message throws here; an empty one skips the loop and returns an empty list.
        int length = message.length();

        // maxLength is the loop step and must be positive. For "abcdefg", 3 and ">" the parts are
        // ">abc", ">def" and ">g".
        for (int start = 0; start < length; start += maxLength) {
            // Math.min keeps the end index inside the string for the last, shorter chunk.
            String part = message.substring(start, Math.min(length, start + maxLength));
            // Every chunk gets the prefix, so each part is at most the prefix length plus
            // maxLength characters.
            parts.add(prefix + part);
        }

        return parts;
    }

    @WhyDoYouSkid
    public static String translateName(String name) {
        // Checks run in order and the first match returns, so if two tests could accept the same
        // name, the one higher up wins.
        if (name.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (name.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (name.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        // Either of the two comparisons leads to this same result.
        if (name.equalsIgnoreCase(SDBPlayer.H("")) || name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H("")) || name.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        // Unlike the exact checks, this one accepts a name whose lowercase form contains the first
        // text but not the second. It only sees names that no earlier check took.
        if (name.toLowerCase().contains(SDBPlayer.H("")) && !name.toLowerCase().contains(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (name.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        // An unmatched name comes back unchanged rather than replaced by a default.
        return name;
    }

    @WhyDoYouSkid
    public static String normalizeKey(String key) {
        // Uses only case-insensitive exact comparisons; a null key throws on the first comparison.
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return API.H("");
        }
        // Unlike translateName, an unknown key does not come back as itself but as this fixed
        // result.
        return SDBPlayer.H("");
    }

    @WhyDoYouSkid
    public static String getSecondCharKey(String key) {
        // Keys longer than one character are reduced to their second character, so "&c" is
        // compared as "c"; empty and single-character keys are compared as given.
        if (key.length() > 1) {
            key = key.substring(1, 2);
        }
        // Each comparison ignores case, so the upper and lower forms of a letter give the same
        // result.
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        // Any character not matched above, including an empty key, gives this fallback.
        return API.H("");
    }

    @WhyDoYouSkid
    public static String getSuffixForKey(String key) {
        // Compares the whole key rather than its second character, so "&c" and "c" are looked up
        // differently here than in getSecondCharKey.
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return SDBPlayer.H("");
        }
        // This is the fallback for any key that none of the comparisons above matched.
        return API.H("");
    }

    @WhyDoYouSkid
    public static ItemStack getItemForKey(String key) {
        // The first match returns, and the chosen MenuItems constant is turned into a stack with
        // toItemStack on each call.
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FIRST_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.SECOND_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.THIRD_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FOURTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FIFTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.SIXTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.SEVENTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.EIGHTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.NINTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.SECOND_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.ELEVENTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.TWELFTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FIFTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FOURTEENTH_KEY_ITEM.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FIFTEENTH_KEY_ITEM.toItemStack();
        }
        // An unmatched key gets the default key item instead of causing an error.
        return MenuItems.DEFAULT_KEY_ITEM.toItemStack();
    }

    @WhyDoYouSkid
    public static ItemStack getIconForKey(String key) {
        // Has the same shape as getItemForKey but uses its own comparisons and resolves to
        // MenuItems icon constants, so the two lookups do not depend on each other.
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FIRST_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.SECOND_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.THIRD_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FOURTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FIFTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.SIXTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.SEVENTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.EIGHTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.NINTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.SECOND_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.ELEVENTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.TWELFTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FIFTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(API.H(""))) {
            return MenuItems.FOURTEENTH_KEY_ICON.toItemStack();
        }
        if (key.equalsIgnoreCase(SDBPlayer.H(""))) {
            return MenuItems.FIFTEENTH_KEY_ICON.toItemStack();
        }
        // An unmatched key gets the default key icon.
        return MenuItems.DEFAULT_KEY_ICON.toItemStack();
    }
}
