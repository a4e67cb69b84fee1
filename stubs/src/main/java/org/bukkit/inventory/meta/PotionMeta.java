// Stand-in for org.bukkit.inventory.meta.PotionMeta (Bukkit API): a potion's custom effects.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    @Override
    PotionMeta clone();
}
