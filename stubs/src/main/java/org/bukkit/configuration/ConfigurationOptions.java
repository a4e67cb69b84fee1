// Stand-in for org.bukkit.configuration.ConfigurationOptions (Bukkit API): options of a configuration.
package org.bukkit.configuration;

/**
 * Holds only copyDefaults; Bukkit's options also have pathSeparator and configuration().
 */
public class ConfigurationOptions {
    private final Configuration configuration;
    private boolean copyDefaults = false;

    protected ConfigurationOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
