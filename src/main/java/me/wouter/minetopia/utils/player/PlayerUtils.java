/*
 * Refreshes what a player sees and feels after a change: an optional title, cached values,
 * visibility between worlds, and walk speed. update performs these steps in that order, and the
 * visibility and speed work is deferred to scheduled tasks. replacePlaceholders fills two
 * placeholders in a text, one with the region name and one with a label taken from the first
 * region at the player's location or from the world config. resetPlayer undoes the speed, jump,
 * scoreboard and visibility effects.
 */
package me.wouter.minetopia.utils.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.MapStringUtils;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.bootstrap.PluginBootstrap;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerUtils implements Skidder {

    @WhyDoYouSkid
    public PlayerUtils() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static void update(Player player, boolean showTitle) {

        if (showTitle) {
            // Both lines are still dropped by sendTitle when titles are switched off in the
            // config.
            sendTitle(player, MessageTranslator.translate(SDBPlayer.H("")), MessageTranslator.translate(SDBPlayer.H("")));
        }

        // In debug mode the player's cached values are discarded so they are built again.
        if (ConfigCache.getDebugMode()) PluginBootstrap.cachedValues.remove(player.getUniqueId());

        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            updateVisibility(player);
        }
        // Always called, although updateWalkSpeed itself returns early when its feature flag is
        // off.
        PlayerLevelEffects.updateWalkSpeed(player);
    }

    @WhyDoYouSkid
    public static String getId(OfflinePlayer player) {
        // Returns the same stored value as PlayerPlaceholders.getTitle.
        return PlayerPlaceholders.getTitle(player);
    }

    @WhyDoYouSkid
    public static double getBalance(OfflinePlayer player) {
        return PlayerPlaceholders.getBalance(player);
    }

    @WhyDoYouSkid
    public static String getPrefix(OfflinePlayer player) {
        return PlayerData.getString(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getRank(OfflinePlayer player) {
        // Returns a stored string, unlike PlayerPlaceholders.getRank, which returns an int.
        return PlayerData.getString(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static int getItemCount(OfflinePlayer player) {
        return PlayerData.getInt(player, SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static void sendTitle(Player player, String title, String subtitle) {
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) return;
        // A null title or subtitle sends nothing at all rather than half a title.
        if (title == null || subtitle == null) return;

        player.sendTitle(replacePlaceholders(player, title).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")), replacePlaceholders(player, subtitle).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
    }

    @WhyDoYouSkid
    public static String replacePlaceholders(Player player, String text) {
        // Outside the listed worlds, the second placeholder gets the raw world name.
        if (!(ConfigCache.getWorldNames().contains(player.getWorld().getName()))) {
            return MapStringUtils.replaceIfPresent(MapStringUtils.replaceIfPresent(text, SDBPlayer.H(""), PlayerPlaceholders.getRegionName(player)), SDBPlayer.H(""), player.getWorld().getName());
        }


        // When regions exist here, the first region's alternate label, in upper case, fills the
        // second placeholder.
        if (RegionSettings.getRegionsAt(player.getLocation()).size() >= 1) {
            return MapStringUtils.replaceIfPresent(MapStringUtils.replaceIfPresent(text, SDBPlayer.H(""), PlayerPlaceholders.getRegionName(player)), SDBPlayer.H(""),
                    RegionSettings.getAltLabel(RegionSettings.getRegionsAt(player.getLocation()).get(0).getId()).toUpperCase());
        }

        // With no region present, the world's configured label, in upper case, is used instead.
        return MapStringUtils.replaceIfPresent(MapStringUtils.replaceIfPresent(text, SDBPlayer.H(""), PlayerPlaceholders.getRegionName(player)), SDBPlayer.H(""),
                Main.worldConfig.getConfig().getString(player.getWorld().getName() + SDBPlayer.H("")).toUpperCase());
    }


    // Hides or shows players to each other depending on the worlds they are in.
    @WhyDoYouSkid
    public static void updateVisibility(Player player) {

        @WhyDoYouSkid
        class VisibilityTask implements Runnable, Skidder {

            @WhyDoYouSkid
            VisibilityTask() {
            }

            @WhyDoYouSkid
            @Override
            public void run() {

                // When this player's world is not listed, each online player in a listed world
                // gets hidePlayer(other, player) and every other online player gets
                // showPlayer(player, other); nothing further is done.
                if (!ConfigCache.getWorldNames().contains(player.getWorld().getName())) {
                    for (Player other : Bukkit.getOnlinePlayers()) {
                        if (ConfigCache.getWorldNames().contains(other.getWorld().getName())) {
                            SkullOwnerSetter.getInstance().hidePlayer(other, player);
                        } else {
                            SkullOwnerSetter.getInstance().showPlayer(player, other);
                        }
                    }
                    return;
                }

                for (Player other : Bukkit.getOnlinePlayers()) {
                    // Within the same world each showPlayer call is made only when the matching
                    // canSee check is false, so players who can already see each other are not
                    // touched.
                    if (player.getWorld() == other.getWorld()) {
                        if (!other.canSee(player)) {
                            SkullOwnerSetter.getInstance().showPlayer(other, player);
                        }
                        if (!player.canSee(other)) {
                            SkullOwnerSetter.getInstance().showPlayer(player, other);
                        }
                    } else {
                        if (player.canSee(other)) {
                            SkullOwnerSetter.getInstance().hidePlayer(player, other);
                        }
                        // Across worlds, the other player's view is only changed when that player
                        // is in a listed world.
                        if (other.canSee(player) && ConfigCache.getWorldNames().contains(other.getWorld().getName())) {
                            SkullOwnerSetter.getInstance().hidePlayer(other, player);
                        }
                    }
                }


            }

            @Override
            public void YouLikeToSkid() {
            }
        }

        // Runs on the next tick on the main thread, so the visibility state is read after the
        // current event finishes.
        Bukkit.getScheduler().runTask(Main.plugin, new VisibilityTask());
    }

    @WhyDoYouSkid
    public static void resetPlayer(Player player) {
        // 0.2 is Bukkit's default walk speed, which undoes the level-based speed.
        player.setWalkSpeed(.2f);
        player.removePotionEffect(PotionEffectType.JUMP);

        ScoreboardManager.getInstance().removeBoard(player);

        // Visibility is worked out again through the deferred task, just as update does.
        updateVisibility(player);

    }

}
