// Stand-in for PlaceholderAPI's me.clip.placeholderapi.external.EZPlaceholderHook: a placeholder hook registered under an identifier.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {
    private final String identifier;

    /**
     * The plugin argument is ignored here; PlaceholderAPI's hook stores it.
     */
    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    public boolean hook() {
        return PlaceholderAPI.registerPlaceholderHook(identifier, this);
    }

    public abstract String onPlaceholderRequest(Player player, String identifier);
}
