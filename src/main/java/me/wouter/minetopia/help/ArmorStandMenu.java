/*
 * Builds a one-row, nine-slot menu for an armor stand, with a left and a right button on either
 * side of a center item. The inventory is created with a MenuHolder, so code that has the
 * inventory can get back the stand and the item. openMenu does nothing for stands whose custom
 * name contains a marker text. Otherwise it places the three items, fills the other six slots with
 * filler and opens the menu for the player. MenuHolder also gives access to the stand's equipment
 * through ArmorMenuHolder.
 */
package me.wouter.minetopia.help;

import me.wouter.minetopia.modules.menus.armor.ArmorMenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ArmorStandMenu implements Skidder {

    /**
     * The only constructor always overwrites this default.
     */
    @WhyDoYouSkid
    ItemStack centerItem = MenuItems.DEFAULT_CENTER.build();

    @WhyDoYouSkid
    public ArmorStandMenu(ItemStack centerItem) {
        this.centerItem = centerItem;
    }

    @WhyDoYouSkid
    public void openMenu(Player player, ArmorStand armorStand) {

        // The null check keeps contains from being called on an unnamed stand.
        if (armorStand.getCustomName() != null && armorStand.getCustomName().contains(SDBPlayer.H(""))) {
            return;
        }

        Inventory inv = Bukkit.createInventory(new MenuHolder(armorStand, centerItem), 9, MessageTranslator.translate(API.H("")));

        ItemStack background = MenuItems.FILLER.build();
        ItemStack leftButton = MenuItems.LEFT_BUTTON.build();
        ItemMeta leftButtonMeta = leftButton.getItemMeta();
        // replaceAll treats its first argument as a regular expression and puts the center item's
        // material name, such as DIAMOND_HELMET, into every match.
        leftButtonMeta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(API.H(""), centerItem.getType().toString()));
        leftButton.setItemMeta(leftButtonMeta);

        ItemStack rightButton = MenuItems.RIGHT_BUTTON.build();
        ItemMeta rightButtonMeta = rightButton.getItemMeta();
        rightButtonMeta.setDisplayName(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(API.H(""), centerItem.getType().toString()));
        rightButton.setItemMeta(rightButtonMeta);

        inv.setItem(1, leftButton);
        // The loop below skips exactly slots 1, 4 and 7.
        inv.setItem(4, centerItem);
        inv.setItem(7, rightButton);

        // Fill every remaining slot with the background item
        for (int i = 0; i <= 8; i++) {
            if (i == 1 || i == 4 || i == 7) {
                continue;
            }
            inv.setItem(i, background);
        }

        player.openInventory(inv);

    }

    @WhyDoYouSkid
    public class MenuHolder implements InventoryHolder, ArmorMenuHolder, Skidder {

        @WhyDoYouSkid
        ArmorStand armorStand = null;

        @WhyDoYouSkid
        ItemStack item = null;

        @WhyDoYouSkid
        public MenuHolder(ArmorStand armorStand, ItemStack item) {
            this.armorStand = armorStand;
            this.item = item;
        }

        @WhyDoYouSkid
        @Override
        public Inventory getInventory() {
            // This returns null rather than the menu, so the holder is only useful for the stand
            // and the item.
            return null;
        }

        @WhyDoYouSkid
        public ArmorStand getArmorStand() {
            return armorStand;
        }

        @WhyDoYouSkid
        public ItemStack getItem() {
            return item;
        }

        @WhyDoYouSkid
        @Override
        public EntityEquipment getEquipment() {
            // The equipment is fetched from the stand on each call rather than stored in the
            // holder.
            return getArmorStand().getEquipment();
        }

        @Override
        public void YouLikeToSkid() {

        }
    }

    @Override
    public void YouLikeToSkid() {

    }
}
