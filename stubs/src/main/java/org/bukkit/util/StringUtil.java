// Stand-in for org.bukkit.util.StringUtil (Bukkit API): prefix matching for tab completion.
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Only a null token is rejected here; Bukkit also rejects null originals and a null
     * collection.
     */
    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        if (token == null) {
            throw new IllegalArgumentException("Search token cannot be null");
        }
        for (String string : originals) {
            if (startsWithIgnoreCase(string, token)) {
                collection.add(string);
            }
        }
        return collection;
    }

    public static boolean startsWithIgnoreCase(String string, String prefix) {
        if (string.length() < prefix.length()) {
            return false;
        }
        return string.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
