// Stand-in for org.bukkit.plugin.InvalidDescriptionException (Bukkit API): a plugin.yml that cannot be read.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(Throwable cause, String message) {
        super(message, cause);
    }
}
