// Stand-in for Citizens' net.citizensnpcs.api.npc.NPCRegistry: creates and holds NPCs.
package net.citizensnpcs.api.npc;

import org.bukkit.entity.EntityType;

public interface NPCRegistry extends Iterable<NPC> {
    NPC createNPC(EntityType type, String name);
}
