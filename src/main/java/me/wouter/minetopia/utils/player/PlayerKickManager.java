/*
 * Keeps a pending kick for one player and kicks that player shortly after it is scheduled.
 * scheduleKick builds a Kick, stores it in the instance field and in the static kicks map under
 * the player's UUID, then queues a delayed task when the player is online or is a Player object.
 * Kick acts as a PlayerTimers.Timer: tick lowers the time left, getRemaining reports it, and
 * expire drops the map entry. The kick message is read only when the task runs, so it carries the
 * time left at that moment. getKickMessage needs a prior scheduleKick, otherwise kick is null and
 * the call throws a NullPointerException.
 */
package me.wouter.minetopia.utils.player;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerKickManager implements Skidder {
    @WhyDoYouSkid
    public static HashMap<UUID, Kick> kicks = new HashMap<>();

    @WhyDoYouSkid
    private OfflinePlayer player;

    @WhyDoYouSkid
    private Kick kick;

    @WhyDoYouSkid
    public PlayerKickManager(OfflinePlayer player) {
        this.player = player;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public void scheduleKick(String message, int timeBeforeKick) {
        kick = new Kick(player.getUniqueId(), message, timeBeforeKick);
        kicks.put(player.getUniqueId(), kick);

        // An offline player gets only the map entry and no task.
        if (player.isOnline() || player instanceof Player) {
            @WhyDoYouSkid
            class KickTask implements Runnable, Skidder {
                @WhyDoYouSkid
                KickTask() {
                }

                @Override
                public void YouLikeToSkid() {
                }

                @WhyDoYouSkid
                @Override
                public void run() {
                    ((Player) player).kickPlayer(kick.getMessage());
                }
            }

            // The delay is a fixed 20 ticks, about one second at the normal tick rate, whatever
            // timeBeforeKick holds; the kick runs on the main thread.
            Bukkit.getScheduler().runTaskLater(Main.plugin, new KickTask(), 20);
        }
    }

    @WhyDoYouSkid
    public String getKickMessage() {
        return this.kick.getMessage();
    }

    @WhyDoYouSkid
    public class Kick implements PlayerTimers.Timer, Skidder {
        @WhyDoYouSkid
        private String message;
        @WhyDoYouSkid
        private int timeLeft;
        @WhyDoYouSkid
        private UUID uuid;

        @WhyDoYouSkid
        public Kick(UUID playerUUID, String kickMessage, int kickTime) {
            this.message = kickMessage;
            this.timeLeft = kickTime;
            this.uuid = playerUUID;
        }

        @Override
        public void YouLikeToSkid() {
        }

        @WhyDoYouSkid
        public void tick() {
            // Nothing stops the value from going below zero.
            this.timeLeft--;
        }

        @WhyDoYouSkid
        public boolean isRegistered() {
            // Uses the outer player's UUID, which equals this.uuid because the constructor is only
            // called with player.getUniqueId().
            return kicks.containsKey(player.getUniqueId());
        }

        @WhyDoYouSkid
        public int getTimeLeft() {
            return this.timeLeft;
        }

        @WhyDoYouSkid
        public String getMessage() {
            // The time comes from the manager's current kick rather than from this object, so an
            // older Kick replaced by a later scheduleKick shows the newer time; replaceAll treats
            // its first argument as a regex, and with timeLeft 5 each match becomes "5".
            return this.message.replaceAll(SDBPlayer.H(""), PlayerKickManager.this.kick.getTimeLeft() + "");
        }

        @WhyDoYouSkid
        public void remove() {
            kicks.remove(this.uuid);
        }

        @WhyDoYouSkid
        @Override
        public int getRemaining() {
            return getTimeLeft();
        }

        @WhyDoYouSkid
        @Override
        public void expire() {
            // Once expired, the kick disappears from the shared map, so isRegistered returns
            // false.
            remove();
        }
    }
}
