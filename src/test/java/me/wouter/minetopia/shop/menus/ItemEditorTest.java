package me.wouter.minetopia.shop.menus;

import static me.wouter.minetopia.menus.MenuTests.count;
import static me.wouter.minetopia.menus.MenuTests.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.menu.ItemEdit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Item editor menu (nothing in the plug-in opens it; built here as its click handler reads it: the item in slot 0,
// buttons in 2, 3, 4): the glow button toggles the item's flag, the name button waits for the new name in chat.
class ItemEditorTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void glowToggleAndRenameWait() {
        Player p = TestServer.player("ItemEditor");
        Inventory menu = Bukkit.createInventory(new ItemEdit.EditHolder(), 9, "");
        menu.setItem(0, new ItemStack(Material.LEATHER_CHESTPLATE));
        for (int slot : new int[] {2, 3, 4}) {
            menu.setItem(slot, MenuItems.EDIT_ICON.getItem());
        }
        // the help menu's handler (same "" title) takes the button for a help category and opens that list after
        // each click, so the editor is opened again before the next
        p.openInventory(menu);
        ok("click ItemEditor 4");
        assertTrue(Main.isFlagged(menu.getItem(0)));
        p.openInventory(menu);
        ok("click ItemEditor 4");
        assertFalse(Main.isFlagged(menu.getItem(0)));
        p.openInventory(menu);
        ok("click ItemEditor 2");
        assertTrue(ItemEditor.pendingEdits.containsKey(p.getUniqueId()));
    }

    @Test
    void ownHotbarSlotIsNoButton() {
        Player p = TestServer.player("ItemKeeper");
        Inventory menu = Bukkit.createInventory(new ItemEdit.EditHolder(), 9, "");
        menu.setItem(0, new ItemStack(Material.LEATHER_CHESTPLATE));
        p.getInventory().setItem(8, new ItemStack(Material.STONE));
        p.openInventory(menu);
        ok("click ItemKeeper 44"); // the player's hotbar slot 8, not the menu's slot 8 (hand out the four pieces)
        assertEquals(0, count(p, Material.LEATHER_BOOTS));
    }
}
