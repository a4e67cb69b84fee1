// Stand-in for org.bukkit.entity.Entity (Bukkit API): something in a world with a position.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.util.Vector;

/**
 * Bukkit's Entity also extends Metadatable, which supplies hasMetadata; this stub extends only
 * CommandSender and declares hasMetadata itself.
 */
public interface Entity extends CommandSender {
    Location getLocation();

    World getWorld();

    EntityType getType();

    UUID getUniqueId();

    List<Entity> getNearbyEntities(double x, double y, double z);

    String getCustomName();

    boolean hasMetadata(String key);

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    boolean teleport(Location location, TeleportCause cause);

    boolean teleport(Entity destination);

    void remove();
}
