/*
 * Handles clicks in three kinds of chest menu, and a chat reply that answers a price prompt.
 * onInventoryClick tells the menus apart by title prefix, tested in order so the first match wins,
 * cancels the click and reads its context from data stored on the clicked item or from the
 * inventory's MenuHolder. Item clicks lead to ShopEconomy.selectItem or ShopMenu.openListMenu.
 * Fixed slots lead to ShopEconomy.buy or sell, or to ShopMenu.openDetailMenu or
 * ShopEconomy.applyOption. onPlayerChat consumes the pending entry in PlayerInfoCommand.entries,
 * stores the typed price in the hook manager's config and saves it.
 */
package me.playerinfo.core.listener;

import java.util.AbstractMap;

import me.EvviRia.EvviRia.config.ConfigStore;
import me.EvviRia.EvviRia.config.PluginConfig;
import me.playerinfo.command.PlayerInfoCommand;
import me.shop.economy.ShopEconomy;
import me.player.menu.PlayerMenu;
import me.player.menu.ShopMenu;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerInfoListener implements Listener, Skidder {
   @WhyDoYouSkid
   public static ConfigStore configStore;
   @WhyDoYouSkid
   public static PluginConfig pluginConfig = PluginConfig.getInstance();

   @WhyDoYouSkid
   public static void sendHelp(Player player) {
      player.sendMessage(API.decodeString(""));
      player.sendMessage(SDBPlayer.H(""));
   }

   @EventHandler
   @WhyDoYouSkid
   public void onInventoryClick(InventoryClickEvent e) {
      // A click on an empty slot has no current item, so it is ignored entirely: it is neither
      // cancelled nor handled.
      if (e.getCurrentItem() != null && e.getCurrentItem().getType() != null) {
         if (e.getInventory().getTitle().startsWith(API.decodeString(""))) {
            // Cancelling keeps the clicked item from moving, so the menu acts as a set of buttons;
            // every menu branch below cancels before it acts.
            e.setCancelled(true);
            Player p = (Player)e.getWhoClicked();
            if (MenuItems.SHOP_ITEM.matches(e.getCurrentItem())) {
               // Only shop items whose display name carries the expected prefix count; an item
               // with no display name is skipped before startsWith is reached.
               if (e.getCurrentItem().getItemMeta().getDisplayName() != null && e.getCurrentItem().getItemMeta().getDisplayName().startsWith(SDBPlayer.H(""))) {
                  String category = ItemDataUtils.getData(e.getCurrentItem(), new Object[]{API.decodeString("")}).toString();
                  ShopEconomy.selectItem(
                     p, ItemDataUtils.getData(e.getCurrentItem(), new Object[]{SDBPlayer.H("")}).toString(), category
                  );
                  PlayerMenu.openMenu(p);
               }
            } else if (MenuItems.LIST_ITEM.matches(e.getCurrentItem())) {
               // A list item carries both list-menu arguments in its own item data, so the menu it
               // opens depends only on the clicked item.
               ShopMenu.openListMenu(
                  p,
                  ItemDataUtils.getData(e.getCurrentItem(), new Object[]{API.decodeString("")}).toString(),
                  ItemDataUtils.getData(e.getCurrentItem(), new Object[]{SDBPlayer.H("")}).toString()
               );
            }
         } else if (e.getInventory().getTitle().startsWith(API.decodeString("")) && e.getInventory().getHolder() instanceof MenuHolder) {
            e.setCancelled(true);
            // The holder value must be a nested SimpleEntry: its key is the category, and its
            // value pairs the player string (key) with the container (value). Any other shape
            // throws ClassCastException here.
            AbstractMap.SimpleEntry<String, AbstractMap.SimpleEntry<String, String>> holderValue = (AbstractMap.SimpleEntry)(
                  (MenuHolder)e.getInventory().getHolder()
                  )
                  .getValue();
            String category = holderValue.getKey();
            String container = holderValue.getValue().getValue();
            String player = holderValue.getValue().getKey();
            Player p = (Player)e.getWhoClicked();
            // For a click in the top inventory the raw slot equals the slot. A click in the
            // player's own inventory below has a different raw slot and does nothing, though it
            // stays cancelled.
            if (e.getRawSlot() != e.getSlot()) {
               return;
            }
            // Slots 27-35 and 36-44 are two rows with the same amounts
            if (e.getSlot() == 27) {
               // buy takes the amount before the category, while sell takes the category before
               // the amount; for example slot 32 buys 10 and slot 41 sells 10.
               ShopEconomy.buy(p, container, player, 1, category);
            } else if (e.getSlot() == 28) {
               ShopEconomy.buy(p, container, player, 2, category);
            } else if (e.getSlot() == 29) {
               ShopEconomy.buy(p, container, player, 3, category);
            } else if (e.getSlot() == 30) {
               ShopEconomy.buy(p, container, player, 4, category);
            } else if (e.getSlot() == 31) {
               ShopEconomy.buy(p, container, player, 5, category);
            } else if (e.getSlot() == 32) {
               ShopEconomy.buy(p, container, player, 10, category);
            } else if (e.getSlot() == 33) {
               ShopEconomy.buy(p, container, player, 15, category);
            } else if (e.getSlot() == 34) {
               ShopEconomy.buy(p, container, player, 30, category);
            } else if (e.getSlot() == 35) {
               ShopEconomy.buy(p, container, player, 50, category);
            } else if (e.getSlot() == 36) {
               ShopEconomy.sell(p, container, player, category, 1);
            } else if (e.getSlot() == 37) {
               ShopEconomy.sell(p, container, player, category, 2);
            } else if (e.getSlot() == 38) {
               ShopEconomy.sell(p, container, player, category, 3);
            } else if (e.getSlot() == 39) {
               ShopEconomy.sell(p, container, player, category, 4);
            } else if (e.getSlot() == 40) {
               ShopEconomy.sell(p, container, player, category, 5);
            } else if (e.getSlot() == 41) {
               ShopEconomy.sell(p, container, player, category, 10);
            } else if (e.getSlot() == 42) {
               ShopEconomy.sell(p, container, player, category, 15);
            } else if (e.getSlot() == 43) {
               ShopEconomy.sell(p, container, player, category, 30);
            } else if (e.getSlot() == 44) {
               ShopEconomy.sell(p, container, player, category, 50);
            }
         } else if (e.getInventory().getTitle().startsWith(SDBPlayer.H("")) && e.getInventory().getHolder() instanceof MenuHolder) {
            Player p = (Player)e.getWhoClicked();
            e.setCancelled(true);
            AbstractMap.SimpleEntry<String, String> holderValue = (AbstractMap.SimpleEntry)(
                  (MenuHolder)e.getInventory().getHolder()
                  )
                  .getValue();
            String category = holderValue.getKey();
            String container = holderValue.getValue();
            if (e.getRawSlot() != e.getSlot()) {
               return;
            }
            // Slots 18 to 26 open the detail menu, each with one of nine option items and a text
            // that alternates between two lookups; slots outside 18 to 35 do nothing.
            if (e.getSlot() == 18) {
               ShopMenu.openDetailMenu(p, category, container, API.decodeString(""), MenuItems.FIRST_OPTION.getItem());
            } else if (e.getSlot() == 19) {
               ShopMenu.openDetailMenu(p, category, container, SDBPlayer.H(""), MenuItems.SECOND_OPTION.getItem());
            } else if (e.getSlot() == 20) {
               ShopMenu.openDetailMenu(p, category, container, API.decodeString(""), MenuItems.THIRD_OPTION.getItem());
            } else if (e.getSlot() == 21) {
               ShopMenu.openDetailMenu(p, category, container, SDBPlayer.H(""), MenuItems.FOURTH_OPTION.getItem());
            } else if (e.getSlot() == 22) {
               ShopMenu.openDetailMenu(p, category, container, API.decodeString(""), MenuItems.FIFTH_OPTION.getItem());
            } else if (e.getSlot() == 23) {
               ShopMenu.openDetailMenu(p, category, container, SDBPlayer.H(""), MenuItems.SIXTH_OPTION.getItem());
            } else if (e.getSlot() == 24) {
               ShopMenu.openDetailMenu(p, category, container, API.decodeString(""), MenuItems.SEVENTH_OPTION.getItem());
            } else if (e.getSlot() == 25) {
               ShopMenu.openDetailMenu(p, category, container, SDBPlayer.H(""), MenuItems.EIGHTH_OPTION.getItem());
            } else if (e.getSlot() == 26) {
               ShopMenu.openDetailMenu(p, category, container, API.decodeString(""), MenuItems.NINTH_OPTION.getItem());
            } else if (e.getSlot() == 27) {
               // Slots 27 to 35 sit one row of nine below 18 to 26 and apply an option at once
               // instead of opening the detail menu; for example slot 31 sits under slot 22.
               ShopEconomy.applyOption(p, container, category, SDBPlayer.H(""));
            } else if (e.getSlot() == 28) {
               ShopEconomy.applyOption(p, container, category, API.decodeString(""));
            } else if (e.getSlot() == 29) {
               ShopEconomy.applyOption(p, container, category, SDBPlayer.H(""));
            } else if (e.getSlot() == 30) {
               ShopEconomy.applyOption(p, container, category, API.decodeString(""));
            } else if (e.getSlot() == 31) {
               ShopEconomy.applyOption(p, container, category, SDBPlayer.H(""));
            } else if (e.getSlot() == 32) {
               ShopEconomy.applyOption(p, container, category, API.decodeString(""));
            } else if (e.getSlot() == 33) {
               ShopEconomy.applyOption(p, container, category, SDBPlayer.H(""));
            } else if (e.getSlot() == 34) {
               ShopEconomy.applyOption(p, container, category, API.decodeString(""));
            } else if (e.getSlot() == 35) {
               ShopEconomy.applyOption(p, container, category, SDBPlayer.H(""));
            }
         }
      }
   }

   // Reply to the price prompt of the player-info entry menu (PlayerInfoCommand.entries): the new price of group.key
   @EventHandler(priority = EventPriority.LOW)
   @WhyDoYouSkid
   public void onPlayerChat(AsyncPlayerChatEvent e) {
      Player p = e.getPlayer();
      // Players without a pending prompt chat normally, since the event is left untouched.
      if (!PlayerInfoCommand.entries.containsKey(p.getUniqueId())) {
         return;
      }
      // The reply is cancelled before any rescheduling, so it never reaches other players, even
      // when it turns out not to be a number.
      e.setCancelled(true);
      // The answer is handled on the main thread, where the entry menu changes the same map and config
      if (e.isAsynchronous()) {
         // The copy is built with its asynchronous flag false, so the second call gets past this
         // check. It is handed straight to this method and is not fired to other listeners. If two
         // replies arrive before the task runs, the first removes the entry and the second finds
         // none and is dropped.
         Bukkit.getScheduler().runTask(Main.plugin, () -> onPlayerChat(new AsyncPlayerChatEvent(false, p, e.getMessage(), e.getRecipients())));
         return;
      }
      // The prompt is consumed before parsing, so a reply that is not a number also ends it. The
      // entry's key is the group, and its value is the key whose price is set.
      AbstractMap.SimpleEntry<String, String> entry = PlayerInfoCommand.entries.remove(p.getUniqueId());
      int price;
      try {
         // Surrounding spaces are trimmed, so " 25 " gives 25 and "-5" gives -5. "2.5", an empty
         // reply or a value above 2147483647 throws and sends the error message instead.
         price = Integer.parseInt(e.getMessage().trim());
      } catch (NumberFormatException ex) {
         p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
         return;
      }
      // The config path joins a prefix, the group, a separator and the key, and the file is saved
      // straight after the value is set.
      Main.hookManager.getConfig().set(SDBPlayer.H("") + entry.getKey() + nl.raltavio.api.SDBPlayer.H("") + entry.getValue(), price);
      Main.hookManager.save();
      p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")).replaceAll(nl.raltavio.api.SDBPlayer.H(""), entry.getValue()).replaceAll(SDBPlayer.H(""), price + ""));
   }

   @WhyDoYouSkid
   public static void sendDetails(Player player, String name, int price, int limit) {
      player.sendMessage(API.decodeString("") + name + SDBPlayer.H(""));
      player.sendMessage(API.decodeString("") + price + SDBPlayer.H(""));
      player.sendMessage(API.decodeString("") + limit);
   }

   @Override
   public void YouLikeToSkid() {
   }

   @WhyDoYouSkid
   public PlayerInfoListener() {
   }

   static {
      configStore = ConfigStore.getInstance();
   }
}
