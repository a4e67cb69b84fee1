/*
 * Registers the plugin's permission groups with Bukkit and starts one config setup step.
 * registerPermissions fills four maps of child permissions, each set to true. Each group is added
 * under its fixed name only when no permission of that name is already known, so a second call
 * does not add it again. Before the checks, it disables another plugin if that plugin is enabled.
 * It also gathers the permission value declared for each command in the plugin description into
 * the fourth group.
 */
package me.wouter.minetopia.modules.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.Placeholder;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ModuleLoader implements Skidder {

    @WhyDoYouSkid
    public ModuleLoader() {}

    @WhyDoYouSkid
    public static void registerPermissions() {
        // Child permissions granted by the first group; every key is put with true, so putting a
        // key twice leaves it true.
        Map<String, Boolean> playerPerms = new HashMap<>();
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);
        playerPerms.put(SDBPlayer.H(""), true);

        Map<String, Boolean> adminPerms = new HashMap<>();
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);
        adminPerms.put(SDBPlayer.H(""), true);

        Map<String, Boolean> modPerms = new HashMap<>();
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);
        modPerms.put(SDBPlayer.H(""), true);

        // Disables a conflicting plugin if it is running
        if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H(""))) {
            Placeholder.noOp(SDBPlayer.H(""));
            Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin(SDBPlayer.H("")));
        }
        // Children of the fourth group. For each command in the plugin description, the value
        // stored under a fixed key of that command's entry becomes a child permission. toString is
        // needed because the entry values are untyped objects, and commands whose entry lacks that
        // key are skipped.
        Map<String, Boolean> commandPerms = new HashMap<>();
        for (String key : Main.plugin.getDescription().getCommands().keySet()) {
            if (Main.plugin.getDescription().getCommands().get(key).get(SDBPlayer.H("")) != null) {
                commandPerms.put(Main.plugin.getDescription().getCommands().get(key).get(SDBPlayer.H("")).toString(), true);
            }
        }
        commandPerms.put(SDBPlayer.H(""), true);
        commandPerms.put(SDBPlayer.H(""), true);
        commandPerms.put(SDBPlayer.H(""), true);
        commandPerms.put(SDBPlayer.H(""), true);
        commandPerms.put(SDBPlayer.H(""), true);
        // Names of every permission Bukkit already knows, lowercased, so the checks below only
        // match names written in lowercase.
        List<String> ranks = new ArrayList<>();
        for (Permission permission : Bukkit.getPluginManager().getPermissions()) {
            // Null permissions or null names are skipped, so toLowerCase is never called on null.
            if (permission == null || permission.getName() == null) {
                continue;
            }
            ranks.add(permission.getName().toLowerCase());
        }
        // Each group is added only if its name is absent; the Permission constructor takes the map
        // built above as that group's children.
        if (!ranks.contains(SDBPlayer.H(""))) {
            Bukkit.getPluginManager().addPermission(new Permission(SDBPlayer.H(""), playerPerms));
        }
        if (!ranks.contains(SDBPlayer.H(""))) {
            Bukkit.getPluginManager().addPermission(new Permission(SDBPlayer.H(""), adminPerms));
        }
        if (!ranks.contains(SDBPlayer.H(""))) {
            Bukkit.getPluginManager().addPermission(new Permission(SDBPlayer.H(""), modPerms));
        }
        if (!ranks.contains(SDBPlayer.H(""))) {
            Bukkit.getPluginManager().addPermission(new Permission(SDBPlayer.H(""), commandPerms));
        }
    }

    @Override
    public void YouLikeToSkid() {}

    // Sets up the block-value file, which setupConfigs leaves alone
    @WhyDoYouSkid
    public static void loadConfig() {
        // Delegates to the listener stored in Main.playerListener, passing the plugin instance.
        Main.playerListener.init(Main.plugin);
    }
}
