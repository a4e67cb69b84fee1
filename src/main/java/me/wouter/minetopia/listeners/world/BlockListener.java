/*
 * Lets a player holding the tool item open or shut an openable block, but only inside the
 * WorldGuard region whose id is stored in the item's metadata. The click is cancelled when a
 * region matches.
 */
package me.wouter.minetopia.listeners.world;

import java.util.HashSet;
import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class BlockListener implements Listener, Skidder {

    // Cleared by ClearMapTask
    @WhyDoYouSkid
    public static Set<Location> placedBlocks = new HashSet<>();

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Clicks in the air or with an empty hand carry no block or no item, so they stop here.
        if (e.getItem() == null) return;
        if (e.getClickedBlock() == null) return;

        if (e.getItem().getType() == MenuItems.ToolItem.getMaterial() && ItemDataUtils.getMetadata(e.getItem(), new Object[]{SDBPlayer.H("")}) != null) {
            if (!SkullOwnerSetter.getInstance().isOpenable(e.getClickedBlock())) return;
            // The region id comes from the same metadata that the check above required to be
            // non-null.
            String regionId = ItemDataUtils.getMetadata(e.getItem(), new Object[]{SDBPlayer.H("")}).toString();
            Player p = e.getPlayer();
            try {

                // Matching ignores case, so an id stored as "Shop" still opens blocks in region
                // "shop"; a block outside that region leaves the event untouched.
                for (ProtectedRegion region : RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).getApplicableRegions(e.getClickedBlock().getLocation())) {
                    if(region.getId().equalsIgnoreCase(regionId)) {
                        SkullOwnerSetter.getInstance().toggleOpen(e.getClickedBlock());
                        e.setCancelled(true);
                    }
                }

            } catch (Exception d) {
            }
        }
    }

    @WhyDoYouSkid
    public BlockListener() {}
}
