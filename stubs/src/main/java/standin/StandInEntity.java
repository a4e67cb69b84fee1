// Stand-in server part: entities of a stand-in world (position, velocity, name) and the kinds the plug-in spawns.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public abstract class StandInEntity implements Entity {
    final StandInServer server;
    final UUID uuid;
    Location location;
    Vector velocity = new Vector(0, 0, 0);
    String customName;
    boolean dead;
    final Set<String> metadata = new HashSet<>();

    StandInEntity(StandInServer server, UUID uuid, Location location) {
        this.server = server;
        this.uuid = uuid;
        this.location = location.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.getLocation();
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                out.add(e);
            }
        }
        return out;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.contains(key);
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        if (dead) {
            return false;
        }
        moveTo(location);
        return true;
    }

    void moveTo(Location to) {
        StandInWorld from = (StandInWorld) getWorld();
        location = to.clone();
        if (from != to.getWorld() && !(this instanceof StandInPlayer)) {
            from.entities.remove(this);
            ((StandInWorld) to.getWorld()).entities.add(this);
        }
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public void remove() {
        dead = true;
        ((StandInWorld) getWorld()).entities.remove(this);
    }

    // An entity other than a player ignores messages and has no permissions.
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return customName != null ? customName : getType().name();
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public boolean hasPermission(String name) {
        Permission perm = server.pluginManager.getPermission(name);
        return perm == null ? isOp() : perm.getDefault().getValue(isOp());
    }

    @Override
    public boolean hasPermission(Permission perm) {
        return perm.getDefault().getValue(isOp());
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> out = new java.util.LinkedHashSet<>();
        for (Permission p : server.pluginManager.getPermissions()) {
            if (hasPermission(p)) {
                out.add(new PermissionAttachmentInfo(this, p.getName(), true));
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Entity && uuid.equals(((Entity) o).getUniqueId());
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    /** A living entity: eyes, potion effects, equipment. */
    abstract static class Living extends StandInEntity implements LivingEntity {
        final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
        final ItemStack[] armor = new ItemStack[4];
        boolean gliding;

        Living(StandInServer server, UUID uuid, Location location) {
            super(server, uuid, location);
        }

        double eyeHeight() {
            return 1.62;
        }

        @Override
        public Location getEyeLocation() {
            return getLocation().add(0, eyeHeight(), 0);
        }

        /** Blocks along the line of sight, up to the first that is not transparent (included) or maxDistance. */
        private List<Block> lineOfSight(Set<Material> transparent, int maxDistance) {
            List<Block> blocks = new ArrayList<>();
            Location eye = getEyeLocation();
            Vector dir = eye.getDirection();
            Block last = null;
            for (double d = 0; d <= maxDistance; d += 0.25) {
                Block b = getWorld().getBlockAt(eye.clone().add(dir.clone().multiply(d)));
                if (b.equals(last)) {
                    continue;
                }
                blocks.add(b);
                last = b;
                if (!transparent.contains(b.getType())) {
                    break;
                }
            }
            return blocks;
        }

        @Override
        public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
            List<Block> blocks = lineOfSight(transparent == null ? java.util.EnumSet.of(Material.AIR) : transparent, Math.min(maxDistance, 120));
            return blocks.get(blocks.size() - 1);
        }

        /**
         * The transparent argument is ignored in this stub, so only air counts as see-through,
         * whereas Bukkit treats the given block ids as transparent and falls back to air only when
         * the set is null.
         */
        @Override
        public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
            return lineOfSight(java.util.EnumSet.of(Material.AIR), Math.min(maxDistance, 120));
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            if (effects.containsKey(effect.getType())) {
                return false;
            }
            effects.put(effect.getType(), effect);
            return true;
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            effects.remove(type);
        }

        @Override
        public boolean isGliding() {
            return gliding;
        }

        @Override
        public EntityEquipment getEquipment() {
            return new EntityEquipment() {
                @Override
                public ItemStack getHelmet() {
                    return armor[3];
                }

                @Override
                public void setHelmet(ItemStack helmet) {
                    armor[3] = helmet;
                }

                @Override
                public ItemStack getChestplate() {
                    return armor[2];
                }

                @Override
                public void setChestplate(ItemStack chestplate) {
                    armor[2] = chestplate;
                }
            };
        }
    }

    static final class StandInArmorStand extends Living implements ArmorStand {
        StandInArmorStand(StandInServer server, Location location) {
            super(server, UUID.randomUUID(), location);
        }

        @Override
        double eyeHeight() {
            return 1.7775;
        }

        @Override
        public EntityType getType() {
            return EntityType.ARMOR_STAND;
        }
    }

    static final class StandInFirework extends StandInEntity implements Firework {
        StandInFirework(StandInServer server, Location location) {
            super(server, UUID.randomUUID(), location);
        }

        @Override
        public EntityType getType() {
            return EntityType.FIREWORK;
        }
    }

    abstract static class Projectile extends StandInEntity implements org.bukkit.entity.Projectile {
        ProjectileSource shooter;

        Projectile(StandInServer server, Location location) {
            super(server, UUID.randomUUID(), location);
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }
    }

    static final class StandInArrow extends Projectile implements Arrow {
        StandInArrow(StandInServer server, Location location) {
            super(server, location);
        }

        @Override
        public EntityType getType() {
            return EntityType.ARROW;
        }
    }

    static final class StandInSnowball extends Projectile implements Snowball {
        StandInSnowball(StandInServer server, Location location) {
            super(server, location);
        }

        @Override
        public EntityType getType() {
            return EntityType.SNOWBALL;
        }
    }
}
