// Stand-in for org.bukkit.event.Cancellable (Bukkit API): an event a listener can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
