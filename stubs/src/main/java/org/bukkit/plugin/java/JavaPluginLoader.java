// Stand-in for org.bukkit.plugin.java.JavaPluginLoader (Bukkit API): sets up and switches on JavaPlugin instances
// (the real loader also reads jars; here the stand-in server does that and calls these).
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static void initialize(JavaPlugin plugin, Server server, PluginDescriptionFile description, File dataFolder, File file, ClassLoader loader) {
        plugin.init(server, description, dataFolder, file, loader);
    }

    public static void setEnabled(JavaPlugin plugin, boolean enabled) {
        plugin.setEnabled(enabled);
    }
}
