/*
 * Builds a one-row, nine-slot chest menu for a single player and opens it. The two end slots get a
 * border item, and the seven slots between them get decor items that share one material and differ
 * only by damage value. All the work happens in the constructor, so creating an instance is what
 * shows the menu.
 */
package me.wouter.minetopia.help;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class DecorMenu implements Skidder {

    @WhyDoYouSkid
    public DecorMenu(Player player) {
        // Size 9 is a single row, and the null holder means the inventory is tied to no holder
        // object.
        Inventory inventory = Bukkit.createInventory(null, 9, ChatUtils.translate(SDBPlayer.H("")));
        ItemStack border = MenuItems.BORDER.copy();

        // Each decor item uses the shared base material with its own damage value: 20 to 25 here,
        // and 19 for the seventh. The differing values keep them from counting as the same item
        // when added.
        ItemStack e1 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 20);
          ItemMeta e1m = e1.getItemMeta();
          e1m.setDisplayName(SDBPlayer.H(""));
         e1.setItemMeta(e1m);
        // The result of setFlagged is assigned back, so the menu gets whatever stack it returns,
        // which may not be the original object.
        e1 = Main.setFlagged(e1,true);

        ItemStack e2 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 21);
          ItemMeta e2m = e2.getItemMeta();
          e2m.setDisplayName(SDBPlayer.H(""));
          e2.setItemMeta(e2m);
        e2 = Main.setFlagged(e2,true);

        ItemStack e3 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 22);
          ItemMeta e3m = e3.getItemMeta();
          e3m.setDisplayName(SDBPlayer.H(""));
          e3.setItemMeta(e3m);
        e3 = Main.setFlagged(e3,true);

        ItemStack e4 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 23);
          ItemMeta e4m = e4.getItemMeta();
          e4m.setDisplayName(SDBPlayer.H(""));
          e4.setItemMeta(e4m);
        e4 = Main.setFlagged(e4,true);

        ItemStack e5 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 24);
          ItemMeta e5m = e5.getItemMeta();
          e5m.setDisplayName(SDBPlayer.H(""));
          e5.setItemMeta(e5m);
        e5 = Main.setFlagged(e5,true);

        ItemStack e6 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 25);
          ItemMeta e6m = e6.getItemMeta();
          e6m.setDisplayName(SDBPlayer.H(""));
          e6.setItemMeta(e6m);
        e6 = Main.setFlagged(e6,true);

        ItemStack e7 = new ItemStack(MenuItems.DECOR_BASE.getMaterial(), 1, (short) 19);
          ItemMeta e7m = e7.getItemMeta();
          e7m.setDisplayName(SDBPlayer.H(""));
          e7.setItemMeta(e7m);
        e7 = Main.setFlagged(e7,true);

        // Border items in the first and last slot
        for(int i = 0; i<= 8; i++){
            // Only slots 0 and 8 pass this test. Borders must be placed before the addItem calls,
            // because addItem fills the first empty slots and would otherwise take slot 0.
            if(i <= 0 || i >= 8) {
                inventory.setItem(i, border);
            }
        }

        // addItem fills free slots in call order, from e1 in slot 1 through e7 in slot 7, so the
        // damage-19 item lands last. The seven items exactly fill the seven free slots.
        inventory.addItem(e1);
        inventory.addItem(e2);
        inventory.addItem(e3);
        inventory.addItem(e4);
        inventory.addItem(e5);
        inventory.addItem(e6);
        inventory.addItem(e7);

        player.openInventory(inventory);
    }

    @Override
    public void YouLikeToSkid() {}

}
