// Stand-in server part: the meta of player heads (the owner's name).
package standin;

import java.util.Map;
import java.util.Objects;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInSkullMeta extends StandInItemMeta implements SkullMeta {
    String owner;

    StandInSkullMeta(StandInItemMeta from) {
        super(from);
        if (from instanceof StandInSkullMeta) {
            owner = ((StandInSkullMeta) from).owner;
        }
    }

    @Override
    String metaType() {
        return "SKULL";
    }

    @Override
    boolean isEmpty() {
        return super.isEmpty() && owner == null;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        // Only the name is kept, unlike Bukkit, which stores the owning player's UUID too; a
        // player without a name leaves no owner.
        this.owner = owner == null ? null : owner.getName();
        return true;
    }

    @Override
    public StandInSkullMeta clone() {
        return new StandInSkullMeta(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (owner != null) {
            map.put("skull-owner", owner);
        }
        return map;
    }

    @Override
    void deserialize(Map<String, Object> map) {
        super.deserialize(map);
        owner = (String) map.get("skull-owner");
    }

    @Override
    boolean sameAs(StandInItemMeta o) {
        return super.sameAs(o) && Objects.equals(owner, ((StandInSkullMeta) o).owner);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(owner);
    }
}
