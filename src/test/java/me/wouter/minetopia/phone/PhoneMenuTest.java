/*
 * Opens the phone home menu for a player's number and follows its buttons through simulated
 * clicks. Each test checks the holder of the menu that opens and the id it carries. The contact
 * test also checks the chat action left waiting, which is keyed by the player's UUID.
 */
package me.wouter.minetopia.phone;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.inventory.ChatListener;
import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.holder.EntriesHolder;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Phone: the home menu opens the contact list, whose add button waits for a number typed in chat; the message list.
class PhoneMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void contactListAddButtonWaitsForNumber() {
        Player p = TestServer.player("PhoneOwner");
        // The player's title serves as the phone number; the menus and the pending action carry it
        // as their id.
        String number = PlayerPlaceholders.getTitle(p);
        PlayerInfoMenu.openPlayerInfoMenu(p, number);
        assertEquals(27, top(p).getSize());
        // Slot 11 of the 27-slot home menu opens the contact list, whose MenuHolder records the
        // number as its id.
        ok("click PhoneOwner 11");
        assertEquals(MenuHolder.MenuType.CONTACT_LIST, ((MenuHolder) top(p).getHolder()).getType());
        assertEquals(number, ((MenuHolder) top(p).getHolder()).getId());
        // Slot 45 is the add button: it stores a pending ADD_CONTACT action under the player's
        // UUID, which waits for the number typed in chat.
        ok("click PhoneOwner 45");
        PendingAction pending = ChatListener.pendingActions.get(p.getUniqueId());
        assertEquals(PendingAction.Type.ADD_CONTACT, pending.getType());
        assertEquals(number, pending.getOwnerId());
    }

    @Test
    void messagesButtonOpensMessageList() {
        Player p = TestServer.player("PhoneReader");
        String number = PlayerPlaceholders.getTitle(p);
        PlayerInfoMenu.openPlayerInfoMenu(p, number);
        // Slot 12 opens the message list; its EntriesHolder is also a MenuHolder and carries the
        // same number.
        ok("click PhoneReader 12");
        assertTrue(top(p).getHolder() instanceof EntriesHolder);
        assertEquals(number, ((MenuHolder) top(p).getHolder()).getId());
    }
}
