// Stand-in for org.bukkit.Chunk (Bukkit API): a 16x16 column of a world.
package org.bukkit;

public interface Chunk {
    boolean load();
}
