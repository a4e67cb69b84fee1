// Stand-in for org.bukkit.command.TabExecutor (Bukkit API): both runs and completes a command.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
