/*
 * Fires item events at the listeners, one named player per test, and checks what the handlers
 * change. This covers the "" value in PlayerData, cancellation, potion effects, dropped entities
 * and the crafting grid. Run.config chooses which materials are listed, or which number every
 * setting holds, before each event. The reset after each test returns the value to 1.0 and clears
 * Main.messageCache, whose entry for a player marks them cuffed here. Timed effects such as the
 * eating period are checked by advancing server ticks.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.events.player.PlayerBreakLegEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Probe;
import standin.TestServer;
import wouter.is.cool.config.PlayerStrikes;

// Eating and drinking, falls, the handcuff slot and drop lock, crafting and item merging.
class ItemListenersTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void reset() {
        Run.reset();
        // An entry left in messageCache would keep a player cuffed in the next test.
        Main.messageCache.clear();
    }

    @Test
    void eatingFlaggedListedFoodAddsPointsOncePerPeriod() {
        Player p = TestServer.player("IlEater");
        // With BREAD listed, the first meal takes the stored 100 to 122 and records the name in
        // ConsumeListener.consumedPlayers.
        Run.config(Arrays.asList("BREAD"), true);
        PlayerData.setInt(p, "", 100);
        PlayerItemConsumeEvent first = new PlayerItemConsumeEvent(p, new ItemStack(Material.BREAD));
        String out = Run.fire(first);
        assertFalse(out.contains("Could not pass"), out);
        assertFalse(first.isCancelled());
        assertEquals(122, PlayerData.getInt(p, ""));
        assertTrue(ConsumeListener.consumedPlayers.contains("IlEater"));
        // A second meal while the name is still recorded is cancelled.
        PlayerItemConsumeEvent again = new PlayerItemConsumeEvent(p, new ItemStack(Material.BREAD));
        Run.fire(again);
        assertTrue(again.isCancelled());
        // The name is gone once 600 ticks have run, so a meal is allowed again.
        TestServer.line("tick 600");
        assertFalse(ConsumeListener.consumedPlayers.contains("IlEater"));
    }

    @Test
    void confusionItemGivesNauseaAndBlockedItemIsRefused() {
        Player p = TestServer.player("IlConfused");
        // With a number as the value, a spider eye gives nausea, and drinking milk is cancelled.
        Run.config(5, true);
        PlayerItemConsumeEvent eye = new PlayerItemConsumeEvent(p, new ItemStack(Material.SPIDER_EYE));
        String out = Run.fire(eye);
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(Probe.hasEffect(p, PotionEffectType.CONFUSION));
        PlayerItemConsumeEvent milk = new PlayerItemConsumeEvent(p, new ItemStack(Material.MILK_BUCKET));
        Run.fire(milk);
        assertTrue(milk.isCancelled());
    }

    @Test
    void levelItemRaisesTheLevelUpToTheMaximumForAWhile() {
        Player p = TestServer.player("IlLevelUp");
        Run.config(5, true);
        // The display name "Level" marks the apple: from 1 it raises the value to the configured
        // maximum 5 and stores one timed entry under the player's UUID in PlayerStrikes, the kind
        // the world time task undoes in ScheduledTasksTest.
        PlayerData.setInt(p, "", 1);
        ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
        ItemMeta meta = apple.getItemMeta();
        meta.setDisplayName("Level");
        apple.setItemMeta(meta);
        String out = Run.fire(new PlayerItemConsumeEvent(p, apple));
        assertFalse(out.contains("Could not pass"), out);
        assertEquals(5, PlayerData.getInt(p, ""));
        assertEquals(1, PlayerStrikes.getInstance().getConfig().getStringList(p.getUniqueId().toString()).size());
    }

    @Test
    void levelItemGivesNothingAboveTheMaximumAndBlockedItemNoBoost() {
        Player p = TestServer.player("IlAboveMax");
        Run.config(5, true);
        // At 8, above the maximum 5, the apple leaves the value at 8.
        PlayerData.setInt(p, "", 8);
        ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
        ItemMeta meta = apple.getItemMeta();
        meta.setDisplayName("Level");
        apple.setItemMeta(meta);
        Run.fire(new PlayerItemConsumeEvent(p, apple));
        assertEquals(8, PlayerData.getInt(p, ""));

        Player q = TestServer.player("IlMilk");
        // With MILK_BUCKET listed, drinking it is cancelled and the stored 100 stays unchanged.
        Run.config(Arrays.asList("MILK_BUCKET"), true);
        PlayerData.setInt(q, "", 100);
        PlayerItemConsumeEvent milk = new PlayerItemConsumeEvent(q, new ItemStack(Material.MILK_BUCKET));
        Run.fire(milk);
        assertTrue(milk.isCancelled());
        assertEquals(100, PlayerData.getInt(q, ""));
    }

    @Test
    void hardFallBreaksALegAndCounts() {
        Player p = TestServer.player("IlFaller");
        // A fall of 5 damage breaks a leg, messages the player and counts 7 up to 8, while a fall
        // of 2 changes nothing.
        PlayerData.setInt(p, "", 7);
        String out = Run.fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 5));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(out.contains("[IlFaller] "), out);
        assertEquals(8, PlayerData.getInt(p, ""));
        Run.fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 2));
        assertEquals(8, PlayerData.getInt(p, ""));
        // another plug-in cancelling the broken leg stops the message and the count
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onBreakLeg(PlayerBreakLegEvent e) {
                e.setCancelled(e.getPlayer().getName().equals("IlFaller"));
            }
        }, Main.plugin);
        out = Run.fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 5));
        assertFalse(out.contains("[IlFaller] "), out);
        assertEquals(8, PlayerData.getInt(p, ""));
    }

    @Test
    void handcuffedPlayerCannotSwitchSlotOrDropAndMenuItemsVanish() {
        Player p = TestServer.player("IlCuffed");
        // An entry from this player's name to another name marks them cuffed, and both the slot
        // change and the drop are cancelled.
        Main.messageCache.put(p.getName(), "IlOfficer");
        PlayerItemHeldEvent held = new PlayerItemHeldEvent(p, 0, 1);
        Run.fire(held);
        assertTrue(held.isCancelled());
        PlayerDropItemEvent drop = new PlayerDropItemEvent(p, Probe.drop(p.getLocation(), new ItemStack(Material.STONE)));
        Run.fire(drop);
        assertTrue(drop.isCancelled());

        // Uncuffed, dropping an item named "Menu" is not cancelled, but the dropped entity is
        // removed.
        Main.messageCache.clear();
        ItemStack menuItem = new ItemStack(Material.PAPER);
        ItemMeta meta = menuItem.getItemMeta();
        meta.setDisplayName("Menu");
        menuItem.setItemMeta(meta);
        Item dropped = Probe.drop(p.getLocation(), menuItem);
        PlayerDropItemEvent menuDrop = new PlayerDropItemEvent(p, dropped);
        String out = Run.fire(menuDrop);
        assertFalse(out.contains("Could not pass"), out);
        assertFalse(menuDrop.isCancelled());
        assertTrue(Probe.removed(dropped));
    }

    @Test
    void craftingInConfiguredWorldIsBlocked() {
        Player p = TestServer.player("IlCrafter");
        // In a configured world the craft is cancelled and the grid slot is emptied; both null and
        // AIR count as empty, since an empty slot can read either way.
        Run.config(5, true);
        // Opens a workbench at the player even though no block is given.
        p.openWorkbench(null, true);
        p.getOpenInventory().getTopInventory().setItem(0, new ItemStack(Material.WORKBENCH));
        CraftItemEvent e = new CraftItemEvent(p.getOpenInventory(), InventoryType.SlotType.RESULT, 0, ClickType.LEFT,
                InventoryAction.PICKUP_ALL);
        String out = Run.fire(e);
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(e.isCancelled());
        ItemStack result = p.getOpenInventory().getTopInventory().getItem(0);
        assertTrue(result == null || result.getType() == Material.AIR, String.valueOf(result));
        p.closeInventory();
    }

    @Test
    void itemMergeIsCancelledWhenConfigured() {
        Player p = TestServer.player("IlMerger");
        // With the value true, two stacks of stone dropped at the same place are not merged.
        Run.config(true, true);
        ItemMergeEvent e = new ItemMergeEvent(Probe.drop(p.getLocation(), new ItemStack(Material.STONE)),
                Probe.drop(p.getLocation(), new ItemStack(Material.STONE)));
        Run.fire(e);
        assertTrue(e.isCancelled());
    }
}
