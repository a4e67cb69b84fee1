// Stand-in server part: the meta of potions (custom effects).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPotionMeta extends StandInItemMeta implements PotionMeta {
    List<PotionEffect> effects = new ArrayList<>();

    StandInPotionMeta(StandInItemMeta from) {
        super(from);
        if (from instanceof StandInPotionMeta) {
            effects = new ArrayList<>(((StandInPotionMeta) from).effects);
        }
    }

    @Override
    String metaType() {
        return "POTION";
    }

    @Override
    boolean isEmpty() {
        return super.isEmpty() && effects.isEmpty();
    }

    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getType().equals(effect.getType())) {
                if (!overwrite || effects.get(i).equals(effect)) {
                    return false;
                }
                effects.set(i, effect);
                return true;
            }
        }
        effects.add(effect);
        return true;
    }

    @Override
    public StandInPotionMeta clone() {
        return new StandInPotionMeta(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (!effects.isEmpty()) {
            // CraftBukkit puts the PotionEffect objects themselves under "custom-effects"; this
            // stub writes a plain map per effect instead, with the type stored by name.
            List<Object> list = new ArrayList<>();
            for (PotionEffect e : effects) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("effect", e.getType().getName());
                m.put("duration", e.getDuration());
                m.put("amplifier", e.getAmplifier());
                m.put("ambient", e.isAmbient());
                m.put("has-particles", e.hasParticles());
                list.add(m);
            }
            map.put("custom-effects", list);
        }
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    void deserialize(Map<String, Object> map) {
        super.deserialize(map);
        if (map.get("custom-effects") instanceof List) {
            for (Object o : (List<Object>) map.get("custom-effects")) {
                Map<String, Object> m = (Map<String, Object>) o;
                PotionEffectType type = PotionEffectType.getByName((String) m.get("effect"));
                if (type != null) {
                    effects.add(new PotionEffect(type, ((Number) m.get("duration")).intValue(), ((Number) m.get("amplifier")).intValue(),
                            Boolean.TRUE.equals(m.get("ambient")), !Boolean.FALSE.equals(m.get("has-particles"))));
                }
            }
        }
    }

    @Override
    boolean sameAs(StandInItemMeta o) {
        return super.sameAs(o) && effects.equals(((StandInPotionMeta) o).effects);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + effects.hashCode();
    }
}
