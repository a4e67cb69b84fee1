// Stand-in for org.bukkit.entity.LivingEntity (Bukkit API): an entity with eyes, health and potion effects.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Bukkit's LivingEntity also extends Damageable; this stub extends Entity directly.
 */
public interface LivingEntity extends Entity, ProjectileSource {
    Location getEyeLocation();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    boolean isGliding();

    org.bukkit.inventory.EntityEquipment getEquipment();
}
