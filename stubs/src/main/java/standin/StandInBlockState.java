// Stand-in server part: a snapshot of a block (type, data, sign lines), written back to the world by update().
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class StandInBlockState implements BlockState {
    final StandInBlock block;
    final Material type;
    MaterialData data;

    StandInBlockState(StandInBlock block) {
        this.block = block;
        this.type = block.getType();
        byte raw = block.getData();
        this.data = isDoor(type) ? new Door(type, raw) : new MaterialData(type, raw);
    }

    static boolean isDoor(Material type) {
        return type == Material.WOODEN_DOOR || type == Material.IRON_DOOR_BLOCK || type == Material.WOOD_DOOR || type == Material.IRON_DOOR;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public MaterialData getData() {
        return data;
    }

    @Override
    public void setData(MaterialData data) {
        this.data = data;
    }

    @Override
    public boolean update() {
        // Like Bukkit's update(), this returns false without writing if the block's type changed
        // since the snapshot, but there is no force or physics variant.
        if (block.getType() != type) {
            return false;
        }
        StandInWorld.BlockData d = new StandInWorld.BlockData(type, data.getData());
        d.lines = lines();
        block.world.store(block.x, block.y, block.z, d);
        return true;
    }

    String[] lines() {
        return block.world.dataAt(block.x, block.y, block.z).lines;
    }

    /** The state of a sign block with its four lines. */
    static final class StandInSign extends StandInBlockState implements Sign {
        private final String[] lines = new String[] {"", "", "", ""};

        StandInSign(StandInBlock block) {
            super(block);
            String[] stored = block.world.dataAt(block.x, block.y, block.z).lines;
            if (stored != null) {
                System.arraycopy(stored, 0, lines, 0, 4);
            }
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        String[] lines() {
            return lines.clone();
        }
    }
}
