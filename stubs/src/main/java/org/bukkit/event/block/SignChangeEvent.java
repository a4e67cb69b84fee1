// Stand-in for org.bukkit.event.block.SignChangeEvent (Bukkit API): a player wrote the lines of a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class SignChangeEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private Player thePlayer;
    private String[] lines;

    public SignChangeEvent(Block theBlock, Player thePlayer, String[] lines) {
        super(theBlock);
        this.thePlayer = thePlayer;
        this.lines = lines;
    }

    public Player getPlayer() {
        return thePlayer;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
