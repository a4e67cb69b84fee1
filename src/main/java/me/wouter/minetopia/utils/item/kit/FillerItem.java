package me.wouter.minetopia.utils.item.kit;

import org.bukkit.Material;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * The stacks that fill the kit menu's bottom row: arrows for the bows
 */
@WhyDoYouSkid
public class FillerItem implements Skidder {

    @WhyDoYouSkid
    public FillerItem() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static Material getMaterial() {
        return Material.ARROW;
    }
}
