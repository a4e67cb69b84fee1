// Stand-in for org.bukkit.event.inventory.InventoryType (Bukkit API): inventory kinds and slot kinds.
package org.bukkit.event.inventory;

public enum InventoryType {
    /**
     * Bukkit has many more kinds, such as FURNACE and HOPPER.
     */
    CHEST(27, "Chest"), PLAYER(36, "Player"), CRAFTING(5, "Crafting"), WORKBENCH(10, "Crafting"), ENDER_CHEST(27, "Ender Chest");

    private final int size;
    private final String title;

    InventoryType(int defaultSize, String defaultTitle) {
        size = defaultSize;
        title = defaultTitle;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }

    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE
    }
}
