// Stand-in server part: the item meta kept on item stacks (display name, lore, enchantments, custom tags), in memory.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {
    String displayName;
    List<String> lore;
    Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    StandInTagContainer tags = new StandInTagContainer();

    StandInItemMeta(StandInItemMeta from) {
        if (from == null) {
            return;
        }
        displayName = from.displayName;
        lore = from.lore == null ? null : new ArrayList<>(from.lore);
        enchants = new LinkedHashMap<>(from.enchants);
        tags = new StandInTagContainer(from.tags);
    }

    String metaType() {
        return "UNSPECIFIC";
    }

    boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty() && tags.isEmpty();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Unlike the real server, which rejects a null enchantment with IllegalArgumentException,
        // this stub has no null check. With ignoreLevelRestriction true, a null key is stored.
        if (ignoreLevelRestriction || level >= 1 && level <= ench.getMaxLevel()) {
            Integer old = enchants.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    @Override
    public StandInTagContainer getCustomTagContainer() {
        return tags;
    }

    @Override
    public StandInItemMeta clone() {
        return new StandInItemMeta(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        // The real server's serialize leaves the "==" type key for the configuration serializer to
        // add, but this stub puts it into the map itself.
        map.put("==", "ItemMeta");
        map.put("meta-type", metaType());
        if (displayName != null) {
            map.put("display-name", displayName);
        }
        if (lore != null) {
            map.put("lore", new ArrayList<>(lore));
        }
        if (!enchants.isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> en : enchants.entrySet()) {
                e.put(en.getKey().getName(), en.getValue());
            }
            map.put("enchants", e);
        }
        if (!tags.isEmpty()) {
            map.put("custom-tags", tags.serialize());
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    void deserialize(Map<String, Object> map) {
        displayName = (String) map.get("display-name");
        if (map.get("lore") instanceof List) {
            lore = new ArrayList<>();
            for (Object o : (List<Object>) map.get("lore")) {
                lore.add(String.valueOf(o));
            }
        }
        if (map.get("enchants") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("enchants")).entrySet()) {
                Enchantment ench = Enchantment.getByName(e.getKey());
                if (ench != null) {
                    enchants.put(ench, ((Number) e.getValue()).intValue());
                }
            }
        }
        if (map.get("custom-tags") instanceof Map) {
            tags.deserialize((Map<?, ?>) map.get("custom-tags"));
        }
    }

    boolean sameAs(StandInItemMeta o) {
        return Objects.equals(displayName, o.displayName) && Objects.equals(lore, o.lore) && enchants.equals(o.enchants)
                && tags.equals(o.tags);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StandInItemMeta && obj.getClass() == getClass() && sameAs((StandInItemMeta) obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, tags);
    }

    @Override
    public String toString() {
        Map<String, Object> map = serialize();
        map.remove("==");
        return metaType() + "_META:" + map;
    }
}
