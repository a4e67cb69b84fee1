// Stand-in server part: the item factory that picks the meta kind for a material and compares metas.
package standin;

import java.util.Map;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public final class StandInItemFactory implements ItemFactory {
    public static final StandInItemFactory INSTANCE = new StandInItemFactory();

    private StandInItemFactory() {
    }

    private static String kind(Material material) {
        switch (material) {
            case AIR:
                return null;
            case WRITTEN_BOOK:
            case BOOK_AND_QUILL:
                return "BOOK";
            case SKULL_ITEM:
                return "SKULL";
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return "LEATHER_ARMOR";
            case POTION:
            case SPLASH_POTION:
            case LINGERING_POTION:
                return "POTION";
            // Materials not listed here, such as enchanted books, maps or fireworks, get the plain
            // meta in this stub, while Bukkit gives them their own meta kinds.
            default:
                return "UNSPECIFIC";
        }
    }

    private static StandInItemMeta make(String kind, StandInItemMeta from) {
        switch (kind) {
            case "BOOK":
                return new StandInBookMeta(from);
            case "SKULL":
                return new StandInSkullMeta(from);
            case "LEATHER_ARMOR":
                return new StandInLeatherArmorMeta(from);
            case "POTION":
                return new StandInPotionMeta(from);
            default:
                return new StandInItemMeta(from);
        }
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        String kind = kind(material);
        return kind == null ? null : make(kind, null);
    }

    @Override
    public boolean isApplicable(ItemMeta meta, Material material) {
        // This stub refuses only air and metas of another class, whereas Bukkit also refuses a
        // meta whose kind does not fit the material, such as book meta on leather boots.
        return kind(material) != null && (meta == null || meta instanceof StandInItemMeta);
    }

    @Override
    public boolean equals(ItemMeta meta1, ItemMeta meta2) {
        StandInItemMeta a = (StandInItemMeta) meta1;
        StandInItemMeta b = (StandInItemMeta) meta2;
        if (a == null || b == null) {
            StandInItemMeta other = a == null ? b : a;
            return other == null || other.isEmpty();
        }
        return a.equals(b);
    }

    @Override
    public ItemMeta asMetaFor(ItemMeta meta, Material material) {
        String kind = kind(material);
        if (kind == null) {
            return null;
        }
        StandInItemMeta m = (StandInItemMeta) meta;
        if (m.metaType().equals(kind)) {
            return m.clone();
        }
        return make(kind, m);
    }

    @Override
    public ItemMeta deserializeMeta(Map<String, Object> map) {
        Object type = map.get("meta-type");
        StandInItemMeta meta = make(type == null ? "UNSPECIFIC" : type.toString(), null);
        meta.deserialize(map);
        return meta;
    }
}
