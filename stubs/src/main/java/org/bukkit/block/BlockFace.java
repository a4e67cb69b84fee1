// Stand-in for org.bukkit.block.BlockFace (Bukkit API): directions to a neighbouring block.
package org.bukkit.block;

/**
 * Only three faces are defined in this stub, while Bukkit also has the compass faces.
 */
public enum BlockFace {
    UP(0, 1, 0), DOWN(0, -1, 0), SELF(0, 0, 0);

    private final int modX;
    private final int modY;
    private final int modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModY() {
        return modY;
    }

    public int getModZ() {
        return modZ;
    }
}
