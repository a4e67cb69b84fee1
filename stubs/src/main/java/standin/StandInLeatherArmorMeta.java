// Stand-in server part: the meta of leather armour (its colour; undyed leather has the default colour).
package standin;

import java.util.Map;
import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Adds a leather armour colour to the shared item meta; the default colour counts as unset, so
 * serialize omits it and isEmpty ignores it.
 */
public class StandInLeatherArmorMeta extends StandInItemMeta implements LeatherArmorMeta {
    static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
    Color color = DEFAULT_LEATHER_COLOR;

    StandInLeatherArmorMeta(StandInItemMeta from) {
        super(from);
        if (from instanceof StandInLeatherArmorMeta) {
            color = ((StandInLeatherArmorMeta) from).color;
        }
    }

    @Override
    String metaType() {
        return "LEATHER_ARMOR";
    }

    @Override
    boolean isEmpty() {
        return super.isEmpty() && color.equals(DEFAULT_LEATHER_COLOR);
    }

    @Override
    public void setColor(Color color) {
        this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
    }

    @Override
    public StandInLeatherArmorMeta clone() {
        return new StandInLeatherArmorMeta(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (!color.equals(DEFAULT_LEATHER_COLOR)) {
            map.put("color", color.asRGB());
        }
        return map;
    }

    @Override
    void deserialize(Map<String, Object> map) {
        super.deserialize(map);
        if (map.get("color") instanceof Number) {
            color = Color.fromRGB(((Number) map.get("color")).intValue());
        }
    }

    @Override
    boolean sameAs(StandInItemMeta o) {
        return super.sameAs(o) && color.equals(((StandInLeatherArmorMeta) o).color);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + color.hashCode();
    }
}
