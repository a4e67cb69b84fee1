// Stand-in server part: a player known by name and UUID who is not online (or never was).
package standin;

import java.util.Objects;
import java.util.UUID;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Answers player queries by UUID from the server's online, known and ops collections, preferring
 * an online player's name over the stored one.
 */
public class StandInOfflinePlayer implements OfflinePlayer {
    private final StandInServer server;
    private final String name;
    private final UUID id;

    StandInOfflinePlayer(StandInServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        Player p = getPlayer();
        return p != null ? p.getName() : name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return server.known.containsKey(id);
    }

    @Override
    public Player getPlayer() {
        return server.online.get(id);
    }

    @Override
    public void setOp(boolean value) {
        if (value) {
            server.ops.add(id);
        } else {
            server.ops.remove(id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OfflinePlayer && Objects.equals(id, ((OfflinePlayer) obj).getUniqueId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "StandInOfflinePlayer[UUID=" + id + "]";
    }
}
