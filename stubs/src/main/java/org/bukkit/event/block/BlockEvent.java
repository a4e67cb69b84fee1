// Stand-in for org.bukkit.event.block.BlockEvent (Bukkit API): an event about a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
    protected Block block;

    public BlockEvent(Block block) {
        super();
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
