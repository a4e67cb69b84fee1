/*
 * Spawns particles above a player, checks particle names and reports whether worn armor carries
 * any particle; ParticleLore uses the name check to recognise lore lines.
 */
package me.wouter.minetopia.utils.particle;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This util can be use to spawn particles and check if particles exists
 *
 */
@WhyDoYouSkid
public class ParticleUtil implements Skidder {

    @WhyDoYouSkid
    public static void spawnParticle(Player player, Particle particle) {
        // Three particles appear 2.5 blocks above the player's location.
        Location location = player.getLocation().add(0.0, 2.5, 0.0);
        player.getWorld().spawnParticle(particle, location, 3);
    }

    @WhyDoYouSkid
    public static boolean isParticleName(String name) {
        // Scans every Particle constant for an exact, case-sensitive name match, so callers
        // upper-case the name first.
        for (Particle particle : Particle.values()) {
            if (particle.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @WhyDoYouSkid
    public static Boolean hasParticles(Player player) {
        // True when at least one worn armor piece has a lore line naming a particle.
        if (ParticleLore.getWornParticles(player).size() > 0)
            return true;
        else
            return false;
    }

    @WhyDoYouSkid
    public ParticleUtil() {}

    @Override
    public void YouLikeToSkid() {}

}
