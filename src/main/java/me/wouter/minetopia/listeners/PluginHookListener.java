/*
 * Connects Citizens NPC clicks to the upgrade menu and the bounty GUI, choosing by comparing each
 * NPC's full name with translated names. openUpgradeMenu builds a 27-slot menu on the main thread,
 * showing the next rank and its cost, and refuses players at their permission limit.
 * scheduleWithdraw charges that cost through the economy and raises the stored rank. busyPlayers
 * holds a player from the time a withdrawal is queued until it either fails for lack of funds or
 * completes.
 */
package me.wouter.minetopia.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands.limits.PermissionLimits;
import me.wouter.minetopia.features.bounty.BountyManager;
import me.wouter.minetopia.utils.items.ItemBuilder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;

import nl.raltavio.api.API;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PluginHookListener implements Listener, Skidder {

    // Players whose upgrade payment is still being processed
    @WhyDoYouSkid
    static List<UUID> busyPlayers = new ArrayList<>();

    @WhyDoYouSkid
    public PluginHookListener() {}

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onNpcLeftClick(NPCLeftClickEvent event) {
        // Left and right clicks are handled the same way; an NPC whose name matches neither
        // translation is ignored.
        if (event.getNPC().getFullName().equalsIgnoreCase(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H("")))) {
            this.openUpgradeMenu(event.getClicker());
        } else if (event.getNPC().getFullName().equalsIgnoreCase(MessageTranslator.translate(wouter.is.cool.API.H("")))) {
            BountyManager.openBountyGui(event.getClicker());
        }
    }

    @EventHandler
    @WhyDoYouSkid
    public void onNpcRightClick(NPCRightClickEvent event) {

        if (event.getNPC().getFullName().equalsIgnoreCase(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H("")))) {
            this.openUpgradeMenu(event.getClicker());
        } else if (event.getNPC().getFullName().equalsIgnoreCase(MessageTranslator.translate(wouter.is.cool.API.H("")))) {
            BountyManager.openBountyGui(event.getClicker());
        }
    }

    @WhyDoYouSkid
    public void openUpgradeMenu(Player player) {

        @WhyDoYouSkid
        class OpenUpgradeMenuTask implements Runnable, Skidder {

            @Override
            @WhyDoYouSkid
            public void run() {
                // Takes the key of the pair returned by PermissionLimits.findLimit as the highest
                // rank this player may reach.
                int limit = PermissionLimits.findLimit(null, player, 0).getKey();
                // Example: at rank 3 with a limit of 3, the next rank 4 exceeds the limit, so a
                // message is sent and no menu opens.
                if (PlayerPlaceholders.getRank(player) + 1 > limit) {
                    player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")).replaceAll(wouter.is.cool.API.H(""), player.getName()));
                    return;
                }
                int nextLevel = PlayerPlaceholders.getRank(player) + 1;
                Inventory inventory = Bukkit.createInventory(null, 27, MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")));
                // The cost key is built as prefix + next rank + suffix. A missing entry reads as
                // 0, which the lore shows as its own text instead of an amount.
                int cost = Main.dataManager.getConfig().getInt(wouter.is.cool.API.H("") + nextLevel + nl.raltavio.api.SDBPlayer.H(""));

                // Slots 11 and 15 sit in the middle row of the three-row inventory; the lore
                // placeholders are filled with the next rank and the cost.
                inventory.setItem(11, new ItemBuilder(MenuItems.UPGRADE_ITEM).setName(MessageTranslator.translateForSender(player, wouter.is.cool.API.H(""))).setLoreText(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")).replaceAll(wouter.is.cool.API.H(""), nextLevel + "").replaceAll(nl.raltavio.api.SDBPlayer.H(""), (cost == 0 ?
                        MessageTranslator.translateForSender(player, wouter.is.cool.API.H("")) : nl.raltavio.api.SDBPlayer.H("") + cost + wouter.is.cool.API.H("")) + "")).getItemStack());
                inventory.setItem(15, new ItemBuilder(MenuItems.WITHDRAW_ITEM).setName(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H(""))).setLoreText(MessageTranslator.translateForSender(player, wouter.is.cool.API.H(""))).getItemStack());

                player.openInventory(inventory);
            }

            @Override
            public void YouLikeToSkid() {}

            @WhyDoYouSkid
            OpenUpgradeMenuTask() {}
        }
        // The menu is built and opened on the main thread via runTask.
        Bukkit.getScheduler().runTask(Main.plugin, new OpenUpgradeMenuTask());
    }

    @WhyDoYouSkid
    public static void scheduleWithdraw(Player player) {
        if (!busyPlayers.contains(player.getUniqueId())) {
            busyPlayers.add(player.getUniqueId());
            @WhyDoYouSkid
            class WithdrawTask implements Runnable, Skidder {

                @Override
                public void YouLikeToSkid() {}

                @Override
                @WhyDoYouSkid
                public void run() {
                    int nextLevel = PlayerPlaceholders.getRank(player) + 1;
                    // The cost is read again when the payment runs, for the rank at that moment,
                    // using the same prefix + rank + suffix key layout as the menu.
                    int cost = Main.dataManager.getConfig().getInt(nl.raltavio.api.SDBPlayer.H("") + (PlayerPlaceholders.getRank(player) + 1) + SDBPlayer.H(""));
                    // Example: a balance of 500 against a cost of 1000 sends the refusal and frees
                    // the player without charging anything.
                    if (Main.economy.getBalance(player) < cost) {
                        player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")));
                        busyPlayers.remove(player.getUniqueId());
                        return;
                    }

                    Main.economy.withdrawPlayer(player, cost);
                    // The rank is written only after the withdrawal, so a refused payment leaves
                    // it unchanged.
                    PlayerData.setInt(player, SDBPlayer.H(""), nextLevel);
                    player.sendMessage(MessageTranslator.translateForSender(player, nl.raltavio.api.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), nextLevel + ""));
                    busyPlayers.remove(player.getUniqueId());

                    API.updateScoreboard(player);
                }

                @WhyDoYouSkid
                WithdrawTask() {}
            }
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new WithdrawTask());
        }
    }
}
