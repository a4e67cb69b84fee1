// Stand-in for org.bukkit.block.Block (Bukkit API): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    void setType(Material type);

    byte getData();

    Location getLocation();

    BlockState getState();

    int getY();

    Block getRelative(BlockFace face);

    boolean breakNaturally();

    double getTemperature();
}
