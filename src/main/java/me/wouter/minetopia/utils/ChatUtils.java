/*
 * Makes MessageTranslator's static methods reachable through ChatUtils and through a nested
 * ChatUtils.MessageTranslator, and passes potion-effect lookups on to PotionEffectLoader.
 */
package me.wouter.minetopia.utils;

import java.util.List;

import me.wouter.minetopia.utils.text.PotionEffectLoader;

import org.bukkit.potion.PotionEffect;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ChatUtils extends me.wouter.minetopia.utils.text.MessageTranslator {

    @WhyDoYouSkid
    public static class MessageTranslator extends me.wouter.minetopia.utils.text.MessageTranslator {
    }

    @WhyDoYouSkid
    public static List<PotionEffect> getPotionEffects(String key, int seconds) {
        // The key and duration in seconds are passed through unchanged.
        return PotionEffectLoader.loadEffects(key, seconds);
    }
}
