// Stand-in for the WorldEdit plug-in (com.sk89q.worldedit.bukkit.WorldEditPlugin); the code only checks it is there.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
