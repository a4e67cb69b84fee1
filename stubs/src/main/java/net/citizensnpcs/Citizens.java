// Stand-in for the Citizens plug-in: present and enabled; its NPCs are held by CitizensAPI's in-memory registry.
package net.citizensnpcs;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {
}
