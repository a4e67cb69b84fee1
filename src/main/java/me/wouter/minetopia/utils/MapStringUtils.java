/*
 * Static helpers for maps and strings: reverse lookup by value, a UUID text check, sorting a map
 * by value and guarded placeholder replacement.
 */
package me.wouter.minetopia.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Helpers for maps and strings
 */
@WhyDoYouSkid
public class MapStringUtils implements Skidder {

    @WhyDoYouSkid
    public MapStringUtils() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static <K, V> Set<K> getKeysByValue(Map<K, V> map, V value) {
        Set<K> keys = new HashSet<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Objects.equals lets null values match a null argument; when several keys share the
            // value, all of them are returned.
            if (Objects.equals(entry.getValue(), value)) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    // Whether the text is a UUID
    @WhyDoYouSkid
    public static boolean matchesPattern(String text) {
        try {
            // The round trip rejects short forms that UUID.fromString accepts, such as
            // "1-2-3-4-5", because toString pads them; null text is caught and gives false.
            return UUID.fromString(text).toString().equalsIgnoreCase(text);
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    // The map ordered from the highest value to the lowest
    @WhyDoYouSkid
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        // Ties keep the map's own iteration order because List.sort is stable; a null value
        // throws.
        entries.sort(Map.Entry.<K, V>comparingByValue().reversed());
        Map<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    @WhyDoYouSkid
    public static String replaceIfPresent(String text, String placeholder, String value) {
        // Any null argument, an empty placeholder or a placeholder not found returns the text
        // unchanged, including a null text.
        if (text == null || placeholder == null || placeholder.isEmpty() || value == null || !text.contains(placeholder)) {
            return text;
        }
        return text.replace(placeholder, value);
    }
}
