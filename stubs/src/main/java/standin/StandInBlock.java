// Stand-in server part: one block position of a stand-in world, reading and writing the world's block store.
package standin;

import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

public class StandInBlock implements Block {
    final StandInWorld world;
    final int x;
    final int y;
    final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.dataAt(x, y, z).type;
    }

    @Override
    public void setType(Material type) {
        world.store(x, y, z, new StandInWorld.BlockData(type, (byte) 0));
    }

    @Override
    public byte getData() {
        return world.dataAt(x, y, z).data;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public BlockState getState() {
        Material type = getType();
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new StandInBlockState.StandInSign(this);
        }
        return new StandInBlockState(this);
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public Block getRelative(BlockFace face) {
        return new StandInBlock(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /**
     * Turns the block to air and drops nothing, unlike Bukkit, whose breakNaturally also drops the
     * block's items.
     */
    @Override
    public boolean breakNaturally() {
        if (getType() == Material.AIR) {
            return false;
        }
        setType(Material.AIR);
        return true;
    }

    @Override
    public double getTemperature() {
        // The flat world is all plains.
        return 0.8;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInBlock && ((StandInBlock) o).world == world && ((StandInBlock) o).x == x && ((StandInBlock) o).y == y
                && ((StandInBlock) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "StandInBlock{pos=" + x + "," + y + "," + z + ",type=" + getType() + ",data=" + getData() + "}";
    }
}
