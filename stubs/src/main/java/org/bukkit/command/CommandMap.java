// Stand-in for org.bukkit.command.CommandMap (Bukkit API): the server's commands by name and alias.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);
}
