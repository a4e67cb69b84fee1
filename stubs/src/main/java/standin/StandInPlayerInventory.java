// Stand-in server part: a player's inventory: 0-8 hot bar, 9-35 main, 36-39 boots/leggings/chestplate/helmet, 40 off hand.
package standin;

import java.util.Arrays;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Nothing in this stub changes heldSlot, so the main hand stays hot-bar slot 0, whereas Bukkit
 * follows the slot the player has selected.
 */
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    private int heldSlot = 0;

    StandInPlayerInventory(HumanEntity holder) {
        super(null, InventoryType.PLAYER, 41, "container.inventory");
        this.holder = holder;
    }

    @Override
    int storageSize() {
        return 36;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(getContents(), 36, 40);
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(39);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(38);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(37);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(36);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(39, helmet);
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack i = getItem(heldSlot);
        return i == null ? new ItemStack(org.bukkit.Material.AIR, 0) : i;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        setItemInMainHand(stack);
    }
}
