/*
 * Stores timed point entries for each player in a YAML file, as a list of strings under the
 * player's UUID. addPunishment appends an entry with an expiry time and its points. expireEntries
 * checks each entry against the current time, and for each entry that is due, or for all of them
 * when forced, lowers the player's level through applyPenalty and drops the entry. A marker string
 * may sit in the same list; the readers skip it, and the marker methods add, remove or test it.
 */
package wouter.is.cool.config;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerStrikes implements Skidder {
  @WhyDoYouSkid
  FileConfiguration config;

  @WhyDoYouSkid
  File file;

  @WhyDoYouSkid
  static PlayerStrikes instance = new PlayerStrikes();

  @Override
  public void YouLikeToSkid() {
  }

  @WhyDoYouSkid
  public FileConfiguration getConfig() {
    return config;
  }


  @WhyDoYouSkid
  public void addMarker(UUID uuid) {
    List<String> dataLists = getConfig().getStringList(uuid + "");
    if(hasMarker(uuid)) {
      return;
    }
    // At most one marker is kept, since it is added only while hasMarker is false.
    dataLists.add(SDBPlayer.H(""));
    getConfig().set(uuid + "", dataLists);
    save();
  }

  // Lowers the player's level by the entry's points, clamped to the configured range, and drops the entry
  @WhyDoYouSkid
  private void applyPenalty(OfflinePlayer p, int points, List<String> dataLists, String data) {

    // Example: level 10 with 3 points gives 7. Level 2 with 5 points gives -3, so the level is set
    // to 1. A result at or above the configured value is set to that value.
    if(PlayerPlaceholders.getLevel(p) - points <= 0) {
      PlayerData.setInt(p, wouter.is.cool.SDBPlayer.H(""), 1);
    } else if(PlayerPlaceholders.getLevel(p) - points >= Main.plugin.getConfig().getInt(SDBPlayer.H(""))) {
      PlayerData.setInt(p, wouter.is.cool.SDBPlayer.H(""), Main.plugin.getConfig().getInt(SDBPlayer.H("")));
    } else {
      PlayerData.setInt(p, wouter.is.cool.SDBPlayer.H(""), PlayerPlaceholders.getLevel(p) - points);
    }
    Main.levelLog.log(p.getName() + SDBPlayer.H("") + points + wouter.is.cool.SDBPlayer.H(""));
    // Only the passed list changes here; the caller writes it back to the config and saves.
    dataLists.remove(data);
  }

  @WhyDoYouSkid
  public static Boolean hasPunishment(Player p) {
    if(getInstance().getConfig().getStringList(p.getUniqueId() + "").size() == 0) {
      return false;
    }

    for(String s : getInstance().getConfig().getStringList(p.getUniqueId() + "")) {
      if (s.equals(SDBPlayer.H("")))
        continue;

      // Field 4 of each entry holds its points. Any entry with positive points counts, while
      // entries with zero or negative points do not.
      Integer points = Integer.valueOf(s.split(wouter.is.cool.SDBPlayer.H(""))[4]);
      if(points > 0) {
        return true;
      }
    }
    return false;
  }

  @WhyDoYouSkid
  public static PlayerStrikes getInstance() {
    return instance;
  }

  @WhyDoYouSkid
  public void save() {
    try {
      if (config == null || file == null) {
        setup(Main.plugin);
        config.save(file);
        return;
      }
      config.save(file);
    } catch(Exception e) {
      Bukkit.getServer().getLogger().info(ChatColor.RED + SDBPlayer.H(""));
      e.printStackTrace();
    }
  }

  @WhyDoYouSkid
  public void expireEntries(OfflinePlayer p, boolean force) {
    // A player with no key is left untouched, and nothing is saved.
    if(!getConfig().getKeys(false).contains(p.getUniqueId() + "")) {
      return;
    }
    Date now = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(now);
    int currentMonth = cal.get(Calendar.MONTH);
    int currentHour = cal.get(Calendar.HOUR_OF_DAY);
    int currentDay = cal.get(Calendar.DATE);
    int currentMinute = cal.get(Calendar.MINUTE);

    // Entries are removed from this list while the loop walks the list returned by a second
    // getStringList call. The list is written back once, after the loop.
    List<String> dataLists = getConfig().getStringList(p.getUniqueId() + "");

    for(String s : getConfig().getStringList(p.getUniqueId() + "")) {
      if(s.equals(wouter.is.cool.SDBPlayer.H(""))) {
        continue;
      }
      // Entry layout: minute, hour, month, day, points
      String[] split = s.split(SDBPlayer.H(""));
      int minute = Integer.valueOf(split[0]);
      int hour = Integer.valueOf(split[1]);
      int month = Integer.valueOf(split[2]);
      int day = Integer.valueOf(split[3]);
      int points = Integer.valueOf(split[4]);
      if(force) {
        applyPenalty(p, points, dataLists, s);
        continue;
      }
      // Months from Calendar start at 0, so 11 is December. An entry stored for month 11 while the
      // current month is 0 gives 11 > 1, so it is applied.
      if(month > 10) {
        if(month > currentMonth + 1) {
          applyPenalty(p, points, dataLists, s);
          continue;
        }
      }
      if (currentMonth > month) {
        applyPenalty(p, points, dataLists, s);
        continue;
      }

      if (currentMonth == month && currentDay > day) {
        applyPenalty(p, points, dataLists, s);
        continue;
      }

      // This is reached only when the month and day match today. An entry for 14:30 is applied at
      // 14:45, but not at 13:50 or 14:10.
      if (currentMonth >= month && day == currentDay && (currentMinute >= minute || currentHour > hour)
          && (currentHour >= hour || day < currentDay) || force) {
        applyPenalty(p, points, dataLists, s);
      }
    }

    getConfig().set(p.getUniqueId() + "", dataLists);
    save();
  }

  @WhyDoYouSkid
  public int getTotalPoints(OfflinePlayer p) {
    int outcome = 0;

    for(String s : getConfig().getStringList(p.getUniqueId() + "")) {
      if(s.equals(wouter.is.cool.SDBPlayer.H(""))) {
        continue;
      }
      // Sums field 4 over every entry except the marker, so a player with no entries gets 0. A
      // non-numeric field throws NumberFormatException.
      Integer points = Integer.valueOf(s.split(SDBPlayer.H(""))[4]);
      outcome = outcome + points;
    }
    return outcome;
  }

  @WhyDoYouSkid
  public void removeMarker(UUID uuid) {
    List<String> dataLists = getConfig().getStringList(uuid + "");
    if(!hasMarker(uuid)) {
      return;
    }
    dataLists.remove(wouter.is.cool.SDBPlayer.H(""));
    getConfig().set(uuid + "", dataLists);
    save();
  }

  @WhyDoYouSkid
  public void addPunishment(int duration, int points, Player p) {
    // A new player's key is first written as an empty string and saved, before the list is read
    // below.
    if (!getConfig().getKeys(false).contains(p.getUniqueId() + "")) {
      getConfig().set(p.getUniqueId() + "", "");
      save();
    }
    Date now = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(now);
    // duration becomes the expiry minute. At 10:45 a duration of 90 gives 135, and the loop turns
    // that into hour 12, minute 15.
    duration = duration + cal.get(Calendar.MINUTE);
    int HOUR_OF_DAY = cal.get(Calendar.HOUR_OF_DAY);
    int MONTH = cal.get(Calendar.MONTH);
    int DATE = cal.get(Calendar.DATE);
    while(duration > 60) {
      HOUR_OF_DAY = HOUR_OF_DAY + 1;
      duration = duration - 60;
    }
    while(HOUR_OF_DAY > 24) {
      HOUR_OF_DAY = HOUR_OF_DAY - 24;
      DATE = DATE + 1;
    }
    // Days past the current month's length move to the next month, so day 32 in a 31-day month
    // becomes day 1 of the next month.
    while (DATE > cal.getActualMaximum(Calendar.DATE)) {
      MONTH = MONTH + 1;
      DATE = DATE - cal.getActualMaximum(Calendar.DATE);
    }
    while(MONTH > 12) {
      MONTH = 0;
    }

    // Stored as minute, hour, month, day, points
    List<String> dataList = getConfig().getStringList(p.getUniqueId() + "");
    dataList.add(duration + SDBPlayer.H("") + HOUR_OF_DAY + wouter.is.cool.SDBPlayer.H("") + MONTH + SDBPlayer.H("") + DATE + wouter.is.cool.SDBPlayer.H("") + points);
    Main.levelLog.log(p.getName() + SDBPlayer.H("") + points + wouter.is.cool.SDBPlayer.H(""));
    getConfig().set(p.getUniqueId() + "", dataList);
    save();
  }

  /**
   * Returns true only when the stored list holds the marker string exactly; a player with no list
   * gives false.
   */
  @WhyDoYouSkid
  public Boolean hasMarker(UUID uuid) {
    return getConfig().getStringList(uuid + "").contains(SDBPlayer.H(""));
  }

  @WhyDoYouSkid
  public void setup(Plugin plugin) {
    file = new File(plugin.getDataFolder(), wouter.is.cool.SDBPlayer.H(""));
    config = YamlConfiguration.loadConfiguration(file);
  }

  @WhyDoYouSkid
  public PlayerStrikes() {
  }

}
