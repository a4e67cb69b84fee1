// Stand-in for org.bukkit.material.MaterialData (Bukkit API): a material with its data byte.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData implements Cloneable {
    /**
     * Bukkit also offers getItemType and toItemStack, but this stub has no way to read the type
     * back.
     */
    private final Material type;
    private byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return type + "(" + getData() + ")";
    }

    @Override
    public int hashCode() {
        return (type.ordinal() << 8) ^ data;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MaterialData && ((MaterialData) obj).type == type && ((MaterialData) obj).data == data;
    }

    @Override
    public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
