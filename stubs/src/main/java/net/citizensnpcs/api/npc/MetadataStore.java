// Stand-in for Citizens' net.citizensnpcs.api.npc.MetadataStore: key/value data attached to an NPC.
package net.citizensnpcs.api.npc;

public interface MetadataStore {
    void set(String key, Object data);
}
