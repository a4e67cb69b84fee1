// Stand-in server part: a flat world (stone below y 63, grass at 63, air above) whose changed blocks, time, weather,
// game rules and entities are kept in memory.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;

public class StandInWorld implements World {
    static final int GROUND = 63;
    private final StandInServer server;
    private final String name;
    final Map<String, BlockData> blocks = new HashMap<>();
    final List<StandInEntity> entities = new ArrayList<>();
    private final Map<String, String> gameRules = new LinkedHashMap<>();
    private final Map<String, StandInChunk> chunks = new HashMap<>();
    private long time = 0;
    boolean storm = false;

    /** The stored state of a changed block. */
    static final class BlockData {
        Material type;
        byte data;
        String[] lines;

        BlockData(Material type, byte data) {
            this.type = type;
            this.data = data;
        }
    }

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        String[][] rules = {{"doDaylightCycle", "true"}, {"doWeatherCycle", "true"}, {"keepInventory", "false"}, {"doMobSpawning", "true"},
            {"announceAdvancements", "true"}, {"naturalRegeneration", "true"}, {"showDeathMessages", "true"}};
        for (String[] r : rules) {
            gameRules.put(r[0], r[1]);
        }
    }

    BlockData dataAt(int x, int y, int z) {
        BlockData d = blocks.get(x + "," + y + "," + z);
        if (d != null) {
            return d;
        }
        return new BlockData(y > GROUND || y < 0 ? Material.AIR : y == GROUND ? Material.GRASS : Material.STONE, (byte) 0);
    }

    void store(int x, int y, int z, BlockData d) {
        blocks.put(x + "," + y + "," + z, d);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (StandInPlayer p : server.online.values()) {
            if (p.getWorld() == this) {
                out.add(p);
            }
        }
        return out;
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> out = new ArrayList<>(entities);
        out.addAll(getPlayers());
        return out;
    }

    @Override
    public Location getSpawnLocation() {
        // Always the same point just above the grass layer, while a real world returns its stored
        // spawn point.
        return new Location(this, 0.5, GROUND + 1, 0.5);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Block getHighestBlockAt(Location location) {
        int x = location.getBlockX();
        int z = location.getBlockZ();
        int y = 255;
        while (y > 0 && dataAt(x, y - 1, z).type == Material.AIR) {
            y--;
        }
        return getBlockAt(x, y, z);
    }

    @Override
    public Chunk getChunkAt(Location location) {
        int cx = location.getBlockX() >> 4;
        int cz = location.getBlockZ() >> 4;
        return chunks.computeIfAbsent(cx + "," + cz, k -> new StandInChunk());
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = ((time % 24000) + 24000) % 24000;
    }

    @Override
    public String getGameRuleValue(String rule) {
        return gameRules.get(rule);
    }

    @Override
    public boolean setGameRuleValue(String rule, String value) {
        // Only the seven rules set up in the constructor are known, so any other rule a real
        // server has gives null from getGameRuleValue and false here.
        if (rule == null || value == null || !gameRules.containsKey(rule)) {
            return false;
        }
        gameRules.put(rule, value);
        return true;
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        StandInEntity e;
        if (ArmorStand.class.isAssignableFrom(clazz)) {
            e = new StandInEntity.StandInArmorStand(server, location);
        } else if (Firework.class.isAssignableFrom(clazz)) {
            e = new StandInEntity.StandInFirework(server, location);
        } else if (Arrow.class.isAssignableFrom(clazz)) {
            e = new StandInEntity.StandInArrow(server, location);
        } else if (Snowball.class.isAssignableFrom(clazz)) {
            e = new StandInEntity.StandInSnowball(server, location);
        } else {
            // Only armor stands, fireworks, arrows and snowballs can be spawned; a real world
            // spawns most other entity types too, where this throws.
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        entities.add(e);
        return clazz.cast(e);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        if (particle == null || location == null) {
            throw new IllegalArgumentException("particle and location must not be null");
        }
        // Particles are shown to clients only; the stand-in has none to show them to.
    }

    @Override
    public String toString() {
        return "StandInWorld{name=" + name + "}";
    }
}
