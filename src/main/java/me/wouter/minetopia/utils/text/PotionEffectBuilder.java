/*
 * Exposes potion effect loading under the name build, passing the config key and the duration in
 * seconds unchanged to loadEffects and returning its list.
 */
package me.wouter.minetopia.utils.text;

import java.util.List;

import org.bukkit.potion.PotionEffect;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PotionEffectBuilder extends PotionEffectLoader {

    @WhyDoYouSkid
    public static List<PotionEffect> build(String key, int seconds) {
        return loadEffects(key, seconds);
    }
}
