// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: the registered hooks and the %identifier_params% lookup.
package me.clip.placeholderapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.clip.placeholderapi.external.EZPlaceholderHook;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%]+)%");
    private static final Map<String, EZPlaceholderHook> hooks = new ConcurrentHashMap<>();

    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        return hooks.putIfAbsent(identifier.toLowerCase(), hook) == null;
    }

    public static String setPlaceholders(Player player, String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String format = m.group(1);
            int index = format.indexOf('_');
            String value = null;
            if (index >= 0) {
                EZPlaceholderHook hook = hooks.get(format.substring(0, index).toLowerCase());
                if (hook != null) {
                    value = hook.onPlaceholderRequest(player, format.substring(index + 1));
                }
            }
            // Leaves '&' colour codes as they are, while PlaceholderAPI's setPlaceholders
            // translates them into colours.
            m.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
