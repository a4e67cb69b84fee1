/*
 * Checks the join handler for a player who has never joined: before login PlayerPlaceholders gives
 * an empty title, after login the title is the config's "" value, and messageService maps that
 * title to the player's UUID.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// A player joining runs the join handler: player data defaults, then the phone entry for the player.
class JoinListenerTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void joinSetsDefaultsAndPhoneEntry() {
        // Read before TestServer.player logs Joiner in, so the defaults come from the join alone.
        assertEquals("", PlayerPlaceholders.getTitle(Bukkit.getOfflinePlayer("Joiner")));
        Player p = TestServer.player("Joiner");
        String title = PlayerPlaceholders.getTitle(p);
        assertEquals(Main.plugin.getConfig().getString(""), title);
        assertEquals(p.getUniqueId().toString(), Main.messageService.getConfig().getString(title));
    }
}
