/*
 * Derives a numeric limit from a player's permission nodes.
 */
package me.wouter.minetopia.commands.limits;

import java.util.AbstractMap;
import java.util.Map;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PermissionLimits implements Skidder {

    @WhyDoYouSkid
    public PermissionLimits() {
    }

    /**
     * Lower-cases the prefix and scans every effective permission that is granted and starts with
     * it, parsing the rest of the node as an int. Nodes that do not parse are skipped. The first
     * valid node always replaces the fallback, and later nodes replace the limit only when they
     * are larger. For example, with fallback 5, the nodes prefix2 and prefix10 give 10, while
     * prefix2 alone gives 2. The entry holds the limit and the matching permission in its original
     * case, or the fallback with null when nothing matched.
     */
    @WhyDoYouSkid
    public static Map.Entry<Integer, String> findLimit(String prefix, Player player, int fallback) {
        String node = (prefix == null ? SDBPlayer.H("") : prefix).toLowerCase();
        int limit = fallback;
        String found = null;
        for (PermissionAttachmentInfo info : player.getEffectivePermissions()) {
            String permission = info.getPermission().toLowerCase();
            if (!info.getValue() || !permission.startsWith(node)) {
                continue;
            }
            try {
                int value = Integer.parseInt(permission.substring(node.length()));
                if (found == null || value > limit) {
                    limit = value;
                    found = info.getPermission();
                }
            } catch (NumberFormatException e) {
            }
        }
        return new AbstractMap.SimpleEntry<Integer, String>(limit, found);
    }

    @Override
    public void YouLikeToSkid() {
    }
}
