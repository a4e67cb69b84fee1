/*
 * Prints a top-ten ranking of players for the one sub-command given as the single argument. Three
 * sub-command names come from the plugin config and five are fixed. Most branches send an opening
 * line, then schedule a task off the main thread. It collects a number per offline player, orders
 * them with MapStringUtils.sortByValue, and sends a header, up to ten ranked rows and a footer.
 * The rankings cover stored stats, economy balance, owned WorldGuard regions in configured worlds
 * and total play time. Any other input gets a usage message.
 */
package me.wouter.minetopia.commands.economy;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MapStringUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.player.economy.PlayerBalance;
import me.wouter.minetopia.utils.protection.regions.WorldGuardHook;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class CurrencyCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    private static final int MAX_ENTRIES = 11;

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        final String BUILDINGS, POINTS, JOBS;
        // The three names are read from the config on every call, so they follow the loaded
        // config. Matching uses equalsIgnoreCase, so lowercasing BUILDINGS changes only how it
        // appears in the usage message.
        BUILDINGS = Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.H("")).replaceFirst(SDBPlayer.H(""), "").toLowerCase();
        POINTS = Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.H("")).replaceFirst(SDBPlayer.H(""), "");
        // JOBS drops every match of the pattern, whereas the other two drop only the first match.
        JOBS = Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), "");
        // Sub-commands are tested in order and the first match wins, so a configured name equal to
        // a fixed one takes over that fixed one's place.
        if (args.length == 1 && args[0].equalsIgnoreCase(BUILDINGS)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            // The scan over all offline players runs through the scheduler off the main thread;
            // the sender gets the opening line first and the ranking later.
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        // Only players with a stored string under this key are ranked; the rest
                        // are left out.
                        if (PlayerData.getString(p, wouter.is.cool.SDBPlayer.H("")) != null) {
                            values.put(p, PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H("")));
                        }
                    }

                    // The ranking follows the iteration order of the map that sortByValue returns.
                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    int num = 1;

                    // used holds the players already sent, and any player found in it is skipped.
                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            // Each row fills in the name, rank and value; the value is read from
                            // PlayerData again rather than taken from the sorted map.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")).replace(wouter.is.cool.SDBPlayer.H(""), p.getName()).replace(wouter.is.cool.SDBPlayer.H(""), String.valueOf(num)).replace(wouter.is.cool.SDBPlayer.H(""), String.valueOf(PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H("")))));
                            used.add(p);
                            num++;
                            // After the tenth row num becomes 11 and the loop ends.
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    // The footer is sent even when nobody qualified, so an empty ranking shows
                    // just the header and footer.
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(POINTS)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        if (PlayerData.getString(p, wouter.is.cool.SDBPlayer.H("")) != null) {
                            // Same pattern as the previous branch, with the presence check and the
                            // ranked value going through separate lookups.
                            values.put(p, PlayerData.getInt(p, API.decrypt("")));
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")).replace(wouter.is.cool.SDBPlayer.H(""), p.getName()).replace(API.decrypt(""), String.valueOf(num)).replace(wouter.is.cool.SDBPlayer.H(""), String.valueOf(PlayerData.getInt(p, API.decrypt("")))));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(JOBS)) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Double> values = new HashMap<OfflinePlayer, Double>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        // Players with a balance of exactly 0.0 are left out, while negative
                        // balances are kept; the balance is fetched twice, once to test it and
                        // once to store it.
                        if (PlayerBalance.getBalance(p) != 0.0) {
                            values.put(p, PlayerBalance.getBalance(p));
                        }
                    }

                    Map<OfflinePlayer, Double> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    int num = 1;
                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            // Rows show PlayerBalance's formatted balance, while the ordering uses
                            // the raw double.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")).replace(SDBPlayer.H(""), p.getName()).replace(API.decrypt(""), String.valueOf(num)).replace(SDBPlayer.H(""), PlayerBalance.getFormattedBalance(p)));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        // Here a player must also be non-null and have joined before, on top of
                        // having the stored value.
                        if (p != null && p.hasPlayedBefore()) {
                            if (PlayerData.getString(p, SDBPlayer.H("")) != null) {
                                values.put(p, PlayerData.getInt(p, SDBPlayer.H("")));
                            }
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replace(SDBPlayer.H(""), p.getName()).replace(SDBPlayer.H(""), String.valueOf(num)).replace(SDBPlayer.H(""), String.valueOf(PlayerData.getInt(p, SDBPlayer.H("")))));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        if (p != null && p.hasPlayedBefore()) {
                            if (PlayerData.getString(p, SDBPlayer.H("")) != null) {
                                // Like the branch above, but the ranked value comes from a
                                // different lookup than the presence check.
                                values.put(p, PlayerData.getInt(p, API.decrypt("")));
                            }
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")).replace(SDBPlayer.H(""), p.getName()).replace(API.decrypt(""), String.valueOf(num)).replace(SDBPlayer.H(""), String.valueOf(PlayerData.getInt(p, API.decrypt("")))));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            // This branch sends no opening line, so the sender sees nothing until the header
            // arrives.
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        // Only players with an economy account count; the cast drops the fraction,
                        // so 1234.99 ranks as 1234 and -0.5 as 0.
                        if (p != null && p.hasPlayedBefore() && Main.economy.hasAccount(p)) {
                            values.put(p, (int) Main.economy.getBalance(p));
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (used.contains(p)) continue;
                        // The shown balance is fetched again and cast the same way, so it matches
                        // the value used for ordering unless the balance changed in between.
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")).replace(wouter.is.cool.SDBPlayer.H(""), p.getName()).replace(API.decrypt(""), String.valueOf(num)).replace(wouter.is.cool.SDBPlayer.H(""), String.valueOf((int) Main.economy.getBalance(p))));
                        used.add(p);
                        ++num;
                        // Works like the other loops: continue while num is below the limit, break
                        // once it reaches 11.
                        if (num != MAX_ENTRIES) continue;
                        break;
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")));
                }
            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        if (p != null && p.hasPlayedBefore()) {
                            // The count starts at 0 for each player and adds owned regions over
                            // every loaded world listed in Main.worldConfig, so the stored value
                            // is the total across those worlds. A player owning none is ranked
                            // with 0; if no listed world is loaded, nobody is ranked.
                            int regionCount = 0;
                            for (World world : Bukkit.getWorlds()) {
                                if (Main.worldConfig.getWorlds().contains(world.getName())) {
                                    for (ProtectedRegion region : WorldGuardHook.getWorldGuard().getRegionManager(world).getRegions().values()) {
                                        // A region counts when its owners contain either the
                                        // player's UUID or the player's name.
                                        if (region.getOwners().contains(p.getUniqueId()) || region.getOwners().contains(p.getName())) {
                                            regionCount++;
                                        }
                                    }
                                    // Written after each listed world, so each write replaces the
                                    // earlier partial count with the running total.
                                    values.put(p, regionCount);
                                }
                            }
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();

                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            // The count is taken from the sorted map, not counted again.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replace(API.decrypt(""), p.getName()).replace(SDBPlayer.H(""), String.valueOf(num)).replace(API.decrypt(""), String.valueOf(newValues.get(p))));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                }

            });
        } else if (args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            Bukkit.getScheduler().runTaskAsynchronously(Main.plugin, new Runnable() {
                @WhyDoYouSkid
                @Override
                public void run() {
                    Map<OfflinePlayer, Integer> values = new HashMap<OfflinePlayer, Integer>();

                    for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
                        // A player whose four values are 30, 5, 2 and 1 gets 30 + 5*60 + 2*3600 +
                        // 1*86400 = 93930 seconds. The int sum stays exact only up to 2147483647
                        // seconds, about 24855 days.
                        if (p != null && p.hasPlayedBefore() && PlayerData.getString(p, wouter.is.cool.SDBPlayer.H("")) != null) {
                            // total time in seconds
                            values.put(p, PlayerData.getInt(p, API.decrypt(""))
                                    + PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H("")) * 60
                                    + PlayerData.getInt(p, API.decrypt("")) * 60 * 60
                                    + PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H("")) * 60 * 60 * 24);
                        }
                    }

                    Map<OfflinePlayer, Integer> newValues = MapStringUtils.sortByValue(values);
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decrypt("")));
                    int num = 1;

                    List<OfflinePlayer> used = new ArrayList<>();
                    for (OfflinePlayer p : newValues.keySet()) {
                        if (!used.contains(p)) {
                            // The row shows the four stored parts joined with separators, not the
                            // summed seconds, which only decide the order.
                            int fourthValue = PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H(""));
                            int thirdValue = PlayerData.getInt(p, API.decrypt(""));
                            int secondValue = PlayerData.getInt(p, wouter.is.cool.SDBPlayer.H(""));
                            int firstValue = PlayerData.getInt(p, API.decrypt(""));
                            String time = firstValue + wouter.is.cool.SDBPlayer.H("") + secondValue + API.decrypt("") + thirdValue + wouter.is.cool.SDBPlayer.H("") + fourthValue + API.decrypt("");
                            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")).replace(API.decrypt(""), p.getName()).replace(wouter.is.cool.SDBPlayer.H(""), String.valueOf(num)).replace(API.decrypt(""), time));
                            used.add(p);
                            num++;
                            if (num == MAX_ENTRIES) {
                                break;
                            }
                        }
                    }
                    sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")));
                }
            });
        } else {
            // Only the three configurable names are filled into the usage message.
            sender.sendMessage(MessageTranslator.translateForSender(sender, wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), BUILDINGS).replaceAll(wouter.is.cool.SDBPlayer.H(""), POINTS).replaceAll(SDBPlayer.H(""), JOBS));
        }
        return true;
    }

}
