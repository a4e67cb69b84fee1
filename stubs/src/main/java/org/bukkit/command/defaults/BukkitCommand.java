// Stand-in for org.bukkit.command.defaults.BukkitCommand (Bukkit API): base of commands registered straight into the command map.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {
    protected BukkitCommand(String name) {
        super(name);
    }
}
