// Stand-in server part: the custom tags kept in an item meta, by key, each with its value's type.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;
import org.bukkit.inventory.meta.tags.ItemTagAdapterContext;
import org.bukkit.inventory.meta.tags.ItemTagType;

public class StandInTagContainer implements CustomItemTagContainer, ItemTagAdapterContext {
    final Map<String, Object> values = new LinkedHashMap<>();

    StandInTagContainer() {
    }

    StandInTagContainer(StandInTagContainer from) {
        values.putAll(from.values);
    }

    @Override
    public <T, Z> void setCustomTag(NamespacedKey key, ItemTagType<T, Z> type, Z value) {
        values.put(key.toString(), type.toPrimitive(value, this));
    }

    @Override
    public <T, Z> boolean hasCustomTag(NamespacedKey key, ItemTagType<T, Z> type) {
        Object value = values.get(key.toString());
        return value != null && type.getPrimitiveType().isInstance(value);
    }

    @Override
    public <T, Z> Z getCustomTag(NamespacedKey key, ItemTagType<T, Z> type) {
        Object value = values.get(key.toString());
        if (value == null) {
            return null;
        }
        if (!type.getPrimitiveType().isInstance(value)) {
            throw new IllegalArgumentException("The found tag instance cannot store " + type.getPrimitiveType().getSimpleName() + " as it is a " + value.getClass().getSimpleName());
        }
        return type.fromPrimitive(type.getPrimitiveType().cast(value), this);
    }

    @Override
    public void removeCustomTag(NamespacedKey key) {
        values.remove(key.toString());
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    Map<String, Object> serialize() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("type", e.getValue().getClass().getSimpleName());
            v.put("value", e.getValue());
            out.put(e.getKey(), v);
        }
        return out;
    }

    void deserialize(Map<?, ?> in) {
        for (Map.Entry<?, ?> e : in.entrySet()) {
            Map<?, ?> v = (Map<?, ?>) e.getValue();
            Object value = v.get("value");
            // Only Byte, Integer, Long, Double and String tags keep their type here; any other
            // primitive type, such as Short, Float, an array or a nested container, comes back as
            // a String, unlike Bukkit, which keeps each tag's type.
            switch (String.valueOf(v.get("type"))) {
                case "Byte":
                    value = ((Number) value).byteValue();
                    break;
                case "Integer":
                    value = ((Number) value).intValue();
                    break;
                case "Long":
                    value = ((Number) value).longValue();
                    break;
                case "Double":
                    value = ((Number) value).doubleValue();
                    break;
                default:
                    value = String.valueOf(value);
            }
            values.put(String.valueOf(e.getKey()), value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StandInTagContainer && values.equals(((StandInTagContainer) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
