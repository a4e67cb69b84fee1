// Stand-in for org.bukkit.configuration.serialization.ConfigurationSerializable (Bukkit API): an object a configuration
// can store as a map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
