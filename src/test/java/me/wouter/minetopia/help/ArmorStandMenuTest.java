/*
 * Opens the armour-stand menu for a player holding a piece of armour, clicks the put button and
 * checks which pieces end up on the stand and which in the player's inventory. The first test
 * swaps helmets; the second holds a chestplate while the stand has both a helmet and a chestplate,
 * and checks that only the chestplate moves.
 */
package me.wouter.minetopia.help;

import static me.wouter.minetopia.menus.MenuTests.count;
import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.modules.menus.armor.ArmorMenuHolder;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Armour-stand menu: the put button swaps the held helmet (or wearable chestplate) with the stand's.
class ArmorStandMenuTest {

    @BeforeAll
    static void start() throws Exception {
        // Starts the server the menu tests use; the click lines used below go to that server.
        MenuTests.start();
    }

    @Test
    void putButtonSwapsHelmet() {
        Player p = TestServer.player("StandDresser");
        ArmorStand stand = p.getWorld().spawn(p.getLocation(), ArmorStand.class);
        stand.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        ItemStack held = new ItemStack(Material.GOLD_HELMET);
        p.getInventory().setItemInMainHand(held);
        new ArmorStandMenu(held).openMenu(p, stand);
        assertTrue(top(p).getHolder() instanceof ArmorMenuHolder);
        // Slot 4 shows the held item.
        assertEquals(held, top(p).getItem(4));
        ok("click StandDresser 1");
        // After the swap the stand wears the gold helmet, the player has the diamond one, and no
        // gold helmet is left with the player.
        assertEquals(Material.GOLD_HELMET, stand.getEquipment().getHelmet().getType());
        assertEquals(1, count(p, Material.DIAMOND_HELMET));
        assertEquals(0, count(p, Material.GOLD_HELMET));
    }

    @Test
    void putButtonSwapsWearableChestplateOnly() {
        Player p = TestServer.player("StandTailor");
        ArmorStand stand = p.getWorld().spawn(p.getLocation(), ArmorStand.class);
        stand.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        stand.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
        ItemStack held = new ItemStack(Material.LEATHER_CHESTPLATE);
        p.getInventory().setItemInMainHand(held);
        new ArmorStandMenu(held).openMenu(p, stand);
        ok("click StandTailor 1");
        // The helmet stays on the stand, and only the chestplate changes places.
        assertEquals(Material.DIAMOND_HELMET, stand.getEquipment().getHelmet().getType());
        assertEquals(Material.LEATHER_CHESTPLATE, stand.getEquipment().getChestplate().getType());
        assertEquals(0, count(p, Material.DIAMOND_HELMET));
        assertEquals(1, count(p, Material.IRON_CHESTPLATE));
    }
}
