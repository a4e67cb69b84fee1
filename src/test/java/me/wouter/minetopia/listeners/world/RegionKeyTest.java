package me.wouter.minetopia.listeners.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Openable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Region key: a tool tagged with a region id opens a door inside that region.
class RegionKeyTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void keyOpensDoorInItsRegion() {
        Player p = TestServer.player("KeyHolder");
        Block door = p.getWorld().getBlockAt(300, 64, 300);
        door.setType(Material.WOODEN_DOOR);
        RegionContainer.getWorldGuard().getRegionManager(p.getWorld())
                .addRegion(new ProtectedCuboidRegion("keyzone", new BlockVector(290, 0, 290), new BlockVector(310, 255, 310)));
        ItemStack key = ItemDataUtils.set(MenuItems.ToolItem.getItem(), "keyzone", "");
        assertFalse(((Openable) door.getState().getData()).isOpen());
        PlayerInteractEvent event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, key, door, BlockFace.NORTH);
        Bukkit.getPluginManager().callEvent(event);
        assertTrue(((Openable) door.getState().getData()).isOpen());
        assertTrue(event.isCancelled());
    }
}
