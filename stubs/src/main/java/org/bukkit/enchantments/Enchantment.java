// Stand-in for org.bukkit.enchantments.Enchantment (Bukkit API): item enchantments (those the plug-in names).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    public static final Enchantment OXYGEN = new Wrapper("OXYGEN", 3);
    public static final Enchantment DAMAGE_ALL = new Wrapper("DAMAGE_ALL", 5);
    public static final Enchantment KNOCKBACK = new Wrapper("KNOCKBACK", 2);
    public static final Enchantment DURABILITY = new Wrapper("DURABILITY", 3);
    public static final Enchantment ARROW_DAMAGE = new Wrapper("ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_KNOCKBACK = new Wrapper("ARROW_KNOCKBACK", 2);
    public static final Enchantment ARROW_INFINITE = new Wrapper("ARROW_INFINITE", 1);

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    public abstract int getMaxLevel();

    /**
     * Only the seven constants above are registered in this stub, so any other name gives null,
     * while Bukkit looks names up among all of its enchantments.
     */
    public static Enchantment getByName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return "Enchantment[" + name + "]";
    }

    private static final class Wrapper extends Enchantment {
        private final int maxLevel;

        Wrapper(String name, int maxLevel) {
            super(name);
            this.maxLevel = maxLevel;
        }

        @Override
        public int getMaxLevel() {
            return maxLevel;
        }
    }
}
