// Stand-in for org.bukkit.block.BlockState (Bukkit API): a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
    Block getBlock();

    Material getType();

    Location getLocation();

    org.bukkit.material.MaterialData getData();

    void setData(org.bukkit.material.MaterialData data);

    boolean update();
}
