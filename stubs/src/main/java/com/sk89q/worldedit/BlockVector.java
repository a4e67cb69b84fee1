// Stand-in for WorldEdit's com.sk89q.worldedit.BlockVector: a point with block coordinates.
package com.sk89q.worldedit;

/**
 * Has no getY, unlike WorldEdit's BlockVector.
 */
public class BlockVector {
    private final double x;
    private final double y;
    private final double z;

    public BlockVector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.round(x);
    }

    public int getBlockY() {
        return (int) Math.round(y);
    }

    public int getBlockZ() {
        return (int) Math.round(z);
    }
}
