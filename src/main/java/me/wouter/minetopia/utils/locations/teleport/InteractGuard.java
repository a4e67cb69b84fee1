/*
 * Flags players who interact while carrying configured materials, or standing somewhere whose
 * display name matches a configured text. handleInteract runs its checks only for a player not yet
 * in activePlayers. It gets flagged counts from countItems and decides through isInExemptRegion.
 * When items are flagged outside an exempt place, it cancels the event and messages nearby staff
 * with permission; otherwise toggleDoorsNear opens nearby matching blocks. Either way, nearby
 * matching blocks in the ORIGINAL state get a temporary state that a scheduled task puts back 40
 * ticks later.
 */
package me.wouter.minetopia.utils.locations.teleport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class InteractGuard implements Skidder {
    /**
     * Shared by every call and used as a once-per-player gate: the player is added before any
     * check. Nothing in this file removes an entry, so a listed player skips handleInteract
     * entirely.
     */
    @WhyDoYouSkid
    public static ArrayList<Player> activePlayers = new ArrayList<>();

    @WhyDoYouSkid
    public static void handleInteract(Player pl, PlayerInteractEvent e) {
        if (!activePlayers.contains(pl)) {
            activePlayers.add(pl);
            HashMap<Material, Integer> foundItems = countItems(pl);
            // Needs at least one flagged material and a non-exempt player; this condition and the
            // one further down are complementary, so exactly one of the two branches runs.
            if (foundItems.size() >= 1 && !isInExemptRegion(pl)) {
                // Notify nearby staff members
                String items = "";
                // HashMap iteration order is unspecified, so the order of entries in the text is
                // unspecified. Each flagged material adds its lowercase name, a configured
                // separator, its count and a configured suffix.
                for (Iterator<Material> iterator = foundItems.keySet().iterator(); iterator.hasNext(); ) {
                    Material m = iterator.next();
                    items += m.toString().toLowerCase() +
                            SDBPlayer.decodeString("") + foundItems.get(m) + SDBPlayer.decodeString("");
                }
                // The interaction is cancelled only in the flagged, non-exempt case.
                e.setCancelled(true);
                for (Player p : Bukkit.getOnlinePlayers()) {
                    // The config switch is read once per online player; when it is false, nobody
                    // is notified.
                    if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
                        if (pl.getWorld().getName().equals(p.getWorld().getName())) {
                            // The same-world check must come first because Bukkit's
                            // Location.distance throws when the two locations are in different
                            // worlds.
                            if (p.getLocation().distance(pl.getLocation()) <=
                                    Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""))) {
                                if (p.hasPermission(SDBPlayer.decodeString(""))) {
                                    // The template is filled with the player name, the number of
                                    // distinct flagged materials and the item text.
                                    p.sendMessage(MessageTranslator.translate(SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), pl.getName()).
                                            replaceAll(SDBPlayer.decodeString(""), foundItems.size() + "").replaceAll(SDBPlayer.decodeString(""), items));
                                }
                            }
                        }
                    }
                }
            }
            // Reached when nothing is flagged or the player is exempt.
            if (foundItems.size() == 0 || isInExemptRegion(pl)) {
                toggleDoorsNear(e.getClickedBlock().getLocation()); // Toggle the matching doors around the clicked block, and back 40 ticks later
            }
            // The radius is centred on the player's own location, not on the clicked block.
            for (Iterator<Block> iterator = TeleportHandler.getBlocksAround(pl.getLocation(),
                    Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""))).iterator(); iterator.hasNext(); ) {
                final Block block = iterator.next();
                if (block.getType().toString().contains(SDBPlayer.decodeString("")))
                    if (SkullOwnerSetter.getInstance().getState(block.getLocation()) == SkullOwnerSetter.State.ORIGINAL) {
                        if (foundItems.size() >= 1) {
                            if (isInExemptRegion(pl))
                                SkullOwnerSetter.getInstance().setState(block.getLocation(), SkullOwnerSetter.State.EXEMPT);
                            else
                                SkullOwnerSetter.getInstance().setState(block.getLocation(), SkullOwnerSetter.State.RESTRICTED);
                        } else
                            SkullOwnerSetter.getInstance().setState(block.getLocation(), SkullOwnerSetter.State.CLEARED);
                        // Put the state back after 40 ticks
                        @WhyDoYouSkid
                        class ResetStateTask implements Runnable, Skidder {
                            @Override
                            @WhyDoYouSkid
                            public void run() {
                                SkullOwnerSetter.getInstance().setState(block.getLocation(), SkullOwnerSetter.State.ORIGINAL);
                            }

                            @Override
                            public void YouLikeToSkid() {
                            }

                            @WhyDoYouSkid
                            ResetStateTask() {
                            }
                        }
                        // The task captures the final block and sets it back to ORIGINAL after 40
                        // ticks, about two seconds at 20 ticks per second.
                        Bukkit.getScheduler().runTaskLater(Main.plugin, new ResetStateTask(), 40);
                    }
            }
        }
    }

    /**
     * Returns true as soon as the player's display name contains any configured entry, ignoring
     * case. An empty list returns false.
     */
    @WhyDoYouSkid
    public static boolean isInExemptRegion(Player pl) {
        String url = me.wouter.minetopia.utils.player.PlayerPlaceholders.getDisplayName(pl);
        for (Iterator<String> iterator = Main.plugin.getConfig().getStringList(SDBPlayer.decodeString("")).iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            // One specific configured entry is swapped for another value before the containment
            // test.
            if (s.equalsIgnoreCase(SDBPlayer.decodeString("")))
                s = SDBPlayer.decodeString("");
            if (url.toLowerCase().contains(s.toLowerCase()))
                return true;
        }
        return false;
    }

    @WhyDoYouSkid
    public InteractGuard() {
    }

    /**
     * Works only when the config switch is true. It toggles every block within the configured
     * radius whose type name contains the configured text, then toggles the same blocks again
     * after 40 ticks.
     */
    @WhyDoYouSkid
    public static void toggleDoorsNear(Location loc) {
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString("")) == true) {
            // Keyed by location, so the restore task toggles each location once.
            HashMap<Location, Block> cache = new HashMap<>();
            for (Iterator<Block> iterator = TeleportHandler.getBlocksAround(loc, Main.plugin.getConfig().getInt(SDBPlayer.decodeString(""))).iterator(); iterator.hasNext(); ) {
                final Block b = iterator.next();
                if (b != null && b.getType() != null && b.getType().toString().contains(SDBPlayer.decodeString(""))) {
                    SkullOwnerSetter.getInstance().toggleOpen(b);
                    cache.put(b.getLocation(), b);
                }
            }
            @WhyDoYouSkid
            class RestoreBlocksTask implements Runnable, Skidder {
                @Override
                @WhyDoYouSkid
                public void run() {
                    // Restoring depends on a second toggleOpen undoing the first.
                    for (Iterator<Location> iterator = cache.keySet().iterator(); iterator.hasNext(); ) {
                        Location key = iterator.next();
                        SkullOwnerSetter.getInstance().toggleOpen(cache.get(key));
                    }
                    cache.clear();
                }

                @Override
                public void YouLikeToSkid() {
                }

                @WhyDoYouSkid
                RestoreBlocksTask() {
                }
            }

            Bukkit.getScheduler().runTaskLater(Main.plugin, new RestoreBlocksTask(), 40);

        }
    }

    /**
     * Totals the amount of each material across the inventory, adds the ender chest contents when
     * a matching item is carried, and returns only the materials named in the config list.
     */
    @WhyDoYouSkid
    public static HashMap<Material, Integer> countItems(Player pl) {
        HashMap<Material, Integer> items = new HashMap<>();
        {
            // Stops the ender chest from being counted more than once when several stacks of the
            // trigger material are carried.
            Boolean isDoneEnderChest = false;
            for (ItemStack is : pl.getInventory().getContents()) {
                if (is != null && is.getType() != null && is.getType().equals(MenuItems.ENDER_CHEST.getMaterial()) && isDoneEnderChest == false) {
                    ItemStack[] enderContents = pl.getEnderChest().getContents();
                    for (ItemStack enderCheckItem : enderContents) {
                        if (enderCheckItem != null) {
                            // Amounts of the same material add up across stacks; for example,
                            // stacks of 64 and 10 give 74.
                            if (items.containsKey(enderCheckItem.getType()) == true) {
                                int previous = items.get(enderCheckItem.getType());
                                items.remove(enderCheckItem.getType());
                                items.put(enderCheckItem.getType(), previous + enderCheckItem.getAmount());
                            } else {

                                items.put(enderCheckItem.getType(), enderCheckItem.getAmount());
                            }
                        }
                    }
                    isDoneEnderChest = true;
                }
                if (is != null) {
                    if (items.containsKey(is.getType()) == true) {
                        int previous = items.get(is.getType());
                        items.remove(is.getType());
                        items.put(is.getType(), previous + is.getAmount());
                    } else {
                        items.put(is.getType(), is.getAmount());
                    }
                }
            }
        }
        HashMap<Material, Integer> flaggedItems = new HashMap<Material, Integer>();
        List<String> flaggedTypes = Main.plugin.getConfig().getStringList(SDBPlayer.decodeString(""));
        for (Iterator<Material> iterator = items.keySet().iterator(); iterator.hasNext(); ) {
            Material m = iterator.next();
            if (m != null) {
                // Matches the exact Material enum name, so config entries must use that same form,
                // such as upper case with underscores.
                if (flaggedTypes.contains(m.toString())) {
                    flaggedItems.put(m, items.get(m));
                }
            }
        }
        // The stack held on the cursor in an open inventory view is also checked against the list.
        if (pl.getOpenInventory() != null) {
            if (pl.getOpenInventory().getCursor() != null) {
                ItemStack item = pl.getOpenInventory().getCursor();
                if (flaggedTypes.contains(item.getType().toString())) {
                    flaggedItems.put(item.getType(), item.getAmount());
                }
            }
        }
        return flaggedItems;
    }

    @Override
    public void YouLikeToSkid() {
    }
}
