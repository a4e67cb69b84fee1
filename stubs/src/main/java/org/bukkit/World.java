// Stand-in for org.bukkit.World (Bukkit API): a world with blocks, time, weather and entities.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Declares only some of the members of Bukkit's World, which has many more.
 */
public interface World {
    String getName();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Block getHighestBlockAt(Location location);

    Chunk getChunkAt(Location location);

    long getTime();

    void setTime(long time);

    String getGameRuleValue(String rule);

    boolean setGameRuleValue(String rule, String value);

    boolean hasStorm();

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    void spawnParticle(Particle particle, Location location, int count);
}
