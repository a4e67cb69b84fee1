// Stand-in for org.bukkit.block.Block (Bukkit API): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    byte getData();

    void setData(byte data);

    World getWorld();

    Location getLocation();

    BlockState getState();

    int getX();

    int getY();

    int getZ();

    Block getRelative(BlockFace face);

    boolean breakNaturally();

    double getTemperature();
}
