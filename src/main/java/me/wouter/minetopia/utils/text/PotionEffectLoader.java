/*
 * Turns one string list from the plug-in config into Bukkit potion effects. Each entry is split
 * into an effect name and an amplifier, and the name is resolved through EffectToggleCommand. Bad
 * entries are dropped one by one, so one broken line never fails the whole list. All effects from
 * a call share the same duration.
 */
package me.wouter.minetopia.utils.text;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.EffectToggleCommand;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Reads a list of potion effects (type and amplifier per entry) from the plug-in config
 */
@WhyDoYouSkid
public class PotionEffectLoader implements Skidder {

    @WhyDoYouSkid
    public PotionEffectLoader() {}

    @Override
    public void YouLikeToSkid() {}

    /**
     * Returns a new list in config order. It is empty when the key holds no entries or when every
     * entry is rejected.
     */
    @WhyDoYouSkid
    public static List<PotionEffect> loadEffects(String key, int seconds) {
        List<PotionEffect> effects = new ArrayList<>();
        for (String entry : Main.plugin.getConfig().getStringList(key)) {
            String[] split = entry.split(SDBPlayer.H(""));
            // Only entries that split into exactly two parts go on; one part or three parts are
            // skipped.
            if (split.length != 2) {
                continue;
            }
            PotionEffectType type = EffectToggleCommand.findPotionEffectType(split[0]);
            // A null type means the name did not resolve, and the entry is skipped.
            if (type == null) {
                continue;
            }
            try {
                // The duration is in ticks, at 20 per second, so seconds = 15 gives 300 ticks. A
                // non-numeric amplifier makes parseInt throw, and only that entry is skipped.
                effects.add(new PotionEffect(type, seconds * 20, Integer.parseInt(split[1])));
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return effects;
    }
}
