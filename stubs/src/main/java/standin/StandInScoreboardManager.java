// Stand-in server part: scoreboards with their objectives, scores and teams, in memory.
package standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class StandInScoreboardManager implements ScoreboardManager {
    private final Board main = new Board();

    @Override
    public Scoreboard getMainScoreboard() {
        return main;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new Board();
    }

    static final class Board implements Scoreboard {
        final Map<String, Obj> objectives = new LinkedHashMap<>();
        final Map<String, TeamImpl> teams = new LinkedHashMap<>();
        final Map<DisplaySlot, Obj> slots = new LinkedHashMap<>();

        /**
         * The criteria argument is ignored in this stub, whereas Bukkit uses it to decide what the
         * objective tracks and whether it is read-only.
         */
        @Override
        public Objective registerNewObjective(String name, String criteria) {
            if (objectives.containsKey(name)) {
                throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            }
            Obj o = new Obj(this, name);
            objectives.put(name, o);
            return o;
        }

        @Override
        public void resetScores(String entry) {
            for (Obj o : objectives.values()) {
                o.scores.remove(entry);
            }
        }

        @Override
        public Team getTeam(String teamName) {
            // Bukkit rejects a null team name with IllegalArgumentException; here the map lookup
            // just gives null.
            return teams.get(teamName);
        }

        @Override
        public Team registerNewTeam(String name) {
            if (teams.containsKey(name)) {
                throw new IllegalArgumentException("Team name '" + name + "' is already in use");
            }
            TeamImpl t = new TeamImpl(this, name);
            teams.put(name, t);
            return t;
        }

        @Override
        public Set<String> getEntries() {
            Set<String> out = new LinkedHashSet<>();
            for (Obj o : objectives.values()) {
                out.addAll(o.scores.keySet());
            }
            return out;
        }
    }

    static final class Obj implements Objective {
        final Board board;
        final String name;
        final Map<String, Integer> scores = new LinkedHashMap<>();
        String displayName;

        Obj(Board board, String name) {
            this.board = board;
            this.name = name;
            this.displayName = name;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            board.slots.values().remove(this);
            if (slot != null) {
                board.slots.put(slot, this);
            }
        }

        @Override
        public Score getScore(String entry) {
            return new Score() {
                @Override
                public void setScore(int score) {
                    scores.put(entry, score);
                }
            };
        }
    }

    static final class TeamImpl implements Team {
        final Board board;
        final String name;
        final Set<String> entries = new LinkedHashSet<>();
        String displayName;
        String prefix = "";

        TeamImpl(Board board, String name) {
            this.board = board;
            this.name = name;
            this.displayName = name;
        }

        /**
         * Bukkit rejects a null prefix with IllegalArgumentException; this stub stores it as
         * given.
         */
        @Override
        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public void addEntry(String entry) {
            for (TeamImpl t : board.teams.values()) {
                t.entries.remove(entry);
            }
            entries.add(entry);
        }

        @Override
        public boolean hasEntry(String entry) {
            return entries.contains(entry);
        }
    }
}
