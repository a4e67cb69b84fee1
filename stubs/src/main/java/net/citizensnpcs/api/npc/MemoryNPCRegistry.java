// Stand-in for Citizens' NPC registry implementation: NPCs held in memory, each with its own data and spawn location.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class MemoryNPCRegistry implements NPCRegistry {
    private final List<NPC> npcs = new CopyOnWriteArrayList<>();

    public NPC createNPC(EntityType type, String name) {
        NPC npc = new MemoryNPC(name);
        npcs.add(npc);
        return npc;
    }

    public Iterator<NPC> iterator() {
        return npcs.iterator();
    }

    static class MemoryNPC implements NPC {
        private final String name;
        private final Map<String, Object> data = new HashMap<>();
        private final MetadataStore store = data::put;
        private Location location;

        MemoryNPC(String name) {
            this.name = name;
        }

        public MetadataStore data() {
            return store;
        }

        public String getFullName() {
            return name;
        }

        /**
         * Only records the location: no entity is put into a world, unlike Citizens, which spawns
         * an entity of the NPC's type; createNPC here also ignores that type.
         */
        public boolean spawn(Location location) {
            if (this.location != null) {
                return false;
            }
            this.location = location;
            return true;
        }
    }
}
