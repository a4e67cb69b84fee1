/*
 * Sends chat and command lines through the test server and checks how the chat handlers route
 * them. Covered here are the command spy, the phone prompt, staff chat and the player-info price
 * reply. The handlers keep their state in static maps and sets, so each test removes its entry,
 * and Run.reset after each test puts the config back.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.AbstractMap;

import me.playerinfo.command.PlayerInfoCommand;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.commands3.ToggleChatCommand;
import me.wouter.minetopia.inventory.ChatListener;
import me.wouter.minetopia.phone.PendingAction;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Command spy and the chat handlers: phone prompt, staff chat and the player-info price reply.
class ChatListenersTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void reset() {
        // Resets the config Run.config changed, so tests can run in any order.
        Run.reset();
    }

    private static Player staff(String name) {
        Player p = TestServer.player(name);
        TestServer.line("op " + name);
        // Sets the "" data key to true for the player.
        PlayerData.setValue(p, "", true);
        return p;
    }

    @Test
    void spyingStaffSeeOthersCommands() {
        staff("ChSpy");
        TestServer.player("ChTyper");
        Run.config(true, false);
        String out = TestServer.line("ChTyper: /somecommand");
        // "Could not pass" appears when a listener throws, so its absence means the handlers ran
        // without error.
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(out.contains("[ChSpy] ") && out.contains("ChTyper"), out);
    }

    @Test
    void pendingPhonePromptTakesTheChatLine() {
        Player p = TestServer.player("ChPhone");
        ChatListener.pendingActions.put(p.getUniqueId(), new PendingAction(null, PendingAction.Type.ADD_CONTACT, "06"));
        // "tick 1" runs work the chat handler scheduled for the next tick, and its output is added
        // to the checked text.
        String out = TestServer.line("ChPhone: 0612345678") + TestServer.line("tick 1");
        assertFalse(out.contains("Could not pass"), out);
        // No "<ChPhone>" line means the line was taken by the prompt and not sent to public chat.
        assertFalse(out.contains("<ChPhone>"), out);
        assertFalse(ChatListener.pendingActions.containsKey(p.getUniqueId()));
    }

    @Test
    void staffChatGoesToStaffOnly() {
        staff("ChStaffA");
        Player talker = TestServer.player("ChTalker");
        ToggleChatCommand.toggledPlayers.add(talker.getUniqueId());
        try {
            String out = TestServer.line("ChTalker: secret $5");
            assertFalse(out.contains("Could not pass"), out);
            assertFalse(out.contains("<ChTalker>"), out);
            assertTrue(out.contains("[ChStaffA] ") && out.contains("secret $5"), out);
        } finally {
            // Removed even on failure, so the talker's later chat is not sent to staff chat.
            ToggleChatCommand.toggledPlayers.remove(talker.getUniqueId());
        }
    }

    @Test
    void priceReplySetsTheEntryPrice() {
        Player p = TestServer.player("ChPricer");
        PlayerInfoCommand.entries.put(p.getUniqueId(), new AbstractMap.SimpleEntry<>("group", "key"));
        String out = TestServer.line("ChPricer: 42") + TestServer.line("tick 1");
        assertFalse(out.contains("Could not pass"), out);
        assertFalse(out.contains("<ChPricer>"), out);
        // The price is stored under the group and the key joined together, "group" + "key" =
        // "groupkey".
        assertEquals(42, Main.hookManager.getConfig().getInt("groupkey"));
        assertFalse(PlayerInfoCommand.entries.containsKey(p.getUniqueId()));
    }
}
