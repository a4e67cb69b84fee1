/*
 * Handles one player move in two stages. First it keeps a player near their cuffer, using
 * Main.messageCache, which maps a player's name to the cuffer's name. Then it refreshes the
 * player's state when they enter or leave a region that RegionSettings marks exempt. The
 * listener's enteredRegion flag is shared state that each run resets before the region checks.
 */
package me.wouter.minetopia.listeners.player;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.MapStringUtils;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
class RegionMoveTask implements Runnable, Skidder {

    final MoveListener listener;

    @WhyDoYouSkid
    private final PlayerMoveEvent event;

    @WhyDoYouSkid
    RegionMoveTask(MoveListener listener, PlayerMoveEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @Override
    @WhyDoYouSkid
    public void run() {
        // Only handle moves to another block that also change the X coordinate
        if (event.getFrom().getBlock().getLocation().equals(event.getTo().getBlock().getLocation()) || event.getFrom().getX() == event.getTo().getX()) {
            // A move along Z alone, such as from x 10.5 z 3 to x 10.5 z 4, crosses a block but
            // keeps X, so it returns here.
            return;
        }

        // Only if enabled and the player is a key or a value in the map
        if (ConfigCache.getEnabled() && (Main.messageCache.containsKey(event.getPlayer().getName()) || Main.messageCache.values().contains(event.getPlayer().getName()))) {
            // A mover who is a key is the player. Otherwise, the first key whose value is the
            // mover's name is looked up, and the mover is the cuffer.
            Player player = Main.messageCache.containsKey(event.getPlayer().getName()) ? event.getPlayer() : Bukkit.getPlayer((String) MapStringUtils.getKeysByValue(Main.messageCache, event.getPlayer().getName()).toArray()[0]);
            Player cuffer = Main.messageCache.containsKey(event.getPlayer().getName()) ? Bukkit.getPlayer(Main.messageCache.get(player.getName())) : event.getPlayer();

            // getPlayer can return null for a name that is not online, so both players are
            // checked.
            if (cuffer != null && cuffer.isOnline() && player != null && player.isOnline()) {
                // Worlds are compared first because Location.distance throws when the two
                // locations are in different worlds.
                if (!player.getWorld().getName().equals(cuffer.getWorld().getName())) {
                    player.teleport(cuffer);
                } else if (cuffer.getLocation().distance(player.getLocation()) > 10D) {
                    // Beyond 10 blocks the player is teleported, between 5 and 10 they are pulled,
                    // and within 5 nothing happens.
                    player.teleport(cuffer);
                } else if (cuffer.getLocation().distance(player.getLocation()) > 5D) {
                    // Pull the player towards the cuffer
                    Vector cufferVector = cuffer.getLocation().toVector();
                    Vector pVector = player.getLocation().toVector();
                    double x = pVector.getX() - cufferVector.getX();
                    double z = pVector.getZ() - cufferVector.getZ();
                    // Take a player 8 blocks east of the cuffer: (8, 2, 0) normalizes to about
                    // (0.97, 0.24, 0). Negating it gives a unit velocity toward the cuffer,
                    // slightly downward.
                    player.setVelocity(new Vector(x, 2, z).normalize().multiply(-1));
                }
            }
        }

        if (!ConfigCache.getPluginKeys().isEmpty()) {
            // The reset stops an earlier move's result from blocking the leave check.
            listener.enteredRegion = false;

            if (MoveListener.regionsDiffer(event.getFrom(), event.getTo())) {
                if (ScoreboardManager.getInstance().boards.containsKey(event.getPlayer().getUniqueId())) {
                    // Refresh when a matching region is entered that the player wasn't in before
                    for (ProtectedRegion region : MoveListener.getApplicableRegions(event.getTo())) {
                        // A region counts as entered only if it is exempt and absent from the
                        // origin's region set.
                        if (RegionSettings.isExempt(region.getId()) && !MoveListener.getApplicableRegions(event.getFrom()).getRegions().contains(region)) {
                            listener.enteredRegion = true;
                            MoveListener.refreshPlayerState(event.getPlayer());
                            break;
                        }
                    }

                    // Otherwise refresh when a matching region is left
                    if (!listener.enteredRegion) {
                        // Any exempt region at the origin triggers a refresh, even one also
                        // present at the destination. The break limits this to one refresh.
                        for (ProtectedRegion region : MoveListener.getApplicableRegions(event.getFrom())) {
                            if (RegionSettings.isExempt(region.getId())) {
                                MoveListener.refreshPlayerState(event.getPlayer());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

}
