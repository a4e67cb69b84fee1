// Stand-in for org.bukkit.configuration.Configuration (Bukkit API): a root section that can have defaults.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    void setDefaults(Configuration defaults);

    Configuration getDefaults();

    ConfigurationOptions options();
}
