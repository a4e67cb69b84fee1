/*
 * Builds 27-slot, three-row chest menus for one player and opens them at once. Each menu puts a
 * left option in slot 10 and a right option in slot 16. Their names, lore and the menu title pass
 * through ChatUtils.translateForSender with the viewing player. Every menu gets a MenuHolder
 * carrying a string id, and the version variants append the MinetopiaVersion to that id, so menus
 * for different versions carry different holder ids. The methods share no state beyond the static
 * map and can be called in any order.
 */
package me.wouter.minetopia.help;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.ItemBuilder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.ChatUtils;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.MinetopiaVersion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

@NoObf
public class VersionMenu {

  /**
   * This map is static, so one map keyed by player UUID is shared by all callers for as long as
   * the class is loaded.
   */
  public static HashMap<UUID, MinetopiaVersion> playerVersions = new HashMap<>();

  public static void openVersionMenu(Player p, MinetopiaVersion menuVersion) {

    // The holder id is the string from SDBPlayer.H followed by menuVersion.toString(). With the
    // default enum toString, MT3_0 appends the text MT3_0.
    Inventory inventory = Bukkit.createInventory(
      new MenuHolder(SDBPlayer.H("") + menuVersion.toString()),
      27,
      ChatUtils.translateForSender( p,
        wouter.is.cool.SDBPlayer.H(""))
    );

    // In a 3x9 grid, slot 10 is row two, column two, and slot 16 is row two, column eight. These
    // are mirror positions around the centre slot 13.
    inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());
    inventory.setItem(16, new ItemBuilder(MenuItems.RIGHT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());

    p.openInventory(inventory);

  }

  /**
   * This menu has the same two-option layout as openVersionMenu, but its holder id carries no
   * version suffix.
   */
  public static void openMenu(Player p) {

    Inventory inventory = Bukkit.createInventory(
      new MenuHolder(SDBPlayer.H("")),
      27,
      ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H(""))
    );

    inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());
    inventory.setItem(16, new ItemBuilder(MenuItems.RIGHT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());

    p.openInventory(inventory);

  }

  /**
   * This menu also has the two-option layout with a holder id that has no version suffix, like
   * openMenu.
   */
  public static void openBasicMenu(Player p) {

    Inventory inventory = Bukkit.createInventory(
      new MenuHolder(SDBPlayer.H("")),
      27,
      ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H(""))
    );

    inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());
    inventory.setItem(16, new ItemBuilder(MenuItems.RIGHT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());

    p.openInventory(inventory);

  }

  /**
   * This method uses the same version-suffixed holder and two-slot layout as openVersionMenu.
   */
  public static void openVersionMenuPlain(Player p, MinetopiaVersion menuVersion) {

    Inventory inventory = Bukkit.createInventory(
      new MenuHolder(SDBPlayer.H("") + menuVersion.toString()),
      27,
      ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H(""))
    );

    inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());
    inventory.setItem(16, new ItemBuilder(MenuItems.RIGHT_OPTION)
      .setName(ChatUtils.translateForSender( p, SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p, wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());

    p.openInventory(inventory);

  }

  public static void openVersionMenuChecked(Player p, MinetopiaVersion menuVersion) {

    Inventory inventory = Bukkit.createInventory(
      new MenuHolder(SDBPlayer.H("") + menuVersion.toString()),
      27,
      ChatUtils.translateForSender( p,
        wouter.is.cool.SDBPlayer.H(""))
    );

    // Only MT3_0 takes the first branch. Every other MinetopiaVersion value, including any added
    // later, falls to the else text for slot 10. A null menuVersion never gets here, because the
    // toString call above would already have thrown.
    if (menuVersion == MinetopiaVersion.MT3_0) {
      inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
        .setName(ChatUtils.translateForSender( p,
          SDBPlayer.H("")))
        .setLoreText(ChatUtils.translateForSender( p,
          wouter.is.cool.SDBPlayer.H("")))
        .getItemStack());
    } else {
      inventory.setItem(10, new ItemBuilder(MenuItems.LEFT_OPTION)
        .setName(ChatUtils.translateForSender( p,
          SDBPlayer.H("")))
        .setLoreText(ChatUtils.translateForSender( p,
          wouter.is.cool.SDBPlayer.H("")))
        .getItemStack());
    }

    // The right option is the same for every version, so it sits outside the branch.
    inventory.setItem(16, new ItemBuilder(MenuItems.RIGHT_OPTION)
      .setName(ChatUtils.translateForSender( p,
        SDBPlayer.H("")))
      .setLoreText(ChatUtils.translateForSender( p,
        wouter.is.cool.SDBPlayer.H("")))
      .getItemStack());

    // Opening comes last, so the player sees the inventory only once both options are in place.
    p.openInventory(inventory);
  }

}
