/*
 * Drives the phone menus. Clicks in inventories held by a MenuHolder open other menus, delete or
 * move stored entries, or queue a PendingAction in pendingActions, and the player's next chat
 * message completes that action. Every list lives in Main.messageService's config under a phone
 * number plus a suffix, and is saved after each change. Chat answers are handled on the main
 * thread through the scheduler before they read pendingActions or the config. The owning phone
 * number comes from the MenuHolder's id and is copied into each PendingAction.
 */
package me.wouter.minetopia.inventory;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.commands.DataEntryCommand;
import me.wouter.minetopia.phone.ContactsMenu;
import me.wouter.minetopia.phone.PendingAction;
import me.wouter.minetopia.phone.PlayerInfoMenu;
import me.wouter.minetopia.phone.StoredEntriesMenu;
import me.wouter.minetopia.phone.StoredEntriesPage;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.events.phone.PlayerSentSMSEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ChatListener implements Listener, Skidder {

    // Chat input the player still has to type, keyed by player
    @WhyDoYouSkid
    public static ConcurrentHashMap<UUID, PendingAction> pendingActions = new ConcurrentHashMap<>();

    @EventHandler
    @WhyDoYouSkid
    public void onInventoryClick(InventoryClickEvent event) {

        // Every branch below reads getCurrentItem, so clicks on empty slots are dropped here.
        if(event.getCurrentItem() == null) {
            return;
        }

        // Only inventories whose holder is a MenuHolder are phone menus; all other inventories
        // keep normal behaviour.
        if(event.getInventory().getHolder() instanceof MenuHolder) {

            // Cancelled before any other check, so no item can be taken out of a phone menu, even
            // on the early returns below.
            event.setCancelled(true);
            // The raw slot differs from the slot when the click lands in the player's own
            // inventory below the menu, so only clicks in the menu itself continue.
            if(event.getRawSlot() != event.getSlot()) {
                return;
            }

            // Variables
            Player player = (Player) event.getWhoClicked();
            MenuHolder.MenuType type = ((MenuHolder) event.getInventory().getHolder()).getType();
            // The holder's id, as text, is the owning phone number and the first part of every
            // config key used here.
            String phoneNumber = ((MenuHolder) event.getInventory().getHolder()).getId().toString();


            if(type == MenuHolder.MenuType.CONTACTS) {
                // Open Contact List
                if(event.getSlot() == 11) {
                    ContactsMenu.openContactsMenu(player, phoneNumber);
                }

                if(event.getSlot() == 12) {
                    StoredEntriesPage.createEntriesPage(player, phoneNumber);
                }

                if(event.getSlot() == 13) {
                    StoredEntriesMenu.createEntriesMenu(player, phoneNumber);
                }

                // CLOSE
                if(event.getSlot() == 22) {
                    player.closeInventory();
                    return;
                }


            } else if(type == MenuHolder.MenuType.CONTACT_LIST) {


                event.setCancelled(true);



                // Slot 45 starts adding a contact: the inventory closes, and a PendingAction with
                // a null target waits for the number to be typed in chat.
                if(event.getSlot() == 45) {
                    player.closeInventory();
                    player.sendMessage(API.H(""));
                    pendingActions.put(player.getUniqueId(), new PendingAction(null, PendingAction.Type.ADD_CONTACT, phoneNumber));
                }

                if(event.getSlot() == 49) {
                    PlayerInfoMenu.openPlayerInfoMenu(player, phoneNumber);
                }


                // Any other slot holding a contact head acts on that contact. Its number is read
                // from the third lore line (index 2) after decoded text is removed.
                if(event.getSlot() != 45 && event.getSlot() != 49) {
                    if(MenuItems.contactHead.matches(event.getCurrentItem())) {
                        // A plain click queues an SMS to that contact; a shift-click removes the
                        // contact from the owner's list.
                        if(!event.isShiftClick()) {

                            String contactPhoneNumber = event.getCurrentItem().getItemMeta().getLore().get(2).replaceAll(API.H(""), "");

                            pendingActions.put(player.getUniqueId(), new PendingAction(contactPhoneNumber, PendingAction.Type.SEND_SMS, phoneNumber));
                            player.sendMessage(SDBPlayer.H(""));
                            player.closeInventory();
                        } else {

                            String contact = event.getCurrentItem().getItemMeta().getLore().get(2).replaceAll(SDBPlayer.H(""), "");

                            List<String> contactList = Main.messageService.getConfig().getStringList(phoneNumber + API.H(""));

                            // The contact's number must itself be a key in the message config;
                            // otherwise the player gets a message and nothing changes.
                            if(!Main.messageService.getConfig().contains(contact)) {
                                event.setCancelled(true);
                                player.sendMessage(SDBPlayer.H(""));
                                return;
                            }

                            if(Main.messageService.getConfig().contains(contact)) {
                                // remove(Object) drops only the first equal entry; the updated
                                // list is written back and saved before the reply.
                                contactList.remove(contact);
                                Main.messageService.getConfig().set(phoneNumber + API.H(""), contactList);
                                Main.messageService.save();
                                player.sendMessage(SDBPlayer.H("") + contact);
                                event.setCancelled(true);
                                return;
                            }
                        }
                    }

                }


            } else if (type == MenuHolder.MenuType.ENTRIES_MENU || type == MenuHolder.MenuType.ENTRIES_PAGE) {

                event.setCancelled(true);
                if(event.getSlot() == 49) {
                    PlayerInfoMenu.openPlayerInfoMenu(player, phoneNumber);
                }


                // Moves the clicked entry from one list to the other
                if(MenuItems.storedEntry.matches(event.getCurrentItem()) && !event.isShiftClick()) {
                    ItemStack item = event.getCurrentItem();

                    List<String> storedDataEntries = Main.messageService.getConfig().getStringList(phoneNumber + API.H(""));
                    List<String> entriesList = Main.messageService.getConfig().getStringList(phoneNumber + SDBPlayer.H(""));

                    entriesList.add(storedDataEntries.get(Integer.valueOf(item.getItemMeta().getLore().get(0).replaceAll(API.H(""), "")) - 1));

                    // The entry is removed by value, so if the list holds equal strings, the first
                    // one goes, not necessarily the clicked one.
                    storedDataEntries.remove(storedDataEntries.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(SDBPlayer.H(""), "")) - 1));

                    // Both lists are written under keys built from the phone number and a decoded
                    // suffix, and share one save.
                    Main.messageService.getConfig().set(phoneNumber + API.H(""), entriesList);
                    Main.messageService.getConfig().set(phoneNumber + SDBPlayer.H(""), storedDataEntries);
                    Main.messageService.save();
                    player.sendMessage(API.H(""));
                    // Reopens the view the click came from, so it shows the saved change.
                    if(type == MenuHolder.MenuType.ENTRIES_MENU) {
                        StoredEntriesMenu.createEntriesMenu(player, phoneNumber);
                    } else {
                        StoredEntriesPage.createEntriesPage(player, phoneNumber);
                    }
                    return;
                }

                // Shift-clicks delete an entry by its 1-based lore position. The storedEntry case
                // is reached only because the move branch above skips shift-clicks.
                if(event.isShiftClick()) {
                    if(MenuItems.contactEntry.matches(event.getCurrentItem())) {
                        List<String> entriesList = Main.messageService.getConfig().getStringList(phoneNumber + SDBPlayer.H(""));
                        entriesList.remove(entriesList.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(API.H(""), "")) - 1));
                        Main.messageService.getConfig().set(phoneNumber + SDBPlayer.H(""), entriesList);
                        Main.messageService.save();
                        // Contact entries always reopen the entries menu, even when the click came
                        // from the entries page.
                        StoredEntriesMenu.createEntriesMenu(player, phoneNumber);
                        player.sendMessage(API.H(""));
                        return;
                    } else if(MenuItems.storedEntry.matches(event.getCurrentItem())) {
                        List<String> entriesList = Main.messageService.getConfig().getStringList(phoneNumber + SDBPlayer.H(""));
                        entriesList.remove(entriesList.get(Integer.valueOf(event.getCurrentItem().getItemMeta().getLore().get(0).replaceAll(API.H(""), "")) - 1));
                        Main.messageService.getConfig().set(phoneNumber + SDBPlayer.H(""), entriesList);
                        Main.messageService.save();

                        player.sendMessage(API.H(""));
                        if(type == MenuHolder.MenuType.ENTRIES_MENU) {
                            StoredEntriesMenu.createEntriesMenu(player, phoneNumber);
                            return;
                        }
                        StoredEntriesPage.createEntriesPage(player, phoneNumber);
                    }
                }



            }




        }
    }

    @WhyDoYouSkid
    public ChatListener() {}

    @WhyDoYouSkid
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if(pendingActions.containsKey(player.getUniqueId())) {
            event.setCancelled(true);
            // The answer is handled on the main thread, where the phone menus change the same map and config
            if(event.isAsynchronous()) {
                // The handler re-runs itself with a new event marked synchronous, so the second
                // pass skips this block; the original event is already cancelled.
                Bukkit.getScheduler().runTask(Main.plugin, () -> onPlayerChat(new AsyncPlayerChatEvent(false, player, event.getMessage(), event.getRecipients())));
                return;
            }
            // The owner id is the phone number recorded when the menu created the action.
            String phoneNumber = pendingActions.get(player.getUniqueId()).getOwnerId();

            // A message containing the decoded word, compared in lower case, drops the pending
            // action with a reply.
            if(event.getMessage().toLowerCase().contains(SDBPlayer.H(""))) {
                player.sendMessage(API.H(""));
                pendingActions.remove(player.getUniqueId());
                return;
            }

            if(pendingActions.get(player.getUniqueId()).getType() == PendingAction.Type.ADD_CONTACT) {
                // The decoded prefix is removed once, and then every match of another decoded
                // pattern is stripped; both replaceFirst and replaceAll read their first argument
                // as a regular expression.
                String targetNumber = event.getMessage().replaceFirst(SDBPlayer.H(""), "").replaceAll(API.H(""), "");

                // An invalid answer gets a reply but keeps the pending action, so the player can
                // type again. The number must be a key in the message config.
                if(targetNumber == null || targetNumber.equals("") || !event.getMessage().startsWith(SDBPlayer.H("")) || !Main.messageService.getConfig().contains(targetNumber)) {
                    player.sendMessage(API.H(""));
                    return;
                }
                // Typing one's own number ends the action instead of allowing a retry.
                if(targetNumber.equals(phoneNumber)) {
                    player.sendMessage(SDBPlayer.H(""));
                    pendingActions.remove(player.getUniqueId());
                    return;
                }

                List<String> entriesList =  Main.messageService.getConfig().getStringList(phoneNumber + API.H(""));

                // Duplicates are not added, but the list is still written back and saved.
                if(!entriesList.contains(targetNumber)) {
                    entriesList.add(targetNumber);
                }
                Main.messageService.getConfig().set(phoneNumber + SDBPlayer.H(""), entriesList);
                Main.messageService.save();
                player.sendMessage(API.H("") + targetNumber);

                pendingActions.remove(player.getUniqueId());
                return;
            }

            if(pendingActions.get(player.getUniqueId()).getType() == PendingAction.Type.SEND_SMS) {
                // Sending needs the player's stored value to be present as a key in
                // DataEntryCommand.dataStore; the same value selects the per-message cost read
                // next.
                if(PlayerData.getString(player, SDBPlayer.H("")).equals(API.H("")) || !DataEntryCommand.dataStore.getConfig().contains(PlayerData.getString(player, SDBPlayer.H("")))) {
                    player.sendMessage(API.H(""));
                    pendingActions.remove(player.getUniqueId());
                    return;
                }

                // Bukkit's getInt returns 0 for a missing path, so a missing cost makes the
                // message free.
                int messageCost = DataEntryCommand.dataStore.getConfig().getInt(PlayerData.getString(player, SDBPlayer.H("")) + API.H(""));

                // For example, a value of 5 against a cost of 8 ends the action with no charge.
                if(PlayerData.getInt(player, SDBPlayer.H("")) < messageCost) {
                    player.sendMessage(API.H(""));
                    pendingActions.remove(player.getUniqueId());
                    return;
                }

                // The charge is written before the message is stored, and nothing here refunds it
                // if the SMS event is cancelled later.
                PlayerData.setInt(player, SDBPlayer.H(""), PlayerData.getInt(player, API.H("")) - messageCost);


                String recipientNumber = pendingActions.get(player.getUniqueId()).getTarget();

                List<String> messageList = Main.messageService.getConfig().getStringList(recipientNumber + SDBPlayer.H(""));
                // Each stored message is the sender's UUID, a decoded separator and the text.
                // resolveOwner maps the owner's phone number back to a player and is also given
                // the sender.
                messageList.add(PendingAction.resolveOwner(phoneNumber, player).getUniqueId() + API.H("") + event.getMessage());
                // The action is removed before saving, so the player's next chat line is ordinary
                // chat.
                pendingActions.remove(player.getUniqueId());

                

                Main.messageService.getConfig().set(recipientNumber + SDBPlayer.H(""), messageList);
                Main.messageService.save();

                player.sendMessage(API.H("") + recipientNumber + SDBPlayer.H(""));

                // The event fires after saving, so cancelling it only stops the live notification;
                // the message stays stored and paid for.
                PlayerSentSMSEvent smsEvent = new PlayerSentSMSEvent(player, recipientNumber, event.getMessage());
                Bukkit.getPluginManager().callEvent(smsEvent);

                if(smsEvent.isCancelled()) {
                    return;
                }
                // findOwner can return null when no player owns the number; only an online owner
                // is notified, and the notice includes the sender's name.
                OfflinePlayer targetPlayer = PendingAction.findOwner(recipientNumber);

                if(targetPlayer != null && targetPlayer.isOnline()) {
                    Player onlineTarget = (Player) targetPlayer;
                    onlineTarget.sendMessage(API.H("") + PendingAction.resolveOwner(phoneNumber, player).getName());
                }

            }

        }

    }

    @Override
    public void YouLikeToSkid() {}

}
