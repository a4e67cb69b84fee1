/*
 * Wraps Bukkit calls that differ between server versions behind one shared instance from
 * getInstance: skull owners, player visibility, door toggling, scoreboard objectives and
 * recolouring of indicator blocks. The block colouring uses two maps keyed by Location. The states
 * map holds each block's current State. The originalTypes map holds the material a block had
 * before its first recolouring. setState keeps the two maps in step so that ORIGINAL can put the
 * block back.
 */
package me.wouter.minetopia.utils.items;

import java.util.HashMap;
import java.util.Map;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Openable;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Does the things that differ between server versions: skull owners, hiding players,
 * opening doors, colouring the indicator blocks of the detection gate and making scoreboard objectives
 *
 */
@WhyDoYouSkid
public class SkullOwnerSetter implements Skidder {

    @WhyDoYouSkid
    private static SkullOwnerSetter instance;

    /**
     * Keys compare with Location.equals, so callers must pass the exact same location each time; a
     * block's location and a player's fractional one do not match.
     */
    @WhyDoYouSkid
    private final Map<Location, Material> originalTypes = new HashMap<>();

    @WhyDoYouSkid
    private final Map<Location, State> states = new HashMap<>();

    @WhyDoYouSkid
    public enum State {
        /**
         * ORIGINAL carries no material; setState returns before it would use it.
         */
        ORIGINAL(null), EXEMPT(Material.GOLD_BLOCK), RESTRICTED(Material.REDSTONE_BLOCK), CLEARED(Material.EMERALD_BLOCK);

        @WhyDoYouSkid
        private final Material material;

        @WhyDoYouSkid
        State(Material material) {
            this.material = material;
        }
    }

    @WhyDoYouSkid
    public SkullOwnerSetter() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static SkullOwnerSetter getInstance() {
        // Created lazily on the first call and kept in a static field, so every caller sees the
        // same recoloured-block maps.
        if (instance == null) {
            instance = new SkullOwnerSetter();
        }
        return instance;
    }

    @WhyDoYouSkid
    public static MenuItems getSkullType() {
        return MenuItems.PLAYER_HEAD;
    }

    @WhyDoYouSkid
    public SkullMeta setOwner(ItemStack item, OfflinePlayer owner) {
        // The item must carry SkullMeta or the cast throws; the meta is written back because the
        // item keeps its own copy.
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(owner);
        item.setItemMeta(meta);
        return meta;
    }

    @WhyDoYouSkid
    public void hidePlayer(Player viewer, Player target) {
        viewer.hidePlayer(target);
    }

    @WhyDoYouSkid
    public void showPlayer(Player viewer, Player target) {
        viewer.showPlayer(target);
    }

    /**
     * Whether the block is a door, gate or trapdoor that can be opened
     */
    @WhyDoYouSkid
    public boolean isOpenable(Block block) {
        return block != null && block.getState().getData() instanceof Openable;
    }

    /**
     * Opens the door when it is closed and closes it when it is open
     */
    @WhyDoYouSkid
    public void toggleOpen(Block block) {
        BlockState state = block.getState();
        MaterialData data = state.getData();
        if (!(data instanceof Openable)) {
            return;
        }
        ((Openable) data).setOpen(!((Openable) data).isOpen());
        // update() pushes the changed snapshot to the world; without it the door keeps its old
        // position.
        state.setData(data);
        state.update();
    }

    @WhyDoYouSkid
    public State getState(Location location) {
        State state = states.get(location);
        return state == null ? State.ORIGINAL : state;
    }

    @WhyDoYouSkid
    public void setState(Location location, State state) {
        Block block = location.getBlock();
        // Setting ORIGINAL on a location that was never recoloured finds no stored type and leaves
        // the block as it is.
        if (state == State.ORIGINAL) {
            Material original = originalTypes.remove(location);
            if (original != null) {
                block.setType(original);
            }
            states.remove(location);
            return;
        }
        // Only the first recolouring records the type, so STONE set to EXEMPT and then RESTRICTED
        // still restores to STONE, not GOLD_BLOCK.
        if (!originalTypes.containsKey(location)) {
            originalTypes.put(location, block.getType());
        }
        block.setType(state.material);
        states.put(location, state);
    }

    @WhyDoYouSkid
    public Objective createObjective(String title, Scoreboard board) {
        // Bukkit rejects a second objective of the same name on one board, so each board can take
        // this call only once.
        Objective objective = board.registerNewObjective(SDBPlayer.H(""), SDBPlayer.H(""));
        objective.setDisplayName(title);
        return objective;
    }
}
