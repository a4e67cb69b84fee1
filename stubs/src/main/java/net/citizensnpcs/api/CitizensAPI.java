// Stand-in for Citizens' net.citizensnpcs.api.CitizensAPI: static access to the NPC registry.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.MemoryNPCRegistry;
import net.citizensnpcs.api.npc.NPCRegistry;

public final class CitizensAPI {
    private static final NPCRegistry registry = new MemoryNPCRegistry();

    private CitizensAPI() {
    }

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }
}
