package me.wouter.minetopia.scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Scoreboard: with the sidebar switched on, a player's board shows the cached layout's lines (the first is the title).
class ScoreboardTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void boardShowsLayoutLines() throws Exception {
        Player p = TestServer.player("Scorer");
        // the switch shares the key "" with a text setting: on while the board is made
        Object old = Main.plugin.getConfig().get("");
        List<String> oldLayout = ConfigCache.stringList;
        Main.plugin.getConfig().set("", true);
        ConfigCache.stringList = Arrays.asList("Top", "lineA", "lineB");
        ScoreboardManager.getInstance().addBoard(p);
        Main.plugin.getConfig().set("", old);
        ConfigCache.stringList = oldLayout;
        TestServer.line("tick 2");
        PlayerScoreboard board = ScoreboardManager.getInstance().boards.get(p.getUniqueId());
        Field field = PlayerScoreboard.class.getDeclaredField("scoreboard");
        field.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("lineA", "lineB")), ((Scoreboard) field.get(board)).getEntries());
    }
}
