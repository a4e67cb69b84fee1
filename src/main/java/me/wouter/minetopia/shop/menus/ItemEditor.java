package me.wouter.minetopia.shop.menus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.wouter.minetopia.utils.menu.ItemEdit;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Item edits waiting for the player's chat input, keyed by player
 */
@WhyDoYouSkid
public class ItemEditor implements Skidder {

    @WhyDoYouSkid
    public static Map<UUID, ItemEdit> pendingEdits = new HashMap<>();

    @WhyDoYouSkid
    public enum EditMode {
        NAME, LORE
    }

    @WhyDoYouSkid
    public ItemEditor() {}

    @Override
    public void YouLikeToSkid() {}
}
