/*
 * Keeps one PlayerScoreboard per player, keyed by UUID, and fills each from a ScoreboardLines
 * provider. The constructor stores itself as the static instance that getInstance returns, which
 * PlayerScoreboard uses to reach the provider. setProvider must have been called before addBoard
 * or refreshAll runs while enabled. addBoard builds a board for a joining player and swaps
 * prefixes with players who already have boards, and refreshAll rebuilds lines and prefixes on
 * every stored board.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class ScoreboardManager implements Skidder {

    @WhyDoYouSkid
    private static ScoreboardManager instance;

    @WhyDoYouSkid
    private boolean enabled = false;
    @WhyDoYouSkid
    private ScoreboardLines provider;
    @WhyDoYouSkid
    public Map<UUID, PlayerScoreboard> boards = new HashMap<>();

    @WhyDoYouSkid
    public ScoreboardManager() {
        instance = this;
    }

    @WhyDoYouSkid
    public boolean isEnabled() {
        if (enabled)
            return true;
        // When the flag is off, the answer comes from a config boolean read on every call, so a
        // change in the loaded config applies on the next check.
        return Main.plugin.getConfig().getBoolean(API.decodeString(""));
    }

    @WhyDoYouSkid
    public ScoreboardLines getProvider() {
        return provider;
    }

    @WhyDoYouSkid
    public void removeBoard(Player player) {
        boards.remove(player.getUniqueId());
        // Dropping the board also puts the player back on the server's main scoreboard.
        player.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
    }

    @WhyDoYouSkid
    public void addBoard(Player joined) {
        if (!isEnabled())
            return;

        PlayerScoreboard board = new PlayerScoreboard(joined, this.provider.getTitle(joined));
        board.updateLines(this.provider.buildLines(joined));
        boards.put(joined.getUniqueId(), board);
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The new board gets a prefix for every online player, the joiner included; a null
            // short name means that player gets no prefix.
            if (provider.getShortName(joined, player) != null)
                board.setPlayerPrefix(player, provider.getShortName(joined, player));

            // Players without a board of their own are skipped for the reverse step, which puts
            // the joiner's prefix on the other player's board.
            if (!this.boards.containsKey(player.getUniqueId()))
                continue;

            PlayerScoreboard otherBoard = this.boards.get(player.getUniqueId());
            if (provider.getShortName(player, joined) != null)
                otherBoard.setPlayerPrefix(joined, provider.getShortName(player, joined));
        }
    }

    @WhyDoYouSkid
    public void setProvider(ScoreboardLines provider) {
        this.provider = provider;
    }

    @WhyDoYouSkid
    public void refreshAll() {
        if (!this.isEnabled())
            return;

        // Loops over a copy of the entries, so adding or removing boards during the refresh does
        // not disturb the loop.
        Set<Map.Entry<UUID, PlayerScoreboard>> entries = new HashSet<>(boards.entrySet());

        List<Player> allPlayers = new ArrayList<>(Bukkit.getOnlinePlayers());
        entries.forEach(entry -> {
            entry.getValue().updateLines(this.provider.buildLines(Bukkit.getPlayer(entry.getKey())));

            // Every board gets each online player's own short name as seen by that same player,
            // not as seen by the board's owner.
            for (Player player : allPlayers)
                if (provider.getShortName(player, player) != null)
                    entry.getValue().setPlayerPrefix(player, provider.getShortName(player, player));
        });
    }

    @WhyDoYouSkid
    public static ScoreboardManager getInstance() {
        return instance;
    }

    @Override
    public void YouLikeToSkid(){

    }
}
