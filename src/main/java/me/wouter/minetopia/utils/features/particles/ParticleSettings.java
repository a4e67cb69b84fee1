/*
 * Three renamed ParticleLore helpers: setFirstParticle calls addParticle, setSecondParticle calls
 * removeParticle, and getParticles returns getWornParticles for the player. Results come back
 * exactly as the helpers return them.
 */
package me.wouter.minetopia.utils.features.particles;

import java.util.List;

import me.wouter.minetopia.utils.particle.ParticleLore;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ParticleSettings extends ParticleLore {

    @WhyDoYouSkid
    public static ItemStack setFirstParticle(Particle particle, ItemStack item) {
        return addParticle(particle, item);
    }

    @WhyDoYouSkid
    public static ItemStack setSecondParticle(Particle particle, ItemStack item) {
        return removeParticle(particle, item);
    }

    @WhyDoYouSkid
    public static List<Particle> getParticles(Player player) {
        return getWornParticles(player);
    }
}
