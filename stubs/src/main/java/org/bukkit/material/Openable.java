// Stand-in for org.bukkit.material.Openable (Bukkit API): block data that can be open or closed.
package org.bukkit.material;

public interface Openable {
    boolean isOpen();

    void setOpen(boolean isOpen);
}
