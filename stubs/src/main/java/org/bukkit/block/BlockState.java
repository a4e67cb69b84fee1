// Stand-in for org.bukkit.block.BlockState (Bukkit API): a snapshot of a block, written back by update().
package org.bukkit.block;

public interface BlockState {
    Block getBlock();

    org.bukkit.material.MaterialData getData();

    void setData(org.bukkit.material.MaterialData data);

    boolean update();
}
