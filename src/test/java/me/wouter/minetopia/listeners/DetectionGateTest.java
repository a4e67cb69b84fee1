/*
 * Builds a detection gate beside a player and fires the physical interaction a player's step
 * raises on its trigger block. It then checks the block at the player's feet: it turns to an
 * emerald block and is marked CLEARED in SkullOwnerSetter. Forty ticks later it has its earlier
 * material back and the ORIGINAL state. The support block two blocks along x, with the trigger
 * block on top of it, takes its materials from MenuItems.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Detection gate: stepping on the gate trigger scans the player; the indicator blocks around turn to the "cleared" colour
// for 40 ticks (no listed item carried), then back.
class DetectionGateTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void scanColoursIndicatorThenRestores() {
        Player p = TestServer.player("GateWalker");
        Location at = new Location(p.getWorld(), 500, 64, 500);
        p.teleport(at);
        Block support = p.getWorld().getBlockAt(502, 64, 500);
        support.setType(MenuItems.SupportBlock.getMaterial());
        Block button = support.getRelative(BlockFace.UP);
        button.setType(MenuItems.TriggerBlock.getMaterial());
        // The block under the player is the indicator; its material is saved to compare with after
        // the restore.
        Block indicator = at.getBlock();
        Material before = indicator.getType();
        // PHYSICAL with a null item is the form a step on a trigger block takes.
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.PHYSICAL, null, button, BlockFace.SELF));
        assertEquals(SkullOwnerSetter.State.CLEARED, SkullOwnerSetter.getInstance().getState(indicator.getLocation()));
        assertEquals(Material.EMERALD_BLOCK, indicator.getType());
        TestServer.line("tick 40");
        assertEquals(before, indicator.getType());
        assertEquals(SkullOwnerSetter.State.ORIGINAL, SkullOwnerSetter.getInstance().getState(indicator.getLocation()));
    }
}
