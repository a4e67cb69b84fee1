/*
 * Public static names for three ParticleCommand helpers. getParticleItems returns the helper's
 * material-to-particle map, and the two open methods pass the player and item straight to the
 * available-particles and selected-particles menus. No checks are added, so null handling is left
 * to the helpers.
 */
package me.wouter.minetopia.utils.features.particles;

import java.util.HashMap;

import me.wouter.minetopia.utils.particle.ParticleCommand;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ParticleMenus extends ParticleCommand {

    @WhyDoYouSkid
    public static HashMap<Material, Particle> getParticleItems() {
        return getMaterialParticles();
    }

    @WhyDoYouSkid
    public static void openFollowUpMenu(Player player, ItemStack item) {
        openAvailableParticlesMenu(player, item);
    }

    @WhyDoYouSkid
    public static void openFinalMenu(Player player, ItemStack item) {
        openSelectedParticlesMenu(player, item);
    }
}
