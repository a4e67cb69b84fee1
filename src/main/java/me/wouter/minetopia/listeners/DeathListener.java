/*
 * Handles player deaths in the worlds listed in AutoCreateConfig. When a game rule read from the
 * world is not true, armor (if enabled) and item types on a config list are taken out of the drops
 * and stored per UUID in keptItems. restoreKeptItems later adds them back and clears the entry.
 * Every handled death also strips the player's name from a configured helmet and lowers the stored
 * level, optionally recording a punishment. applyRespawnSetup separately schedules a kick when its
 * flag is set.
 */
package me.wouter.minetopia.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerKickManager;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.PlayerStrikes;

@WhyDoYouSkid
public class DeathListener implements Listener, Skidder {

    /**
     * Supplies the list of world names whose deaths this listener handles.
     */
    @WhyDoYouSkid
    AutoCreateConfig worldSettings = AutoCreateConfig.getInstance();
    /**
     * One list per player. put replaces any list from an earlier death that has not been restored
     * yet.
     */
    @WhyDoYouSkid
    static HashMap<UUID, List<ItemStack>> keptItems = new HashMap<>();

    @WhyDoYouSkid
    public static void restoreKeptItems(Player player) {
        // Does nothing when there is no entry. An empty list stays in the map, because the entry
        // is removed only after a non-empty list is processed.
        if (keptItems.containsKey(player.getUniqueId())) {
            if (!keptItems.get(player.getUniqueId()).isEmpty()) {
                for (ItemStack item : keptItems.get(player.getUniqueId())) {
                    // Flagged items are skipped and are still dropped from the map with the rest,
                    // so they are not returned.
                    if (item != null && !MenuItems.itemChecker.isFlagged(item)) {
                        player.getInventory().addItem(item);
                    }
                }
                keptItems.remove(player.getUniqueId());
            }
        }
    }

    @WhyDoYouSkid
    public static void applyRespawnSetup(Player player) {
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            PlayerKickManager kickManager = new PlayerKickManager(player);
            // The kick message is translated for this player, and the delay is a configured
            // integer passed straight to the kick manager.
            kickManager.scheduleKick(MessageTranslator.translateForSender(player, SDBPlayer.H("")), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        }

    }

    @WhyDoYouSkid
    public DeathListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @EventHandler(priority = EventPriority.LOWEST)
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        if (worldSettings.getWorlds().contains(player.getWorld().getName())) { // IF the world the player is in is customized
            List<ItemStack> itemsToKeep = new ArrayList<>(); //We want to keep a list of items we keep and remove them from the drop list
            //Only when the configured game rule is not true, we collect the items to keep
            if (!(Boolean.valueOf(player.getWorld().getGameRuleValue(SDBPlayer.H("")))))
            {
                if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) { //If we keep armor by default
                    // List.remove(Object) removes the first drop that is equal to the piece, so
                    // each kept armor piece removes exactly one matching drop.
                    for (ItemStack armorItem : player.getInventory().getArmorContents().clone()) {
                        if (armorItem != null) {
                            itemsToKeep.add(armorItem);
                            //We add the item to the list of items to keep
                            event.getDrops().remove(armorItem); //Instead of clearing all drops, we remove only the drop matching this item
                        }
                    }
                }
                // Loops over a copy because drops are removed inside the loop. Removing from the
                // list being iterated would throw ConcurrentModificationException.
                for (ItemStack item : new ArrayList<>(event.getDrops())) {
                    if (item == null) continue;
                    // If this item should be kept
                    if (Main.plugin.getConfig().getStringList(SDBPlayer.H("")).contains(item.getType().toString())) {
                        itemsToKeep.add(item);
                        event.getDrops().remove(item);
                    }
                }
                //Finally, we set the player to this ArrayList
                keptItems.put(player.getUniqueId(), itemsToKeep);
            }
            // Remove player name from helmet even though the item might not be dropped.
            if (player.getInventory().getHelmet() != null) {
                // Runs outside the game-rule branch, so the name is stripped even when the helmet
                // drops normally.
                if (HelmetCommand.isConfiguredHelmet(player.getInventory().getHelmet())) {
                    HelmetCommand.stripPlayerName(player);
                }
            }
            int maxlevel = Main.plugin.getConfig().getInt(SDBPlayer.H(""));
            // The level is read before any write, so every getLevel call in this block returns the
            // pre-death value.
            if (PlayerPlaceholders.getLevel(player) <= maxlevel) {
                // With level L at or below the cap, the loss is |1 − L|. For example, 5 loses 4,
                // and any level of at least 1 ends at 1.
                int lostLevels = Math.abs(1-PlayerPlaceholders.getLevel(player));
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                PlayerData.setInt(player, SDBPlayer.H(""), PlayerPlaceholders.getLevel(player) - lostLevels);
                if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                    // The punishment records the loss as a negative number alongside a configured
                    // integer.
                    PlayerStrikes.getInstance().addPunishment(Main.plugin.getConfig().getInt(SDBPlayer.H("")), -lostLevels, player);
                }
            } else {
                player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H("")));
                // Above the cap the loss is exactly the cap. With a cap of 3, level 10 becomes 7.
                PlayerData.setInt(player, SDBPlayer.H(""), PlayerPlaceholders.getLevel(player) - maxlevel);
                if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                    PlayerStrikes.getInstance().addPunishment(Main.plugin.getConfig().getInt(SDBPlayer.H("")), -maxlevel, player);
                }
            }
        }
    }

}
