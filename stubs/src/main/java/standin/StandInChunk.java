// Stand-in server part: a chunk of a stand-in world, loaded on request.
package standin;

import org.bukkit.Chunk;

public class StandInChunk implements Chunk {
    @Override
    public boolean load() {
        return true;
    }
}
