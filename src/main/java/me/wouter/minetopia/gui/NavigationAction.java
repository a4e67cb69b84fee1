package me.wouter.minetopia.gui;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * What the confirm button of a navigation menu does
 */
@WhyDoYouSkid
public class NavigationAction implements Skidder {

    @WhyDoYouSkid
    public NavigationAction() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public void perform(Player player) {
        player.closeInventory();
    }
}
