package me.wouter.minetopia.inventory;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerInteractListener implements Listener, Skidder {

    @EventHandler
    @WhyDoYouSkid
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) return;
        if (event.getClickedBlock() == null || event.getItem() == null) return;

        if (MenuItems.PROTECTED_BLOCK.getMaterial() != event.getClickedBlock().getType()) return;

        if (event.getItem().getType().toString().contains(wouter.is.cool.SDBPlayer.H(""))) {
            event.setCancelled(true);
        }
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public PlayerInteractListener() {}
}
