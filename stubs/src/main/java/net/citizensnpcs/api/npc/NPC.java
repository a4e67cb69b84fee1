// Stand-in for Citizens' net.citizensnpcs.api.npc.NPC: a non-player character with a name, a data store and a spawn point.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;

public interface NPC {
    MetadataStore data();

    String getFullName();

    boolean spawn(Location location);
}
