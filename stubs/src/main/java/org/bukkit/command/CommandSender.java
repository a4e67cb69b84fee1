// Stand-in for org.bukkit.command.CommandSender (Bukkit API): whoever can send commands and receive messages.
package org.bukkit.command;

public interface CommandSender extends org.bukkit.permissions.Permissible {
    void sendMessage(String message);

    String getName();

}
