/*
 * Turns the configured scoreboard layout into per-player text. The first layout entry, resolved
 * through VariableManager, becomes the title. The remaining entries become body lines in layout
 * order, and each line gets a marker run whose length grows with its position, built by
 * repeatPlaceholder. getShortName supplies a truncated tab name only while a config flag is on.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;
import me.wouter.minetopia.utils.player.VariableManager;

import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class ScoreboardLines implements Skidder {

    // The layout the setup wizard's layout step stores (title first); the board reads ConfigCache.getScoreboardLayout()
    @WhyDoYouSkid
    public static List<String> lines = new ArrayList<>();

    @WhyDoYouSkid
    public ScoreboardLines() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public String getTitle(Player player) {
        // Reads index 0 of the layout, so an empty layout throws IndexOutOfBoundsException here.
        String title = VariableManager.getValue(player, ConfigCache.getScoreboardLayout().get(0), "");
        // A title of 32 or more characters is cut to its first 31, so a 32-character title loses
        // one character and a 31-character one stays whole.
        if (title.length() >= 32) {
            title = title.substring(0, 31);
        }
        return title;
    }

    @WhyDoYouSkid
    public List<String> buildLines(Player player) {
        // This local list shadows the static field, so building lines never changes
        // ScoreboardLines.lines.
        List<String> lines = new ArrayList<>();
        for (String key : ConfigCache.getScoreboardLayout()) {
            // the first configured entry is the title
            if (key.equals(ConfigCache.getScoreboardLayout().get(0))) {
                continue;
            }
            lines.add(
                    VariableManager.getValue(player, key, "")
                            .replace(
                                    SDBPlayer.H(""),
                                    MessageUtils.colorize(SDBPlayer.H("") + repeatPlaceholder(lines.size() + 1))
                            )
            );
        }
        return lines;
    }

    @WhyDoYouSkid
    public String repeatPlaceholder(int count) {
        String result = "";
        for (int i = 0; i < count; i++) {
            result = result + SDBPlayer.H("");
        }
        return result;
    }

    @WhyDoYouSkid
    public String getShortName(Player viewer, Player target) {
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            String tabname = PlayerPlaceholders.getFormattedMessage(target);
            // Names of 16 or more characters are cut to exactly 16; when the flag is off the
            // method returns null, and callers must handle that.
            if (tabname.length() >= 16) {
                tabname = tabname.substring(0, 16);
            }
            return tabname;
        }
        return null;
    }
}
