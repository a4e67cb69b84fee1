/*
 * Stores particles on an item as lore lines holding the particle's name, and reads them back from
 * one item or from all worn armor. addParticle and removeParticle change the item's meta in place
 * and return that same item. The readers turn each lore line that names a particle into that
 * particle and skip every other line.
 */
package me.wouter.minetopia.utils.particle;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * This util is used to add, remove and get particles from an item stack, using the lore
 *
 */
@WhyDoYouSkid
public class ParticleLore implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static ItemStack removeParticle(Particle particle, ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.getLore();
        if (lore == null) {
            lore = new ArrayList<>();
        }
        lore.remove(particle.toString());
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        return item;
    }

    @WhyDoYouSkid
    public static ItemStack addParticle(Particle particle, ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.getLore();
        if (lore == null) {
            lore = new ArrayList<>();
        }
        lore.add(particle.toString());
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        return item;
    }

    /**
     * Lines are upper-cased before matching, so a lore line "flame" reads as FLAME; a null item,
     * missing meta or no lore gives an empty list.
     */
    @WhyDoYouSkid
    public static List<Particle> getParticles(ItemStack itemStack) {
        List<Particle> list = new ArrayList<>();

        if (itemStack != null) {
            ItemMeta itemMeta = itemStack.getItemMeta();
            if (itemMeta != null) {
                if (itemMeta.hasLore()) {
                    for (String string : itemMeta.getLore()) {
                        if (ParticleUtil.isParticleName(string.toUpperCase())) {
                            Particle particle = Particle.valueOf(string.toUpperCase());
                            list.add(particle);
                        }
                    }
                    return list;
                } else {
                    return list;
                }
            } else {
                return list;
            }
        } else {
            return list;
        }
    }

    @WhyDoYouSkid
    public static List<Particle> getWornParticles(Player player) {

        List<Particle> list = new ArrayList<>();
        // Reads each armor piece like getParticles, skipping empty slots, and gathers the
        // particles of all pieces into one list with duplicates kept.
        if (player.getInventory().getArmorContents().length == 0) {
            return list;
        } else {
            for (ItemStack itemStack : player.getInventory().getArmorContents()) {
                if (itemStack != null) {
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    if (itemMeta != null) {
                        if (itemMeta.hasLore()) {
                            for (String string : itemMeta.getLore()) {
                                if (ParticleUtil.isParticleName(string.toUpperCase())) {
                                    Particle particle = Particle.valueOf(string.toUpperCase());
                                    list.add(particle);
                                }
                            }
                        }
                    }
                }
            }

            return list;
        }
    }

    @WhyDoYouSkid
    public ParticleLore() {}
    
}
