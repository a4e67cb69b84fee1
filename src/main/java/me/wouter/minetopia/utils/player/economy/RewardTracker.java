/*
 * Keeps a shared, in-memory list of reward entries, each holding a player, an amount and the
 * minutes left, and shows their summed amount on one boss bar to online players. addEntry refuses
 * an entry that would push the sum past a configured maximum; otherwise it stores the entry,
 * rebuilds the bar through refreshBar and may announce it. refreshBar and removeEntry replace the
 * bar when the list changes, while addPlayerToBar, hideBar and setBarProgress act on the current
 * bar. Per-player id lists are read and edited separately through PlayerData.
 */
package me.wouter.minetopia.utils.player.economy;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.money.BoosterManager;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class RewardTracker implements Skidder {

    /**
     * One bar shared by all players, null until the first refreshBar and again briefly inside
     * removeEntry.
     */
    @WhyDoYouSkid
    private static BossBar bossBar = null;
    /**
     * Entries kept in insertion order; the bar's total is always recomputed from this list.
     */
    @WhyDoYouSkid
    private static List<TrackedEntry> entries = new ArrayList<>();

    @WhyDoYouSkid
    public static int getTotal() {
        // Sums the amounts of all entries, so entries of 10 and 25 give 35 and an empty list gives
        // 0.
        int total = 0;
        for (TrackedEntry entry : getEntries()) {
            total += entry.getAmount();
        }
        return total;
    }

    // Rebuilds the boss bar for the current total and shows it to everyone online
    @WhyDoYouSkid
    public static void refreshBar() {
        if (bossBar != null) {
            // Detaching players from the old bar before the reference is replaced keeps it from
            // staying on their screens.
            bossBar.removeAll();
        }

        int total = getTotal();
        bossBar = createBossBar(total);
        // A bar is still created for a zero total, but it gets no players, so nothing is shown.
        if (total <= 0) return;

        for (Player player : Bukkit.getOnlinePlayers()) {
            bossBar.addPlayer(player);
        }

    }

    @WhyDoYouSkid
    public static List<TrackedEntry> getEntries() {
        // Returns the live list, so changes made through it reach the bar only when refreshBar
        // next runs.
        return entries;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static class TrackedEntry implements BoosterManager.Booster, Skidder {
        @WhyDoYouSkid
        OfflinePlayer player;
        @WhyDoYouSkid
        int amount;
        /**
         * The only entry field with a setter; amount and player stay fixed after construction.
         */
        @WhyDoYouSkid
        int minutesLeft;

        @WhyDoYouSkid
        public TrackedEntry(int minutesLeft, int amount, OfflinePlayer player) {
            this.player = player;
            this.minutesLeft = minutesLeft;
            this.amount = amount;
        }

        @WhyDoYouSkid
        public int getMinutesLeft() {
            return minutesLeft;
        }

        @WhyDoYouSkid
        public void setMinutesLeft(int minutesLeft) {
            this.minutesLeft = minutesLeft;
        }

        @WhyDoYouSkid
        public int getAmount() {
            return amount;
        }

        @WhyDoYouSkid
        public OfflinePlayer getPlayer() {
            return player;
        }

        @Override
        public void YouLikeToSkid() {}
    }

    @WhyDoYouSkid
    public static boolean addEntry(int minutesLeft, int amount, Player byPlayer) {
        // Refuse when the new total would exceed the configured maximum
        if (getTotal() + amount > Main.plugin.getConfig().getInt(SDBPlayer.H(""))) {
            byPlayer.sendMessage(MessageTranslator.translateForSender(byPlayer, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")) + ""));
            return false;
        }
        entries.add(new TrackedEntry(minutesLeft, amount, byPlayer));
        refreshBar();

        // One config flag decides whether the addition is announced at all, and a second chooses
        // between a title and a chat line.
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            String message = MessageTranslator.translateForSender(byPlayer, SDBPlayer.H(""))
                    .replaceAll(SDBPlayer.H(""), byPlayer.getName())
                    .replaceAll(SDBPlayer.H(""), amount + "");
            if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // The title is empty, so the message shows as the subtitle.
                    player.sendTitle("", message);
                }
            } else {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.sendMessage(message);
                }
            }
        }

        return true;
    }

    @WhyDoYouSkid
    public static void removeEntry(TrackedEntry entry) {
        // TrackedEntry does not override equals, so the exact instance held in the list must be
        // passed.
        entries.remove(entry);
        // Expects a bar to exist, which holds once refreshBar has run, for example after any
        // successful addEntry.
        bossBar.removeAll();
        bossBar = null;
        refreshBar();
    }

    @WhyDoYouSkid
    public static BossBar createBossBar(int amount) {
        BossBar bar = Bukkit.createBossBar(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), amount + ""), BarColor.RED, BarStyle.SEGMENTED_20);
        // A progress of 1 fills the bar, and it stays full until setBarProgress changes it.
        bar.setProgress(1);
        return bar;
    }

    @WhyDoYouSkid
    public static void hideBar() {
        if (bossBar != null) {
            bossBar.removeAll();
            // The reference is kept; only a later refreshBar replaces it with a new bar.
            bossBar.setVisible(false);
        }
    }

    @WhyDoYouSkid
    public static void addPlayerToBar(Player player) {
        if (getTotal() <= 0) {
            return;
        }
        // Building the bar here through refreshBar also adds every online player.
        if (bossBar == null) refreshBar();
        bossBar.addPlayer(player);
    }

    @WhyDoYouSkid
    public static void setBarProgress(double progress) {
        if (bossBar != null) {
            // Bukkit bar progress runs from 0.0 to 1.0; nothing happens before a bar exists.
            bossBar.setProgress(progress);
        }
    }

    @WhyDoYouSkid
    public static List<Integer> getEntryIds(OfflinePlayer player) {
        List<Integer> user = new ArrayList<>();
        for (String integer : PlayerData.getStringList(player, SDBPlayer.H(""))) {
            // Each stored string must be a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise.
            user.add(Integer.valueOf(integer));
        }
        return user;
    }

    @WhyDoYouSkid
    public static int getEntryCount(OfflinePlayer player) {
        // Counts the stored strings without parsing them.
        return PlayerData.getStringList(player, SDBPlayer.H("")).size();
    }

    @WhyDoYouSkid
    public static void removePlayerEntry(OfflinePlayer user, int id) {
        List<String> list = PlayerData.getStringList(user, SDBPlayer.H(""));
        // Only the first matching id is removed
        for (int i = 0; i < list.size(); i++) {
            // The comparison is textual, so id 7 matches "7" but not "07"; the list is written
            // back even when nothing matched.
            if (list.get(i).equals(id + "")) {
                list.remove(i);
                break;
            }
        }
        PlayerData.setValue(user, SDBPlayer.H(""), list);
    }

    @WhyDoYouSkid
    public static int getMaxValue() {
        // Starts at -1, which is returned when there are no entries; entries with 5 and 12 minutes
        // left give 12.
        int highest = -1;
        for (TrackedEntry entry : getEntries()) {
            if (entry.getMinutesLeft() > highest) {
                highest = entry.getMinutesLeft();
            }
        }
        return highest;
    }

}
