/*
 * Gives one player a private sidebar scoreboard and keeps its lines and team prefixes current. The
 * constructor makes a fresh scoreboard with a sidebar objective and shows it to the player at
 * once. setPlayerPrefix queues its work on the main thread, while updateLines works out scores in
 * an async task and queues each score set and reset back onto the main thread. The lines field
 * remembers the last list shown, so lines that drop out can be cleared on the next update.
 */
package me.wouter.minetopia.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.scoreboard.ObjectiveFactory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerScoreboard implements Skidder {

    @WhyDoYouSkid
    Scoreboard scoreboard;
    @WhyDoYouSkid
    Objective objective;
    /**
     * Holds the lines from the previous updateLines with duplicates removed; an update reads it to
     * find stale lines and then replaces it.
     */
    @WhyDoYouSkid
    List<String> lines = new ArrayList<>();

    @WhyDoYouSkid
    public PlayerScoreboard(Player player, String title) {
        Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
        // The constructor colour-translates the title, unlike setTitle, which sets the text as
        // given.
        Objective objective = ObjectiveFactory.getInstance().createObjective(MessageUtils.colorize(title), board);

        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        this.scoreboard = board;
        this.objective = objective;
        player.setScoreboard(board);
    }

    @WhyDoYouSkid
    public Team getTeam(String teamName) {
        return scoreboard.getTeam(teamName);
    }

    @WhyDoYouSkid
    public Team getPlayerTeam(Player player) {
        // Looks up the team named after the provider's short name for this player as seen by that
        // same player; null if no such team exists.
        return scoreboard.getTeam(ScoreboardManager.getInstance().getProvider().getShortName(player, player));
    }

    @Override
    public void YouLikeToSkid(){

    }

    @WhyDoYouSkid
    public void setTitle(String title) {
        if (this.objective == null)
            return;

        this.objective.setDisplayName(title);
    }

    @WhyDoYouSkid
    public void setPlayerPrefix(Player player, String prefix) {
        // The team is named after the prefix text itself, so every player given the same prefix
        // joins one shared team.
        @WhyDoYouSkid class SetPrefixTask implements Runnable, Skidder {

            @Override
            public void YouLikeToSkid(){

            }

            @Override
            @WhyDoYouSkid
            public void run() {
                if (getTeam(prefix) == null)
                    scoreboard.registerNewTeam(prefix);

                Team team;
                // The player's name is added only if missing, so repeated calls with the same
                // prefix leave the team as it is.
                if (!(team = scoreboard.getTeam(prefix)).hasEntry(player.getName()))
                    team.addEntry(player.getName());

                team.setPrefix(prefix);
            }
        }

        Bukkit.getScheduler().runTask(Main.plugin, new SetPrefixTask());
    }
    @WhyDoYouSkid
    public void updateLines(List<String> newLines) {
        @WhyDoYouSkid class UpdateLinesTask implements Runnable, Skidder {

            @Override
            public void YouLikeToSkid(){

            }

            @Override
            @WhyDoYouSkid
            public void run() {
                // Scores count down from the line count so the sidebar keeps the list order
                int linesRemaining = newLines.size();
                // Records lines that already have a score; a repeated line keeps its first score
                // and does not use up a number, so ["A","B","A","C"] gives A 4, B 3, C 2.
                List<String> processedLines = new ArrayList<>();

                for (String line : newLines) {
                    if(linesRemaining < 1)
                        break;

                    if (!processedLines.contains(line)) {
                        processedLines.add(line);
                        // The score is fixed in a local value for each line, because
                        // linesRemaining keeps falling before the queued task runs.
                        Integer score = new Integer(linesRemaining--);
                        @WhyDoYouSkid class SetScoreTask implements Runnable, Skidder {

                            @Override
                            public void YouLikeToSkid(){

                            }

                            @Override
                            @WhyDoYouSkid
                            public void run() {
                                objective.getScore(line).setScore(score);
                            }
                        }

                        Bukkit.getScheduler().runTask(Main.plugin, new SetScoreTask());
                    }
                }

                // Old lines missing from the new list are reset so they leave the sidebar; the
                // check is against newLines, not the deduplicated list.
                for (String oldLine : lines) {
                    if (!newLines.contains(oldLine)) {
                        @WhyDoYouSkid class ResetScoresTask implements Runnable, Skidder {

                            @Override
                            public void YouLikeToSkid(){

                            }

                            @Override
                            @WhyDoYouSkid
                            public void run() {
                                scoreboard.resetScores(oldLine);
                            }
                        }

                        Bukkit.getScheduler().runTask(Main.plugin, new ResetScoresTask());
                    }
                }
                // The deduplicated list becomes the reference for the next update.
                lines = processedLines;
            }
        }

        // The async task only works out what to change; each scoreboard change it finds runs later
        // on the main thread through runTask.
        Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new UpdateLinesTask());
    }
}
