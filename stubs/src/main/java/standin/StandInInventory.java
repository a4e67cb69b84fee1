// Stand-in server part: an inventory of item stacks with a title, a holder and its viewers. Items are copied in on
// setItem and handed out live (changing a handed-out stack changes the slot), as on the real server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    final ItemStack[] items;
    final InventoryType type;
    final String title;
    InventoryHolder holder;
    final List<HumanEntity> viewers = new ArrayList<>();

    StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title == null ? type.getDefaultTitle() : title;
    }

    /** Slots addItem, firstEmpty and the like work on: all but a player's armour and off hand. */
    int storageSize() {
        return items.length;
    }

    static boolean empty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public int getMaxStackSize() {
        // Always 64 here, whereas Bukkit lets a plugin change this limit with setMaxStackSize,
        // which this stub lacks.
        return 64;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack i = items[index];
        return empty(i) ? null : i;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = empty(item) ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack item = add[i];
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            int amount = item.getAmount();
            int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
            for (int s = 0; s < storageSize() && amount > 0; s++) {
                ItemStack here = getItem(s);
                if (here != null && here.isSimilar(item) && here.getAmount() < max) {
                    int move = Math.min(max - here.getAmount(), amount);
                    here.setAmount(here.getAmount() + move);
                    amount -= move;
                }
            }
            for (int s = 0; s < storageSize() && amount > 0; s++) {
                if (getItem(s) == null) {
                    ItemStack put = item.clone();
                    put.setAmount(Math.min(max, amount));
                    items[s] = put;
                    amount -= put.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < remove.length; i++) {
            ItemStack item = remove[i];
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            int amount = item.getAmount();
            for (int s = 0; s < items.length && amount > 0; s++) {
                ItemStack here = getItem(s);
                if (here != null && here.isSimilar(item)) {
                    int take = Math.min(here.getAmount(), amount);
                    here.setAmount(here.getAmount() - take);
                    if (here.getAmount() <= 0) {
                        items[s] = null;
                    }
                    amount -= take;
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = getItem(i);
        }
        return out;
    }

    @Override
    public boolean contains(Material material) {
        for (ItemStack i : getContents()) {
            if (i != null && i.getType() == material) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        // Walks a copy of the slot array, so unlike Bukkit's ListIterator it has no set that
        // writes a slot back. The stacks it yields are still the live ones.
        return Arrays.asList(getContents()).iterator();
    }

    /** A crafting grid: slot 0 is the result, the others the matrix. The stand-in knows no recipes. */
    static final class Crafting extends StandInInventory implements CraftingInventory {
        Crafting(InventoryHolder holder, InventoryType type) {
            super(holder, type, type.getDefaultSize(), null);
        }

        @Override
        public void setResult(ItemStack newResult) {
            setItem(0, newResult);
        }
    }
}
