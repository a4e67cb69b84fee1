/*
 * Builds a one-row, nine-slot chest menu that shows a target player's statistics and opens it for
 * a viewing player. openStatsMenu gathers figures from live Bukkit statistics, from values stored
 * in PlayerData and from the plugin config. It then fills nine template items from MenuItems with
 * a display name and lore each, and places them in slots 0 to 8 in order. readConfigLines turns a
 * config string list into lore lines of three entries each. formatNumber puts text in front of a
 * number, chosen by the number's size and sign.
 */
package me.wouter.minetopia.playermenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class PlayerStatsMenu implements Skidder {

    /**
     * Reads everything fresh on each call and keeps no state between calls, so the menu is a
     * snapshot: values that change after it opens show only when it is opened again.
     */
    @WhyDoYouSkid
    public static void openStatsMenu(Player player, OfflinePlayer target) {
        // The distances start at zero, so an offline target, whose live statistics are never read,
        // shows 0 km for all five.
        double walkCm = 0;
        double sprintCm = 0;
        double swimCm = 0;
        double flyCm = 0;
        double climbCm = 0;

        if (target.isOnline()) {
            walkCm = ((Player) target).getStatistic(Statistic.WALK_ONE_CM);
            sprintCm = ((Player) target).getStatistic(Statistic.SPRINT_ONE_CM);
            swimCm = ((Player) target).getStatistic(Statistic.SWIM_ONE_CM);
            flyCm = ((Player) target).getStatistic(Statistic.AVIATE_ONE_CM);
            climbCm = ((Player) target).getStatistic(Statistic.CLIMB_ONE_CM);
        }

        // Converts centimetres to whole kilometres. Dividing by 100000 gives a double, and
        // Math.round returns the nearest long, which is stored as a float. For example, 250000 cm
        // gives 2.5, which rounds to 3.0, while 149999 cm gives 1.49999, which rounds to 1.0.
        float walkKm = Math.round(walkCm / 100000);
        float sprintKm = Math.round(sprintCm / 100000);
        float swimKm = Math.round(swimCm / 100000);
        float flyKm = Math.round(flyCm / 100000);
        float climbKm = Math.round(climbCm / 100000);
        int level = PlayerPlaceholders.getLevel(target);
        // These stored values are looked up once here and reused in the item texts below. Several
        // item texts instead call PlayerData again inline rather than using these locals.
        int walks = PlayerData.getInt(target, SDBPlayer.H(""));
        float distance = Math.round(PlayerData.getInt(target, nl.raltavio.api.SDBPlayer.H("")));
        float score = Math.round(PlayerData.getInt(target, SDBPlayer.H("")));
        float balance = Math.round(PlayerData.getInt(target, nl.raltavio.api.SDBPlayer.H("")));
        int sprints = PlayerData.getInt(target, SDBPlayer.H(""));
        int jumps = PlayerData.getInt(target, nl.raltavio.api.SDBPlayer.H(""));
        int swims = PlayerData.getInt(target, SDBPlayer.H(""));
        int deaths = PlayerData.getInt(target, nl.raltavio.api.SDBPlayer.H(""));
        int kills = PlayerData.getInt(target, SDBPlayer.H(""));

        // One formatter, built from a pattern, is reused for several display names and lore lines
        // below.
        DecimalFormat df = new DecimalFormat(nl.raltavio.api.SDBPlayer.H(""));
        // This chat message reaches the viewer before the menu opens.
        player.sendMessage(SDBPlayer.H("") + target.getName() + nl.raltavio.api.SDBPlayer.H(""));

        String title = SDBPlayer.H("");
        // A size of 9 gives a single row that matches the nine slots filled below. The
        // PlayerMenuHolder carries the target along with the inventory, and the title is the
        // prefix text followed by the target's name.
        Inventory inventory = Bukkit.createInventory(new PlayerMenuHolder(target), 9, title + target.getName());

        // One ItemMeta variable serves every item. Each time it is taken from the item, edited and
        // written back with setItemMeta, because Bukkit's getItemMeta returns a copy and edits to
        // that copy alone do not change the item.
        ItemMeta im;
        ItemStack balanceItem = MenuItems.playerInfo.getItem();
        im = balanceItem.getItemMeta();
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + df.format(balance) + SDBPlayer.H(""));
        im.setLore(Arrays.asList(nl.raltavio.api.SDBPlayer.H("") + formatNumber(PlayerData.getInt(target, SDBPlayer.H(""))) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("")));
        balanceItem.setItemMeta(im);

        ItemStack distanceItem = MenuItems.distance.getItem();
        im = distanceItem.getItemMeta();
        im.setDisplayName(SDBPlayer.H("") + PlayerData.getInt(target, nl.raltavio.api.SDBPlayer.H("")) + SDBPlayer.H(""));
        im.setLore(Arrays.asList(nl.raltavio.api.SDBPlayer.H("") + formatNumber(PlayerData.getDouble(target, SDBPlayer.H(""))) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("")));
        distanceItem.setItemMeta(im);

        ItemStack scoreItem = MenuItems.score.getItem();
        im = scoreItem.getItemMeta();
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + df.format(PlayerData.getInt(target, SDBPlayer.H(""))) + nl.raltavio.api.SDBPlayer.H(""));
        // Both lists come from config through readConfigLines, so an empty or missing list adds no
        // lines to the lore.
        List<String> scoreMech = readConfigLines(SDBPlayer.H(""));
        List<String> costMech = readConfigLines(nl.raltavio.api.SDBPlayer.H(""));
        // Wrapped in an ArrayList because a list from Arrays.asList has a fixed size, and the add
        // and addAll calls below would throw UnsupportedOperationException on it.
        List<String> scoreLore = new ArrayList<>(Arrays.asList(SDBPlayer.H("") + formatNumber(score) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("") + formatNumber(distance) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("")));

        // The lore is built in this order: four fixed lines, the grouped score lines, two fixed
        // lines, the grouped cost lines, then five fixed lines.
        for (String s : scoreMech) {
            scoreLore.add(s);
        }
        scoreLore.addAll(Arrays.asList(SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("")));

        for (String s : costMech) {
            scoreLore.add(s);
        }
        scoreLore.addAll(Arrays.asList(SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("")));
        im.setLore(scoreLore);
        scoreItem.setItemMeta(im);

        ItemStack deathsItem = MenuItems.deaths.getItem();
        im = deathsItem.getItemMeta();
        // Bukkit's getInt gives 0 for a missing config key. getString gives null, which string
        // concatenation prints as the text null. The same holds for the config reads in the items
        // below.
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + deaths + SDBPlayer.H("") + Main.plugin.getConfig().getInt(nl.raltavio.api.SDBPlayer.H("")));
        im.setLore(Arrays.asList(SDBPlayer.H("") + df.format(climbKm) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("") + Main.plugin.getConfig().getString(SDBPlayer.H("")) + nl.raltavio.api.SDBPlayer.H("")));
        deathsItem.setItemMeta(im);

        ItemStack killsItem = MenuItems.kills.getItem();
        im = killsItem.getItemMeta();
        im.setDisplayName(SDBPlayer.H("") + kills + nl.raltavio.api.SDBPlayer.H("") + Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        im.setLore(Arrays.asList(nl.raltavio.api.SDBPlayer.H("") + df.format(flyKm) + SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("") + Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")) + SDBPlayer.H("")));
        killsItem.setItemMeta(im);

        ItemStack jumpsItem = MenuItems.jumps.getItem();
        im = jumpsItem.getItemMeta();
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + sprints + SDBPlayer.H("") + Main.plugin.getConfig().getInt(nl.raltavio.api.SDBPlayer.H("")));
        im.setLore(Arrays.asList(SDBPlayer.H("") + df.format(walkKm) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("") + Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")) + SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("")));
        jumpsItem.setItemMeta(im);

        ItemStack swimsItem = MenuItems.swims.getItem();
        im = swimsItem.getItemMeta();
        im.setDisplayName(SDBPlayer.H("") + df.format(swims) + nl.raltavio.api.SDBPlayer.H("") + Main.plugin.getConfig().getInt(SDBPlayer.H("")));
        im.setLore(Arrays.asList(nl.raltavio.api.SDBPlayer.H("") + swimKm + SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("") + Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")) + SDBPlayer.H("")));
        swimsItem.setItemMeta(im);

        ItemStack walksItem = MenuItems.walks.getItem();
        im = walksItem.getItemMeta();
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + jumps + SDBPlayer.H("") + Main.plugin.getConfig().getInt(nl.raltavio.api.SDBPlayer.H("")));
        im.setLore(Arrays.asList(SDBPlayer.H("") + df.format(sprintKm) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("") + formatNumber(walks) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H("") + Main.plugin.getConfig().getString(SDBPlayer.H("")) + nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H(""),
                nl.raltavio.api.SDBPlayer.H(""),
                SDBPlayer.H("")));
        walksItem.setItemMeta(im);

        ItemStack infoItem = MenuItems.filler.getItem();
        im = infoItem.getItemMeta();
        im.setDisplayName(nl.raltavio.api.SDBPlayer.H("") + level + SDBPlayer.H("") + Main.plugin.getConfig().getString(nl.raltavio.api.SDBPlayer.H("")));
        infoItem.setItemMeta(im);
        // Slots are filled left to right, 0 to 8, and the inventory opens for the viewer only
        // after all nine are set.
        inventory.setItem(0, balanceItem);
        inventory.setItem(1, distanceItem);
        inventory.setItem(2, scoreItem);
        inventory.setItem(3, deathsItem);
        inventory.setItem(4, killsItem);
        inventory.setItem(5, jumpsItem);
        inventory.setItem(6, swimsItem);
        inventory.setItem(7, walksItem);
        inventory.setItem(8, infoItem);
        player.openInventory(inventory);
    }

    @WhyDoYouSkid
    private static List<String> readConfigLines(String string) {
        List<String> groupedLines = new ArrayList<>();
        String line = "";
        int linesInGroup = 0;
        // Groepeert de config-regels per drie
        for (String str : Main.plugin.getConfig().getStringList(string)) {
            line = SDBPlayer.H("") + line + str.toString().toLowerCase().replace('_', ' ') + nl.raltavio.api.SDBPlayer.H("");
            linesInGroup++;
            // Only full groups of three are returned. A trailing group of one or two entries stays
            // in line and is dropped, so seven entries give two lines and two entries give none.
            if (linesInGroup >= 3) {
                groupedLines.add(line);
                line = "";
                linesInGroup = 0;
            }
        }
        return groupedLines;

    }

    @WhyDoYouSkid
    public PlayerStatsMenu() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public static String formatNumber(double d) {
        String num = "";
        DecimalFormat df = new DecimalFormat(SDBPlayer.H(""));
        boolean isNegative = false;
        // -0.0 is not less than zero, so it counts as non-negative. NaN fails every comparison, so
        // it takes the non-negative path and the last size branch.
        if (d < 0) {
            isNegative = true;
        }
        d = Math.abs(d);
        String theNumber = df.format(d);
        if (d < 9) {
            num = nl.raltavio.api.SDBPlayer.H("") + theNumber;
        } else if (d < 99) {
            num = SDBPlayer.H("") + theNumber;
        } else {
            num = num + theNumber;
        }
        if (isNegative) {
            return nl.raltavio.api.SDBPlayer.H("") + num;
        }
        return SDBPlayer.H("") + num;
    }

}
