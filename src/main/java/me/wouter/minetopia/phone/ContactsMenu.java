/*
 * Builds and opens a six-row chest menu listing the contacts saved for one phone number. Contact
 * numbers are read as a list from the message service config, and each number maps to a stored
 * player UUID from which a head item is built. Buttons go in the bottom row last, then the menu is
 * shown to the player and returned.
 */
package me.wouter.minetopia.phone;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ContactsMenu implements Skidder {

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public ContactsMenu() {}

    @WhyDoYouSkid
    public static Inventory openContactsMenu(Player player, String phoneNumber) {
        // The holder keeps the phone number and menu type with the inventory; 54 slots are
        // numbered 0 to 53.
        Inventory inventory = Bukkit.createInventory(new MenuHolder(phoneNumber, MenuHolder.MenuType.CONTACT_LIST), 54, SDBPlayer.H("") + phoneNumber);
        // Bukkit returns an empty list for a missing key, which leaves only the two buttons.
        List<String> list = Main.messageService.getConfig().getStringList(phoneNumber + nl.raltavio.api.SDBPlayer.H(""));
        for(String number : list) {
            // A missing or malformed UUID string makes UUID.fromString throw, so the menu is not
            // opened.
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(Main.messageService.getConfig().getString(number + SDBPlayer.H(""))));

            ItemStack head = MenuItems.contactHead.create();
            SkullMeta meta = (SkullMeta) head.getItemMeta();

            // Players the server has never seen have no name, so the head keeps its default skin.
            if(offlinePlayer.getName() != null) {
                meta = SkullOwnerSetter.getInstance().setOwner(head, offlinePlayer);
            }

            // A null name is concatenated as the text "null".
            meta.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + number + SDBPlayer.H("") + offlinePlayer.getName() + nl.raltavio.api.SDBPlayer.H(""));
            meta.setLore(Arrays.asList(
                    SDBPlayer.H(""),
                    nl.raltavio.api.SDBPlayer.H("") + offlinePlayer.getName(),
                    SDBPlayer.H("") + number));
            head.setItemMeta(meta);

            // Heads fill the first free slots from 0; any in slot 45 or 49 are overwritten by the
            // buttons below.
            inventory.addItem(head);
        }

        ItemStack add = MenuItems.addButton.create();
        ItemMeta addMeta = add.getItemMeta();
        addMeta.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
        add.setItemMeta(addMeta);

        ItemStack info = MenuItems.infoButton.create();
        ItemMeta infoMeta = info.getItemMeta();
        infoMeta.setDisplayName(SDBPlayer.H(""));
        info.setItemMeta(infoMeta);

        // Slot 45 starts the bottom row and 49 is its middle.
        inventory.setItem(45, add);
        inventory.setItem(49, info);

        player.openInventory(inventory);
        return inventory;
    }


}
