// Stand-in for the PlaceholderAPI plug-in: present and enabled; hooks and lookups are in PlaceholderAPI.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
}
