// Stand-in for org.bukkit.plugin.PluginManager (Bukkit API): the loaded plug-ins, their listeners and permissions.
package org.bukkit.plugin;

import java.util.Set;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

/**
 * Bukkit's PluginManager also has registerEvent, loadPlugin, clearPlugins and more, which this
 * stub leaves out.
 */
public interface PluginManager {
    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);

    void callEvent(Event event) throws IllegalStateException;

    void registerEvents(Listener listener, Plugin plugin);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    void disablePlugins();

    Permission getPermission(String name);

    void addPermission(Permission perm);

    Set<Permission> getPermissions();
}
