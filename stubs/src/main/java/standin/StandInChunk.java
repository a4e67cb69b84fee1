// Stand-in server part: a chunk of a stand-in world, loaded on request.
package standin;

import org.bukkit.Chunk;

public class StandInChunk implements Chunk {
    private final StandInWorld world;
    private final int x;
    private final int z;

    StandInChunk(StandInWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean load() {
        return true;
    }
}
