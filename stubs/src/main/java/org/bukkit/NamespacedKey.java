// Stand-in for org.bukkit.NamespacedKey (Bukkit API): a key in a namespace (a plug-in's lower-case name).
// The empty key is accepted here, as every other name.
package org.bukkit;

import java.util.Locale;
import java.util.regex.Pattern;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private static final Pattern VALID_NAMESPACE = Pattern.compile("[a-z0-9._-]*");
    private static final Pattern VALID_KEY = Pattern.compile("[a-z0-9/._-]*");
    private final String namespace;
    private final String key;

    /**
     * This stub puts no length limit on the key, whereas Bukkit rejects a key whose full
     * namespace:key text reaches 256 characters.
     */
    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        this.key = key.toLowerCase(Locale.ROOT);
        if (!VALID_NAMESPACE.matcher(namespace).matches()) {
            throw new IllegalArgumentException("Invalid namespace. Must be [a-z0-9._-]: " + namespace);
        }
        if (!VALID_KEY.matcher(this.key).matches()) {
            throw new IllegalArgumentException("Invalid key. Must be [a-z0-9/._-]: " + this.key);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NamespacedKey && namespace.equals(((NamespacedKey) obj).namespace) && key.equals(((NamespacedKey) obj).key);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 47 + key.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
