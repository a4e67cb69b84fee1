/*
 * spawn forwards its player and particle unchanged to the inherited ParticleUtil.spawnParticle.
 */
package me.wouter.minetopia.utils.extras.particles;

import me.wouter.minetopia.utils.particle.ParticleUtil;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ParticleSpawner extends ParticleUtil {

    @WhyDoYouSkid
    public static void spawn(Player player, Particle particle) {
        spawnParticle(player, particle);
    }
}
