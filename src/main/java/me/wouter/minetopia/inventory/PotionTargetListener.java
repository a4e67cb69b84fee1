/*
 * Handles use of one tool item: when its material matches MenuItems.ToolItem and its data byte is
 * 61, it looks for the entity the holder is aiming at within 4 blocks. getTargetEntity finds that
 * entity by walking the line-of-sight blocks and testing them against nearby entities. If the hit
 * is a player, both players get a message from the plugin config with the other's name put in, and
 * the target receives the effects built by PotionEffectBuilder.
 */
package me.wouter.minetopia.inventory;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.PotionEffectBuilder;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PotionTargetListener implements Listener, Skidder {
    @WhyDoYouSkid
    public static Entity getTargetEntity(Player p, int maxdist) {
        // Bukkit takes these three values as half-sizes, so this is a box 2 * maxdist on each
        // side, centred on the player, and the player itself is left out.
        List<Entity> targets = p.getNearbyEntities (maxdist, maxdist, maxdist) ;
        // A null transparent set lets only air be seen through, and the cast picks the Set<Byte>
        // overload of the method.
        List<Block> blocks = p.getLineOfSight( ( HashSet< Byte > ) null , maxdist ) ;
        List<Location> loslocs = blocks.stream ().map ( Block :: getLocation ).collect (Collectors.toList () ) ;
        // A block location is its corner, so an entity at (10.5, 64, 5.5) matches the block at
        // (10, 64, 5): the gaps 0.5, 0 and 0.5 are under 1.3, 1.5 and 1.3.
        double maxHorizontalDistance = 1.3 ; // max distance form the entitys location
        double maxVerticalDistance = 1.5 ;
        // The first sight block with a match wins, in the order Bukkit returns them, and within
        // one block the order of the entity list decides.
        for(Location los : loslocs) {
            for(int i = 0; i < targets.size (); i++) {
                if(Math.abs ( targets.get ( i ).getLocation ().getX () - los.getX () ) < maxHorizontalDistance
                        && Math.abs ( targets.get ( i ).getLocation ().getY () - los.getY () ) < maxVerticalDistance
                        && Math.abs ( targets.get ( i ).getLocation ().getZ () - los.getZ () ) < maxHorizontalDistance
                )
                    return targets.get ( i ) ;
            }
        }
        return null ;
    }

    @Override
    public void YouLikeToSkid() {}

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        // With an empty hand there is nothing to check, and getType below would fail on null.
        if(e.getItem() == null) return;
        if(MenuItems.ToolItem.getMaterial() == e.getItem().getType() && e.getItem().getData().getData() == (byte) 61) {
            Entity target = getTargetEntity ( player, 4 );
            // Non-player entities are ignored, and instanceof also rejects null.
            if(target != null && target instanceof Player) {
                // replaceAll reads its first argument as a regular expression.
                player.sendMessage ( Main.schedulerHelper.getConfig ().getString(SDBPlayer.H("")).replaceAll( SDBPlayer.H(""), target.getName() ).replace(SDBPlayer.H(""), SDBPlayer.H("") ));
                target.sendMessage ( Main.schedulerHelper.getConfig ().getString(SDBPlayer.H("")).replaceAll( SDBPlayer.H(""), player.getName() ).replace(SDBPlayer.H(""), SDBPlayer.H("") ));
                for (PotionEffect effect : PotionEffectBuilder.build(SDBPlayer.H(""), 5)) {
                    ((Player) target).addPotionEffect(effect);
                }
            }
        }
    }

    @WhyDoYouSkid
    public PotionTargetListener() {}
}
