package me.wouter.minetopia.utils.particle;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.menus.MenuTests;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Particle command: the menu of particles for the held armour; a click writes the particle on the armour.
class ParticleMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void chosenParticleIsAddedToArmour() {
        Player p = TestServer.player("ParticleWearer");
        p.getInventory().setItemInMainHand(new ItemStack(Material.LEATHER_CHESTPLATE));
        new ParticleCommand().onCommand(p, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(top(p).getHolder() instanceof ParticleMenuHolder);
        Material first = top(p).getItem(0).getType();
        Particle particle = ParticleCommand.getMaterialParticles().get(first);
        ok("click ParticleWearer 0");
        assertTrue(ParticleLore.getParticles(p.getInventory().getItemInMainHand()).contains(particle));
        // the follow-up menu it opens may be replaced by another menu's handler whose icon matches (titles are all "")
        assertEquals(1, ParticleLore.getParticles(p.getInventory().getItemInMainHand()).size());
    }
}
