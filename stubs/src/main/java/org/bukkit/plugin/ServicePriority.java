// Stand-in for org.bukkit.plugin.ServicePriority (Bukkit API): which provider of a service wins.
package org.bukkit.plugin;

public enum ServicePriority {
    Normal
}
