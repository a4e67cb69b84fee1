/*
 * Resets parts of a player's stored state and builds the two menus an admin uses to pick a reset.
 * Most public methods hand off to one worker method. resetAll chains the full sequence: wiping
 * PlayerData, resetting money and account memberships, resetting profile keys, zeroing per-world
 * log entries, and then scheduling region-ownership removal. Several workers write through
 * PlayerData.set and then call PlayerData.save. resetBalance, clearWorldKeys and zeroBalance write
 * to the economy, the eventService config, the log-file config or PlayerBalance and save nothing
 * themselves. Steps that need a live Player run only after an isOnline check, and both menus are
 * 9-slot inventories whose holder carries the target.
 */
package me.wouter.minetopia.utils.playerreset;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Arrays;
import java.util.List;

import me.storage.config.files.DataFiles;
import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.features.worldguard.WorldGuardHook;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.PlayerStrikes;

/**
 * The class has no fields, so each call works only on the player passed in and on the static
 * stores reached through Main, PlayerData, DataFiles and PlayerStrikes.
 */
@WhyDoYouSkid
public class PlayerReset implements Skidder {

    @WhyDoYouSkid
    public PlayerReset() {}

    /**
     * Required by the Skidder interface and does nothing.
     */
    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public void reset(Player player, OfflinePlayer target) {
        // No data changes here; this only shows the small menu about target to player.
        openSmallMenu(player, target);
    }

    @WhyDoYouSkid
    public void resetProfile(OfflinePlayer player) {
        resetPlayer(player);
    }

    @WhyDoYouSkid
    public void resetMoney(OfflinePlayer player) {
        resetBalance(player);
    }

    @WhyDoYouSkid
    public void resetStats(OfflinePlayer player) {
        resetCounters(player);
    }

    @WhyDoYouSkid
    public void resetOnline(Player player) {
        // Takes a Player because statistics are set on the live entity; resetPlayer reaches the
        // same step for an OfflinePlayer only after checking isOnline.
        resetStatistics(player);
    }

    @WhyDoYouSkid
    public void resetListing(OfflinePlayer player) {
        clearWorldKeys(player);
    }

    @WhyDoYouSkid
    public void resetWithSender(Player sender, OfflinePlayer player) {
        // sender is not used, so this behaves exactly like resetAll(player).
        resetAll(player);
    }

    @WhyDoYouSkid
    public void resetPrefix(OfflinePlayer player) {
        resetName(player);
    }

    @WhyDoYouSkid
    public void resetLevel(OfflinePlayer player) {
        // Copies a default int from the plugin config into one PlayerData key and saves; the next
        // two methods follow the same pattern with a String and a boolean.
        PlayerData.set(player, SDBPlayer.H(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetColor(OfflinePlayer player) {
        PlayerData.set(player, SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetScoreboard(OfflinePlayer player) {
        PlayerData.set(player, SDBPlayer.H(""), Main.plugin.getConfig().getBoolean(SDBPlayer.H("")));
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetAll(OfflinePlayer player) {
        // clearData runs first so the later set calls rebuild values on the wiped data instead of
        // being erased by it. resetBalance's set calls are persisted only by the save at the end.
        // Region removal is scheduled asynchronously, so it may still be pending when this method
        // returns.
        PlayerData.clearData(player);
        resetBalance(player); // reset balance
        resetPlayer(player);
        clearWorldKeys(player);
        removeRegionOwnership(player);
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetPlayer(OfflinePlayer player) {
        // Strike entries are expired before the two profile keys below are set to null and saved.
        PlayerStrikes.getInstance().expireEntries(player, true);
        PlayerData.set(player, SDBPlayer.H(""), null);
        PlayerData.set(player, wouter.is.cool.SDBPlayer.H(""), null);
        PlayerData.save(player);
        // The casts to Player are valid only while the player is online, and this check keeps
        // offline targets away from them; the refresh calls run after the save above.
        if (player.isOnline()) {
            resetStatistics((Player) player);
            API.updateScoreboard((Player) player);
            API.updateScoreboardTitle((Player) player);
            PlayerUtils.update((Player) player, false);
        }
    }

    @WhyDoYouSkid
    public void resetName(OfflinePlayer player) {
        PlayerData.set(player, wouter.is.cool.SDBPlayer.H(""), Main.plugin.getConfig().getString(SDBPlayer.H("")));
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetBalance(OfflinePlayer player) {
        // Withdrawing the whole current balance before depositing the configured amount makes the
        // result independent of the old balance. For example, a balance of 250 and a config value
        // of 100 gives withdraw 250, deposit 100, final 100.
        Main.economy.withdrawPlayer(player, Main.economy.getBalance(player));
        Main.economy.depositPlayer(player, Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.H("")));
        // No PlayerData.save follows in this method; resetAll saves afterwards, but a direct
        // caller such as resetMoney does not.
        PlayerData.set(player, SDBPlayer.H(""), false);
        PlayerData.set(player, wouter.is.cool.SDBPlayer.H(""), 0);
        // reset bedrijfsrekeningen
        for (String account : AccountRegistry.getAccountsByType(player, RekeningType.BEDRIJF)) {
            // For each company-type account tied to the player, the stored string list is read,
            // the player's name and UUID string are removed, and the list is written back.
            // List.remove drops only the first match of each, and the eventService config is not
            // saved here.
            List<String> list = Main.eventService.getConfig().getStringList(SDBPlayer.H("") + account + wouter.is.cool.SDBPlayer.H(""));
            list.remove(player.getName());
            list.remove(player.getUniqueId().toString());
            Main.eventService.getConfig().set(SDBPlayer.H("") + account + wouter.is.cool.SDBPlayer.H(""), list);
        }
        // reset overheidsrekeningen
        for (String account : AccountRegistry.getAccountsByType(player, RekeningType.OVERHEID)) {
            // Same removal as above, applied to government-type accounts.
            List<String> list = Main.eventService.getConfig().getStringList(SDBPlayer.H("") + account + wouter.is.cool.SDBPlayer.H(""));
            list.remove(player.getName());
            list.remove(player.getUniqueId().toString());
            Main.eventService.getConfig().set(SDBPlayer.H("") + account + wouter.is.cool.SDBPlayer.H(""), list);
        }
    }

    @WhyDoYouSkid
    public void zeroBalance(OfflinePlayer player) {
        // Writes 0.0 through PlayerBalance rather than Main.economy, touches nothing else, and no
        // method in this class calls it.
        PlayerBalance.set(player, 0.0);
    }

    @WhyDoYouSkid
    public void clearWorldKeys(OfflinePlayer player) {
        // getKeys(false) yields only top-level keys, the same keys the region step matches against
        // world names. For each one, nine log-file entries under the player's UUID are set to 0,
        // and the log file is not saved here.
        for (String s : Main.worldConfig.getConfig().getKeys(false)) {
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + SDBPlayer.H("") + wouter.is.cool.SDBPlayer.H("") + s + SDBPlayer.H(""), 0);
            DataFiles.logFile.getConfig().set(player.getUniqueId() + wouter.is.cool.SDBPlayer.H("") + SDBPlayer.H("") + s + wouter.is.cool.SDBPlayer.H("") + SDBPlayer.H(""), 0);
        }
    }

    @WhyDoYouSkid
    public void removeRegionOwnership(OfflinePlayer player) {
        // runs asynchronously on the scheduler
        @WhyDoYouSkid
        class RegionOwnerRemover implements Runnable, Skidder {

            @Override
            @WhyDoYouSkid
            public void run() {
                // The region manager is fetched for every world, but only worlds whose name is a
                // key in the world config are scanned.
                for (World w : Bukkit.getWorlds()) {
                    RegionManager manager = WorldGuardHook.get().getRegionManager(w);
                    if (!Main.worldConfig.getConfig().contains(w.getName())) continue;
                    for (ProtectedRegion r : manager.getRegions().values()) {
                        // A region is skipped unless its owners hold the player by UUID or by
                        // name; when either matches, both forms are removed.
                        if (!r.getOwners().contains(player.getUniqueId()) && !r.getOwners().contains(player.getName())) continue;
                        r.getOwners().removePlayer(player.getUniqueId());
                        r.getOwners().removePlayer(player.getName());
                    }
                }
            }

            @Override
            public void YouLikeToSkid() {}
        }
        // runTaskAsynchronously runs the task off the main server thread, so ownership is removed
        // some time after this method returns.
        Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new RegionOwnerRemover());


    }

    @WhyDoYouSkid
    public void resetCounters(OfflinePlayer player) {
        // Four PlayerData counters are set to 0 and saved together in one save.
        PlayerData.set(player, SDBPlayer.H(""), 0);
        PlayerData.set(player, wouter.is.cool.SDBPlayer.H(""), 0);
        PlayerData.set(player, SDBPlayer.H(""), 0);
        PlayerData.set(player, wouter.is.cool.SDBPlayer.H(""), 0);
        PlayerData.save(player);
    }

    @WhyDoYouSkid
    public void resetStatistics(Player player) {
        // Bukkit's setStatistic(Statistic, int) throws for statistics that need a Material or
        // EntityType. The empty catch skips those, so one failure does not stop the reset of the
        // rest.
        for(Statistic s : Statistic.values())
            try { player.setStatistic(s,0); } catch (Exception ignored) {}
    }


    /**
     * No method in this class calls this menu. Each item takes a template from MenuItems, gets a
     * display name ending in the target's name, and gets a one-line lore.
     */
    @WhyDoYouSkid
    public void openLargeMenu(Player player, OfflinePlayer target) {
        // MenuHolder(target) attaches the target player to the inventory, so it can be read back
        // from the holder when the menu is used.
        Inventory inv = Bukkit.createInventory(new MenuHolder(target), 9, wouter.is.cool.SDBPlayer.H("") + target.getName());

        ItemStack emerald = MenuItems.EMERALD.getItem();
        ItemMeta emeraldMeta = emerald.getItemMeta();
        emeraldMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        emeraldMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        emerald.setItemMeta(emeraldMeta);

        ItemStack fishrod = MenuItems.FISHING_ROD.getItem();
        ItemMeta fishrodMeta = fishrod.getItemMeta();
        fishrodMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        fishrodMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        fishrod.setItemMeta(fishrodMeta);

        ItemStack boot = MenuItems.BOOT.getItem();
        ItemMeta bootMeta = boot.getItemMeta();
        bootMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        bootMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        boot.setItemMeta(bootMeta);

        ItemStack skull = MenuItems.SKULL.getItem();
        ItemMeta skullMeta = skull.getItemMeta();
        skullMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        skullMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        skull.setItemMeta(skullMeta);

        ItemStack bloodAxe = MenuItems.BLOOD_AXE.getItem();
        ItemMeta bloodAxeMeta = bloodAxe.getItemMeta();
        bloodAxeMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        bloodAxeMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        bloodAxe.setItemMeta(bloodAxeMeta);

        ItemStack paintbrush = MenuItems.PAINTBRUSH.getItem();
        ItemMeta paintbrushMeta = paintbrush.getItemMeta();
        paintbrushMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        paintbrushMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        paintbrush.setItemMeta(paintbrushMeta);

        ItemStack cbook = MenuItems.BOOK.getItem();
        ItemMeta cbookMeta = cbook.getItemMeta();
        cbookMeta.setDisplayName(SDBPlayer.H("") + target.getName());
        cbookMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        cbook.setItemMeta(cbookMeta);

        ItemStack npc = MenuItems.NPC.getItem();
        ItemMeta npcMeta = npc.getItemMeta();
        npcMeta.setDisplayName(SDBPlayer.H("")  + target.getName());
        npcMeta.setLore(Arrays.asList(wouter.is.cool.SDBPlayer.H("")));
        npc.setItemMeta(npcMeta);


        // addItem fills the first empty slots in order, so the seven items land in slots 0 to 6.
        // setItem then puts npc in slot 8, leaving slot 7 empty.
        inv.addItem(emerald);
        inv.addItem(fishrod);
        inv.addItem(boot);
        inv.addItem(skull);
        inv.addItem(bloodAxe);
        inv.addItem(paintbrush);

        inv.addItem(cbook);

        inv.setItem(8, npc);

        player.openInventory(inv);
    }

    @WhyDoYouSkid
    public void openSmallMenu(Player player, OfflinePlayer target) {
        // Same construction with three items: addItem puts the emerald in slot 0 and the fishing
        // rod in slot 1, and the paintbrush is fixed at slot 8.
        Inventory inv = Bukkit.createInventory(new MenuHolder(target), 9, SDBPlayer.H("") + target.getName());

        ItemStack emerald = MenuItems.SMALL_EMERALD.getItem();
        ItemMeta emeraldMeta = emerald.getItemMeta();
        emeraldMeta.setDisplayName(wouter.is.cool.SDBPlayer.H("") + target.getName());
        emeraldMeta.setLore(Arrays.asList(SDBPlayer.H("")));
        emerald.setItemMeta(emeraldMeta);

        ItemStack fishrod = MenuItems.SMALL_FISHING_ROD.getItem();
        ItemMeta fishrodMeta = fishrod.getItemMeta();
        fishrodMeta.setDisplayName(wouter.is.cool.SDBPlayer.H("") + target.getName());
        fishrodMeta.setLore(Arrays.asList(SDBPlayer.H("")));
        fishrod.setItemMeta(fishrodMeta);

        ItemStack paintbrush = MenuItems.SMALL_PAINTBRUSH.getItem();
        ItemMeta paintbrushMeta = paintbrush.getItemMeta();
        paintbrushMeta.setDisplayName(wouter.is.cool.SDBPlayer.H("") + target.getName());
        paintbrushMeta.setLore(Arrays.asList(SDBPlayer.H("")));
        paintbrush.setItemMeta(paintbrushMeta);

        inv.addItem(emerald);
        inv.addItem(fishrod);
        inv.setItem(8, paintbrush);
        player.openInventory(inv);
    }

}
