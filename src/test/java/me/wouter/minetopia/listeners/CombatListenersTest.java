/*
 * Fires damage, projectile and item-damage events through Run.fire and checks whether each one is
 * cancelled and who is told. Player-versus-player hits are allowed only with weapons listed in the
 * scheduler config and are limited by a cooldown set. Arrows are removed on hit, snowball launches
 * depend on the config, and armour durability is spared for a counted number of hits.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Probe;
import standin.TestServer;

// Player-versus-player rules, projectiles and armour durability.
class CombatListenersTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void reset() {
        Run.reset();
        // Removes the weapon entry the hit test adds, so the next test starts with DIAMOND_SWORD
        // unlisted.
        Main.schedulerHelper.getConfig().set("DIAMOND_SWORD", null);
    }

    @Test
    void unlistedWeaponIsRefusedAndListedOneHitsOncePerCooldown() {
        Player a = TestServer.player("CbAttacker");
        Player b = TestServer.player("CbVictim");
        Run.config(true, true);
        a.getInventory().setItemInMainHand(new ItemStack(Material.IRON_AXE));
        EntityDamageByEntityEvent refused = new EntityDamageByEntityEvent(a, b, DamageCause.ENTITY_ATTACK, 4);
        // The iron axe has no entry in the weapon list, so the hit is cancelled.
        String out = Run.fire(refused);
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(refused.isCancelled());

        Main.schedulerHelper.getConfig().set("DIAMOND_SWORD", "");
        a.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(a, b, DamageCause.ENTITY_ATTACK, 4);
        out = Run.fire(hit);
        assertFalse(out.contains("Could not pass"), out);
        assertFalse(hit.isCancelled());
        assertTrue(out.contains("[CbAttacker]") && out.contains("[CbVictim]"), out);
        // A hit that goes through adds the attacker to the cooldown set.
        assertTrue(DamageListener.pvpCooldowns.contains(a.getUniqueId()));
        EntityDamageByEntityEvent again = new EntityDamageByEntityEvent(a, b, DamageCause.ENTITY_ATTACK, 4);
        Run.fire(again);
        // A second hit while the attacker is still on cooldown is cancelled.
        assertTrue(again.isCancelled());
        // After 20 ticks the cooldown has run out and the attacker is removed from the set.
        TestServer.line("tick 20");
        assertFalse(DamageListener.pvpCooldowns.contains(a.getUniqueId()));
    }

    @Test
    void arrowHitMessagesBothAndIsRemovedAndSnowballsAreConfigured() {
        Player a = TestServer.player("CbArcher");
        Player b = TestServer.player("CbTarget");
        Run.config(true, true);
        // Sets the archer as the arrow's shooter, so the damage can be traced back and both
        // players are told.
        Arrow arrow = Probe.shot(a.getWorld().spawn(a.getLocation(), Arrow.class), a);
        String out = Run.fire(new EntityDamageByEntityEvent(arrow, b, DamageCause.PROJECTILE, 3));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(out.contains("[CbArcher]") && out.contains("[CbTarget]"), out);
        Run.fire(new ProjectileHitEvent(arrow, b, null));
        // The hit event removes the arrow.
        assertTrue(Probe.removed(arrow));

        ProjectileLaunchEvent allowed = new ProjectileLaunchEvent(Probe.shot(a.getWorld().spawn(a.getLocation(), Snowball.class), a));
        Run.fire(allowed);
        assertFalse(allowed.isCancelled());
        // With the config value 5 in place of true, the snowball launch is refused and the shooter
        // is told.
        Run.config(5, true);
        ProjectileLaunchEvent refused = new ProjectileLaunchEvent(Probe.shot(a.getWorld().spawn(a.getLocation(), Snowball.class), a));
        out = Run.fire(refused);
        assertTrue(refused.isCancelled());
        assertTrue(out.contains("[CbArcher]"), out);
    }

    @Test
    void armourLosesNoDurabilityAfterANoDamageHit() {
        // the no-damage baton hit records the target's armour pieces (DamageListener.applyHitPenalty); the one ""
        // config value cannot both enable PvP and leave the baton's no-damage option off, so the count is set here
        Player p = TestServer.player("CbArmoured");
        // Two pieces are recorded, and each cancelled durability loss uses one: 2 becomes 1 after
        // the first event, the second event uses the last, and the third goes through.
        DamageListener.armorCounts.put(p.getUniqueId(), 2);
        PlayerItemDamageEvent first = new PlayerItemDamageEvent(p, new ItemStack(Material.IRON_HELMET), 1);
        Run.fire(first);
        assertTrue(first.isCancelled());
        assertEquals(1, (int) DamageListener.armorCounts.get(p.getUniqueId()));
        Run.fire(new PlayerItemDamageEvent(p, new ItemStack(Material.IRON_BOOTS), 1));
        PlayerItemDamageEvent third = new PlayerItemDamageEvent(p, new ItemStack(Material.IRON_BOOTS), 1);
        Run.fire(third);
        assertFalse(third.isCancelled());
    }
}
