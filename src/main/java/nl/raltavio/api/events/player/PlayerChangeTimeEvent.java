/*
 * A Bukkit event, not cancellable, for a Player whose stored play time is reported. The
 * constructor wraps the player in an SDBPlayer. Each getNew getter then calls SDBPlayer.getTime
 * with its TimeType, so the values are read from stored data when a listener asks, not captured
 * when the event is built.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerChangeTimeEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    private Player player;
    private SDBPlayer sdbPlayer;

    public PlayerChangeTimeEvent(Player player) {
        this.player = player;
        // Player extends OfflinePlayer, so the OfflinePlayer factory is used.
        sdbPlayer = SDBPlayer.createSDBPlayer(player);
    }

    public Player getPlayer() {
        return player;
    }

    public int getNewSeconds() {
        // Reads live data, so a listener that changes the stored time sees its own change on the
        // next call.
        return sdbPlayer.getTime(TimeType.SECONDS);
    }

    public int getNewMinutes() {
        return sdbPlayer.getTime(TimeType.MINUTES);
    }

    public int getNewHours() {
        return sdbPlayer.getTime(TimeType.HOURS);
    }

    public int getNewDays() {
        return sdbPlayer.getTime(TimeType.DAYS);
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
