// Stand-in for org.bukkit.potion.PotionEffectType (Bukkit API): potion effect kinds (those the plug-in names).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

    public static final PotionEffectType SPEED = new Wrapper(1, "SPEED");
    public static final PotionEffectType SLOW = new Wrapper(2, "SLOW");
    public static final PotionEffectType JUMP = new Wrapper(8, "JUMP");
    public static final PotionEffectType CONFUSION = new Wrapper(9, "CONFUSION");
    public static final PotionEffectType REGENERATION = new Wrapper(10, "REGENERATION");
    public static final PotionEffectType BLINDNESS = new Wrapper(15, "BLINDNESS");
    public static final PotionEffectType NIGHT_VISION = new Wrapper(16, "NIGHT_VISION");
    public static final PotionEffectType HUNGER = new Wrapper(17, "HUNGER");

    private final int id;

    protected PotionEffectType(int id) {
        this.id = id;
    }

    public abstract String getName();

    /**
     * A null name gives null here, unlike Bukkit, which throws; other names still match in any
     * letter case, as in Bukkit.
     */
    public static PotionEffectType getByName(String name) {
        return name == null ? null : BY_NAME.get(name.toUpperCase(java.util.Locale.ENGLISH));
    }

    public static PotionEffectType[] values() {
        return BY_NAME.values().toArray(new PotionEffectType[0]);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PotionEffectType && ((PotionEffectType) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + id + ", " + getName() + "]";
    }

    private static final class Wrapper extends PotionEffectType {
        private final String name;

        Wrapper(int id, String name) {
            super(id);
            this.name = name;
            BY_NAME.put(name, this);
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
