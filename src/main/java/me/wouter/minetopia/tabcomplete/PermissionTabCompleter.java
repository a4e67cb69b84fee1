/*
 * Supplies tab completions for a set of commands. onTabComplete walks one long if-else chain in
 * which each branch pairs a command-name test with a sender permission check. The first branch
 * that passes builds a candidate list for the word being typed, passes it through filterMatches to
 * keep the entries that start with the typed text, and sorts the result before returning it. Only
 * one branch runs per call, so a branch that matches on name and permission but rejects the
 * argument count ends the search and yields null. No state is kept between calls, and every
 * candidate list is built fresh on each call.
 */
package me.wouter.minetopia.tabcomplete;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

/**
 * Implements both Bukkit's TabCompleter and Skidder and declares no fields, so a single instance
 * can serve any number of commands without sharing state between calls.
 */
@WhyDoYouSkid
public class PermissionTabCompleter implements TabCompleter, Skidder {

    /**
     * Bukkit calls this while a sender types a command, with args holding the words after the
     * label and the last entry being the word under the cursor. A null return makes Bukkit fall
     * back to its default completions, which list online player names, while a non-null list, even
     * an empty one, replaces them.
     */
    @WhyDoYouSkid
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Unlike most later branches, this one puts no bound on args.length, so it handles the
        // first word and also every later word, as long as the first word matches the test in the
        // else-if below.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H(""))) {
            List<String> list = new ArrayList<>();
            // First word: offer the seven candidates below, filtered by what has been typed so
            // far.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                // args.length is already 1 here, so the first arm runs. A typed "ab" keeps only
                // candidates beginning with "ab" in any mix of case, such as "Abc" or "abd".
                list = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            } else if (args[0].equalsIgnoreCase(API.H(""))) {
                // Reached only when args.length is not 1 and the first word equals the value from
                // API.H, ignoring case, so these are the candidates for the following word.
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                // With exactly two words the second word is the filter. With three or more, the
                // empty token is a prefix of every string, so args {a, b, c} gets all three
                // candidates back, sorted.
                list = (args.length == 2) ? filterMatches(args[1], permissions) : filterMatches("", permissions);
            } else {
                // Any other first word returns null right away, skipping the sort, so Bukkit's
                // default completion applies.
                return null;
            }
            // String's natural order is case-sensitive: every uppercase letter sorts before every
            // lowercase one, so "Zed" comes before "apple". The list sorted here is the new one
            // from filterMatches, not the candidate list.
            Collections.sort(list);
            return list;
        } else if ((command.getName().equalsIgnoreCase(API.H(""))
                && sender.hasPermission(SDBPlayer.H(""))) && args.length < 2) {
            // args.length is 0 or 1 in this branch. With one word it filters by that word; with
            // none, the empty token keeps all five candidates.
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")) )&& args.length < 2) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")) || command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")))&& args.length < 2) {
            // Nine candidates for the first word, offered in full when nothing has been typed yet.
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H(""))) && args.length < 2) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")) && args.length < 2)) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")) && args.length < 2)) {
            // Seven candidates. As in the branches above, a length of 2 or more fails the
            // condition itself, so the chain moves on to the next else-if instead of stopping
            // here.
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")) && args.length < 2)) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")) && args.length < 2)) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")) && args.length < 2)) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        } else if ((command.getName().equalsIgnoreCase(API.H(""))) && sender.hasPermission(SDBPlayer.H(""))) {
            if (args.length == 2) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H("")
                ));
                // args.length is 2 here, so args[1], the word being typed, is the filter.
                ArrayList<String> matches = (args.length == 2) ? filterMatches(args[1], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")))) {
            // With one word this branch offers three candidates. A second or later word skips the
            // inner if and ends at return null.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")) && args.length < 2)) {
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H(""),
                    API.H(""),
                    SDBPlayer.H("")
            ));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
            Collections.sort(matches);
            return matches;
        }  else if ((command.getName().equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H("")))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if (command.getName().equalsIgnoreCase(API.H(""))
                && (sender.hasPermission(SDBPlayer.H("")) || sender.hasPermission(API.H("")))) {
            // Either of two permissions admits the sender, because the || is wrapped in its own
            // parentheses and only then joined with the name test by &&.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName().equalsIgnoreCase(Main.plugin.getConfig().getString(API.H(""))) && sender.hasPermission(SDBPlayer.H("")) || command.getName().equalsIgnoreCase(Main.plugin.getConfig().getString(API.H(""))) && sender.hasPermission(SDBPlayer.H("")))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H(""))) {
            // Two candidates for the first word only; any other count returns null.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H(""))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H(""))) {
            // This branch completes two positions with different lists: two candidates for the
            // first word, then three for the second.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
            // Reached only when the first-word check above did not return, so exactly two words
            // have been typed.
            if (args.length == 2) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 2) ? filterMatches(args[1], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
            // The first word picks from two fixed candidates; the second word is completed from
            // the world configuration below.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
            if (args.length == 2) {
                // Copying the keys from Main.worldConfig's configuration into a new ArrayList
                // gives filterMatches the ArrayList type it takes. Completions for this word
                // follow whatever keys that configuration holds at call time, not a fixed list.
                ArrayList<String> permissions = new ArrayList<>(Main.worldConfig.getConfig().getKeys(false));
                ArrayList<String> matches = (args.length == 2) ? filterMatches(args[1], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
            // Four candidates for the first word. As in the other branches with an inner length
            // check, any other count ends at return null.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H(""),
                        SDBPlayer.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if ((command.getName()).equalsIgnoreCase(API.H("")) && sender.hasPermission(SDBPlayer.H(""))) {
            // Three candidates, offered only while the first word is being typed.
            if (args.length == 1) {
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                        API.H(""),
                        SDBPlayer.H(""),
                        API.H("")
                ));
                ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], permissions) : filterMatches("", permissions);
                Collections.sort(matches);
                return matches;
            }
        } else if (command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender.hasPermission(API.H("")) && args.length == 1) {
            // Three candidates, filtered and sorted exactly like the permission lists above.
            ArrayList<String> types = new ArrayList<>(Arrays.asList( SDBPlayer.H(""), API.H(""), SDBPlayer.H("")));
            ArrayList<String> matches = (args.length == 1) ? filterMatches(args[0], types) : filterMatches("", types);
            Collections.sort(matches);
            return matches;
        }
        // Reached when no branch matched, or when the matched branch's inner argument-count check
        // failed. Returning null defers to Bukkit's default completions.
        return null;
    }

    // Returns the entries of the list that start with the given token, ignoring case.
    @WhyDoYouSkid
    public ArrayList<String> filterMatches(String token, ArrayList<String> commands) {
        // copyPartialMatches adds, in their original order, each entry of commands that starts
        // with token, compared ignoring case, to the new list and returns that list. The initial
        // capacity is commands.size() because there can never be more matches than entries. A null
        // token or null commands makes it throw IllegalArgumentException.
        return StringUtil.copyPartialMatches(token, commands, new ArrayList<>(commands.size()));
    }

    /**
     * Takes no arguments and sets nothing, since the class has no fields, so any two instances
     * behave the same.
     */
    @WhyDoYouSkid
    public PermissionTabCompleter() {}

    /**
     * Overrides the method that Skidder supplies with an empty body, so calling it does nothing.
     * TabCompleter's only method is onTabComplete, so this one must come from Skidder.
     */
    @Override
    public void YouLikeToSkid() {}
}
