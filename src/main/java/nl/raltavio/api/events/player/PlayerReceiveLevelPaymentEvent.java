/*
 * A cancellable Bukkit event carrying a Player and the level payment amount as a double. Listeners
 * can change the amount through setLevelPayment or set the cancelled flag. The firing code can
 * then read back the final amount and flag.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerReceiveLevelPaymentEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();

    private boolean cancelled;
    private Player player;
    /**
     * Mutable double with no range check, so a listener may set zero or a negative amount.
     */
    private double levelPayment;

    public PlayerReceiveLevelPaymentEvent(Player player, double levelPayment) {
        this.player = player;
        this.levelPayment = levelPayment;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public double getLevelPayment() {
        return levelPayment;
    }
    @Override
    public void setCancelled(boolean value) {
        this.cancelled = value;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public void setLevelPayment(double levelPayment) {
        this.levelPayment = levelPayment;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public Player getPlayer() {
        return player;
    }
}
