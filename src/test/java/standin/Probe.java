// Test helper: reads and sets stand-in state that the Bukkit API the plug-in calls does not show (potion effects,
// velocity, removal, resource pack, a projectile's shooter) and makes what a server has: dropped-item entities, more worlds.
package standin;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public final class Probe {
    private Probe() {
    }

    public static boolean hasEffect(Entity e, PotionEffectType type) {
        return ((StandInEntity.Living) e).effects.containsKey(type);
    }

    public static Vector velocity(Entity e) {
        return ((StandInEntity) e).velocity;
    }

    public static String resourcePack(Player p) {
        return ((StandInPlayer) p).resourcePack;
    }

    public static boolean removed(Entity e) {
        return ((StandInEntity) e).dead;
    }

    public static <T extends Entity> T shot(T projectile, ProjectileSource shooter) {
        ((StandInEntity.Projectile) projectile).shooter = shooter;
        return projectile;
    }

    /** A further world of that name, as a server with more worlds has. */
    public static org.bukkit.World world(String name) {
        StandInServer server = (StandInServer) org.bukkit.Bukkit.getServer();
        org.bukkit.World w = server.getWorld(name);
        if (w == null) {
            w = new StandInWorld(server, name);
            server.worlds.add(w);
        }
        return w;
    }

    /** A dropped item stack lying at the location. */
    public static Item drop(Location at, ItemStack stack) {
        return new Dropped(at, stack);
    }

    static final class Dropped extends StandInEntity implements Item {
        private final ItemStack stack;

        Dropped(Location at, ItemStack stack) {
            super((StandInServer) org.bukkit.Bukkit.getServer(), UUID.randomUUID(), at);
            this.stack = stack;
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }

        @Override
        public EntityType getType() {
            return EntityType.DROPPED_ITEM;
        }
    }
}
