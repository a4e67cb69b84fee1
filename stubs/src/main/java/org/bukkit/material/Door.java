// Stand-in for org.bukkit.material.Door (Bukkit API): door block data; bit 0x4 of the lower half means open.
package org.bukkit.material;

import org.bukkit.Material;

public class Door extends MaterialData implements Openable {
    public Door(Material type, byte data) {
        super(type, data);
    }

    @Override
    public boolean isOpen() {
        return (getData() & 0x4) == 0x4;
    }

    @Override
    public void setOpen(boolean isOpen) {
        setData((byte) (isOpen ? (getData() | 0x4) : (getData() & ~0x4)));
    }

    @Override
    public Door clone() {
        return (Door) super.clone();
    }
}
