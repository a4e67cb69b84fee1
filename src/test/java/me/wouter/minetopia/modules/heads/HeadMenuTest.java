package me.wouter.minetopia.modules.heads;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.menus.MenuClickHandler;
import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Heads menu (nothing in the plug-in opens it; built as its click handler reads it): clicking a player's head gives
// that player's head.
class HeadMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void clickedHeadIsGiven() {
        Player p = TestServer.player("HeadTaker");
        Player owner = TestServer.player("HeadOwner");
        Inventory menu = Bukkit.createInventory(null, 9, "");
        ItemStack head = MenuItems.PLAYER_HEAD.getItem();
        SkullOwnerSetter.getInstance().setOwner(head, owner);
        menu.setItem(0, head);
        p.openInventory(menu);
        ok("click HeadTaker 0");
        ItemStack given = p.getInventory().getItem(0);
        assertEquals("HeadOwner", ((SkullMeta) given.getItemMeta()).getOwner());
        // one head from the heads handler, one from the storage menu's handler, which sees the same "" title
        assertEquals(2, given.getAmount());
    }

    // The heads handler alone (on a server every other handler sees the "" title too, and one of them cancels any click)
    @Test
    void clickedHeadStaysInTheMenu() {
        Player p = TestServer.player("HeadKeeper");
        Inventory menu = Bukkit.createInventory(null, 9, "");
        ItemStack head = MenuItems.PLAYER_HEAD.getItem();
        SkullOwnerSetter.getInstance().setOwner(head, p);
        menu.setItem(0, head);
        p.openInventory(menu);
        InventoryClickEvent click = new InventoryClickEvent(p.getOpenInventory(), SlotType.CONTAINER, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        MenuClickHandler.onPlayerHeadClick(click);
        assertTrue(click.isCancelled());
    }
}
