// Stand-in for org.bukkit.block.Sign (Bukkit API): the state of a sign block with four lines.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
