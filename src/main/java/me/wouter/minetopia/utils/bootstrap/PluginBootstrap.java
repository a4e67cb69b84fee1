/*
 * Sets up the plugin at startup and keeps it running. It registers event listeners, schedules
 * repeating background tasks, creates and migrates configuration files, and binds command
 * executors and tab completion. The four public static routines (registerAllListeners,
 * scheduleTasks, setupConfigs, registerCommands) work through shared static state on Main, such as
 * the plugin instance and its config services. The nested task classes reset static collections
 * owned by listeners and utilities, or update per-player counters. setupConfigs loads PlayerData
 * and sets up Main.worldConfig, and PlayerStatsTask reads both on its first run with no delay, so
 * setupConfigs has to run before scheduleTasks.
 */
package me.wouter.minetopia.utils.bootstrap;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.playerinfo.command.PlayerInfoCommand;
import me.playerinfo.core.listener.PlayerInfoListener;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.tabcomplete.PermissionTabCompleter;
import me.wouter.minetopia.accounts.AccountCommand;
import me.wouter.minetopia.commands.world.MenuCommand;
import me.wouter.minetopia.commands.world.WorldCommand;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.features.chat.ChatFormatListener;
import me.wouter.minetopia.playermenu.PlayerMenuCommand;
import me.wouter.minetopia.features.playermenu.PlayerMenuListener;
import me.wouter.minetopia.features.refresh.ScheduledRefresh;
import me.wouter.minetopia.listeners.ConsumeListener;
import me.wouter.minetopia.listeners.DamageListener;
import me.wouter.minetopia.listeners.DeathListener;
import me.wouter.minetopia.listeners.EntityListener;
import me.wouter.minetopia.listeners.InteractListener;
import me.wouter.minetopia.listeners.InventoryListener;
import me.wouter.minetopia.listeners.ItemListener;
import me.wouter.minetopia.listeners.JoinListener;
import me.wouter.minetopia.listeners.LoginListener;
import me.wouter.minetopia.listeners.ModernInventoryListener;
import me.wouter.minetopia.listeners.ModernVersionListener;
import me.wouter.minetopia.listeners.PluginHookListener;
import me.wouter.minetopia.listeners.QuitListener;
import me.wouter.minetopia.listeners.SignListener;
import me.wouter.minetopia.listeners.TeleportListener;
import me.wouter.minetopia.listeners.WorldChangeListener;
import me.wouter.minetopia.listeners.player.CommandListener;
import me.wouter.minetopia.listeners.player.MoveListener;
import me.wouter.minetopia.listeners.player.PlayerRefresher;
import me.wouter.minetopia.listeners.player.RespawnListener;
import me.wouter.minetopia.listeners.world.BlockListener;
import me.wouter.minetopia.listeners.world.LegacyWorldListener;
import me.wouter.minetopia.utils.bootstrap.setup.CommandSetup;
import me.wouter.minetopia.utils.display.DisplaySender;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.extras.cache.store.FastCache;
import me.wouter.minetopia.utils.extras.cache.store.TimedCache;
import me.wouter.minetopia.utils.extras.maintenance.CleanupService;
import me.wouter.minetopia.utils.particle.ParticleCommand;
import me.wouter.minetopia.utils.extras.particles.ParticleSettings;
import me.wouter.minetopia.utils.extras.particles.ParticleSpawner;
import me.wouter.minetopia.utils.locations.teleport.InteractGuard;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.lootcrates.LootCrates;
import me.wouter.minetopia.utils.player.PlayerStats;
import me.wouter.minetopia.utils.player.PlayerTimers;
import me.wouter.minetopia.utils.player.PlaytimeRewards;
import me.wouter.minetopia.utils.player.VariableManager;
import me.wouter.minetopia.utils.player.money.BoosterManager;
import me.wouter.minetopia.utils.player.money.PlayerBalance;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.events.player.PlayerChangeTimeEvent;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.ExtraConfig;
import wouter.is.cool.config.LangConfig;
import wouter.is.cool.config.PlayerStrikes;

/**
 * Groups the startup routines with the static state used by PlaceholderUpdateTask. Each nested
 * task implements Runnable, and most also implement Skidder only to supply an empty YouLikeToSkid.
 */
@WhyDoYouSkid
public class PluginBootstrap implements Skidder {
    /**
     * Only PlaceholderUpdateTask changes this, adding 2 per run after its check. The check sees 0,
     * 2, 4, and so on, so it first passes on the 24th run (value 46). From then on it passes on
     * every run, because nothing here lowers it again.
     */
    @WhyDoYouSkid
    private static int tickCounter = 0;

    /**
     * Maps a player's UUID to their bar text with variables already replaced.
     * PlaceholderUpdateTask fills it lazily on a cache miss and empties it once tickCounter has
     * reached 45, so a player's text is only rebuilt after a clear.
     */
    @WhyDoYouSkid
    public static HashMap<UUID, String> cachedValues = new HashMap<>();

    /**
     * Registers every listener with Main.plugin. Each call builds new listener instances, so
     * calling this a second time would register every handler twice. The fixed batches go first.
     * After them come three conditional steps: a hook listener that depends on another plugin, and
     * two separate checks on the server version string that choose between the modern listeners
     * and CompatibilityListener or LegacyWorldListener.
     */
    @WhyDoYouSkid
    public static void registerAllListeners() {
        // Core gameplay listeners. They are registered in array order, which is also the order
        // registerListeners walks.
        registerListeners(Main.plugin, new Listener[] {
                new InteractListener(),
                new JoinListener(),
                new QuitListener(),
                new DeathListener(),
                new MoveListener(),
                new CommandListener(),
                new RespawnListener(),
                new BlockListener(),
                new DamageListener(),
                new InventoryListener(),
                new PlayerMenuListener(),
                new ChatFormatListener(),
                new SignListener(),
                new ItemListener(),
                new ConsumeListener(),
                new PlayerInfoListener(),
                new TeleportListener(),
                new EntityListener(),
                new WorldChangeListener(),
                new LoginListener() });
        // A second batch of listeners from other packages, referenced by fully qualified name. It
        // is registered the same way as the first batch.
        registerListeners(Main.plugin, new Listener[] {
                new me.wouter.minetopia.inventory.ChatListener(),
                new me.wouter.minetopia.inventory.CraftItemListener(),
                new me.wouter.minetopia.inventory.ItemMergeListener(),
                new me.wouter.minetopia.inventory.PotionTargetListener(),
                new me.wouter.minetopia.inventory.ResourcePackListener(),
                new me.wouter.minetopia.projectile.guard.ArmorDurabilityListener() });
        // PluginHookListener is only registered when the server reports the named plugin as
        // enabled. If that plugin is missing or disabled, its events are simply not hooked.
        if (Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H(""))) {
            Bukkit.getPluginManager().registerEvents(new PluginHookListener(), Main.plugin);
        }
        // Exactly one of the two branches runs. It registers CompatibilityListener when the
        // version text lacks the given fragment, and LegacyWorldListener when it contains it.
        if (!Bukkit.getVersion().contains(SDBPlayer.H(""))) {
            Bukkit.getServer().getPluginManager().registerEvents(new CompatibilityListener(SDBPlayer.H("")), Main.plugin);
        } else {
            Bukkit.getPluginManager().registerEvents(new LegacyWorldListener(), Main.plugin);
        }
        // This check is separate from the one above and has its own argument. Its else branch logs
        // four warnings before registering another CompatibilityListener, so a server can end up
        // with one or two CompatibilityListener instances depending on how both checks turn out.
        if (!Bukkit.getVersion().contains(SDBPlayer.H(""))) {
            Bukkit.getServer().getPluginManager().registerEvents(new ModernVersionListener(), Main.plugin);
            Bukkit.getServer().getPluginManager().registerEvents(new ModernInventoryListener(), Main.plugin);
        } else {
            Main.plugin.getLogger().warning(SDBPlayer.H(""));
            Main.plugin.getLogger().warning(SDBPlayer.H(""));
            Main.plugin.getLogger().warning(SDBPlayer.H(""));
            Main.plugin.getLogger().warning(SDBPlayer.H(""));
            Bukkit.getServer().getPluginManager().registerEvents(new CompatibilityListener(SDBPlayer.H("")), Main.plugin);
        }
    }

    /**
     * Does nothing. Every routine in this class is static and is called without an instance.
     */
    @WhyDoYouSkid
    public PluginBootstrap() {
    }

    /**
     * Starts all repeating tasks. Delays and periods are in server ticks (20 ticks equal one
     * second). The async variants run off the main thread and the sync variants run on it. None of
     * the returned task ids are stored, so the tasks keep running for as long as the scheduler
     * keeps them.
     */
    @WhyDoYouSkid
    public static void scheduleTasks() {
        // First run after 5 ticks, then every 5 ticks, which is four times per second.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new ParticleRefreshTask(), 5, 5);
        // Every 40 ticks (2 seconds). This spacing is what sets the pace of the tickCounter
        // countdown in PlaceholderUpdateTask.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new PlaceholderUpdateTask(), 40L, 40L);
        // Starts immediately and repeats every 300 ticks (15 seconds), which matches the 15
        // seconds of play time each run adds.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new PlayerStatsTask(), 0, 300L);
        // First run after 120 ticks (6 seconds), then every 16000 ticks, which is 800 seconds or
        // about 13 minutes 20 seconds.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new CacheCleanupTask(), 120, 16000L);
        // First run after 20 ticks, then every 3000 ticks (150 seconds).
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new ResetTask(), 20L, 3000L);
        // Scheduled as sync so the world time and game rule changes happen on the main thread. It
        // runs every 600 ticks (30 seconds).
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new WorldTimeTask(), 0L, 600L);
        // Every 1200 ticks (one minute) after a one-minute delay. This lines up with CooldownTask
        // taking exactly one minute off each booster per run.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new CooldownTask(), 1200L, 1200L);
        // The configured number of minutes is turned into ticks by multiplying by 20 and then by
        // 60. For example, 10 gives 12000 ticks. The first run also waits one full period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin,
                new PeriodicClearTask(),
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20 * 60L,
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20 * 60L);
        // Every 10 ticks (half a second). Anything the task clears survives at most about that
        // long.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new CacheResetTask(), 10, 10);
        // The configured number of seconds is multiplied by 20 to get ticks. For example, 30 gives
        // 600 ticks, used for both the delay and the period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin,
                new SecondaryCacheResetTask(),
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20L,
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20L);
        // First run after 1200 ticks (one minute), then every 18000 ticks (15 minutes).
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new MaintenanceTask(), 1200, 18000L);
        // Converts configured minutes to ticks by multiplying by 60 and then 20, which gives the
        // same result as the other minute-based task. For example, 5 gives 6000 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin,
                new ClearRegistryTask(),
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 60 * 20L,
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 60 * 20L);
        // The configured seconds are multiplied by 20. For example, 15 gives 300 ticks between
        // clears of BlockListener.placedBlocks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin,
                new ClearMapTask(),
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20L,
                Main.plugin.getConfig().getInt(SDBPlayer.H("")) * 20L);
    }

    /**
     * Works in two steps. On the async thread it collects each online player's particle list, then
     * hands the finished map to ParticleSpawnTask, which spawns the particles on the main thread.
     */
    @WhyDoYouSkid
    static class ParticleRefreshTask implements Runnable, Skidder {
        @WhyDoYouSkid
        ParticleRefreshTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            // Takes a snapshot of the online players, so players joining or leaving during the
            // loop do not change what is iterated.
            List<Player>playerList=new ArrayList<>(Bukkit.getOnlinePlayers());
            HashMap<Player,List<Particle>>playerParticles=new HashMap<>();

            for(Player player:playerList){
                // One map entry per player, keyed by the Player object, holding whatever
                // ParticleSettings returns for that player.
                playerParticles.put(player,ParticleSettings.getParticles(player));
            }

            Main plugin=Main.plugin;

            // Returns before scheduling if the plugin reference is null or the plugin is disabled,
            // because Bukkit refuses to schedule tasks for a disabled plugin. The particle lookup
            // above has already run by this point, and its result is discarded.
            if(plugin==null||!plugin.isEnabled()){
                return;
            }

            // particles are collected off the main thread, but spawned on it
            Bukkit.getScheduler().runTask(Main.plugin, new ParticleSpawnTask(playerParticles));
        }

        /**
         * Empty. It exists only because the class implements Skidder.
         */
        @Override
        public void YouLikeToSkid() {
        }

        /**
         * An inner, non-static class, so each instance keeps a reference to the
         * ParticleRefreshTask that created it. It receives the map built in that run, and nothing
         * else keeps the map after the handoff.
         */
        @WhyDoYouSkid
        class ParticleSpawnTask implements Runnable, Skidder {
            private final HashMap<Player,List<Particle>>playerParticles;

            @WhyDoYouSkid
            ParticleSpawnTask(HashMap<Player,List<Particle>>playerParticles) {
                this.playerParticles=playerParticles;
            }

            @Override
            @WhyDoYouSkid
            public void run() {
                // Walks the players in the map, calling ParticleSpawner.spawn once for every
                // particle in each player's list. A player with an empty list gets no spawns.
                for(Player player:playerParticles.keySet()){
                    for(Particle particle:playerParticles.get(player)){
                        ParticleSpawner.spawn(player, particle);
                    }
                }
            }

            @Override
            public void YouLikeToSkid() {
            }
        }
    }

    /**
     * Every 2 seconds, shows the configured bar text to each eligible player. The text with
     * variables replaced is cached per player in cachedValues, so the variables are resolved far
     * less often than the text is sent.
     */
    @WhyDoYouSkid
    static class PlaceholderUpdateTask implements Runnable, Skidder {
        @WhyDoYouSkid
        PlaceholderUpdateTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            // When the display is disabled the method returns before touching tickCounter, so the
            // countdown to clearing the cache only advances while the display is on.
            if (!DisplaySettings.isEnabled())
                return;
            // Read once per run and reused for every player. A change to the text only reaches
            // cached players after cachedValues is cleared.
            String barText = DisplaySettings.getText();
            // The clear runs before the increment below, so it tests the previous run's value, as
            // traced at the field.
            if (tickCounter >= 45)
                cachedValues.clear();
            tickCounter += 2;
            List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
            for (Player player : players) {
                // Skips a player unless both conditions hold: their world's name is in
                // DisplaySettings.getWorlds(), and ScoreboardManager has a board for their UUID.
                if (!DisplaySettings.getWorlds().contains(player.getWorld().getName()) || !ScoreboardManager.getInstance().boards.containsKey(player.getUniqueId()))
                    continue;
                // replaceVariables runs only when the cache has no entry for the player. Until the
                // next clear, the player keeps seeing the values that were current when the entry
                // was built.
                if (!cachedValues.containsKey(player.getUniqueId()))
                    cachedValues.put(player.getUniqueId(), VariableManager.replaceVariables(player, barText, ""));
                // The cached text is sent on every run, even when it has not changed.
                DisplaySender.send(player, cachedValues.get(player.getUniqueId()));
            }
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Each run reads four per-player counters from PlayerData: seconds, minutes, hours and day. It
     * adds 15 seconds, then handles each rollover in turn. Reaching a new minute can pay out money
     * every tenth minute, reaching 60 minutes calls the hourly hooks, and reaching 24 hours can
     * grant levels.
     */
    @WhyDoYouSkid
    static class PlayerStatsTask implements Runnable, Skidder {
        @WhyDoYouSkid
        PlayerStatsTask() {
        }

        // Adds 15 seconds of play time per run and rolls it over into minutes, hours and days.
        @Override
        @WhyDoYouSkid
        public void run() {
            // Takes a snapshot of the online players before the loop writes to PlayerData.
            List<Player> playerList = new ArrayList<>(Bukkit.getOnlinePlayers());
            for (Player player : playerList) {
                // Only players whose world name is a path in the world config are counted. Players
                // in other worlds gain no time and do not get the event below.
                if (!Main.worldConfig.getConfig()
                        .contains(player.getWorld().getName()))
                    continue;
                int seconds = PlayerData.getValue(player, wouter.is.cool.SDBPlayer.H(""));
                int minutes = PlayerData.getValue(player, SDBPlayer.H(""));
                int hours = PlayerData.getValue(player, wouter.is.cool.SDBPlayer.H(""));
                int day = PlayerData.getValue(player, SDBPlayer.H(""));
                // The new seconds total is written before the rollover test. The test then
                // advances the local copy by the same 15, so both sides agree.
                PlayerData.setValue(player, wouter.is.cool.SDBPlayer.H(""), seconds + 15);
                // For example, seconds at 45 becomes 60 and triggers a rollover, while 30 becomes
                // 45 and only updates the stored value.
                if ((seconds += 15) >= 60) {
                    PlayerData.setValue(player, SDBPlayer.H(""), 0);
                    PlayerData.setValue(player, wouter.is.cool.SDBPlayer.H(""), minutes + 1);
                    // The pre-increment makes the local minutes equal the value just stored. For
                    // example, 9 becomes 10, and 10 % 10 == 0 triggers a payout when the config
                    // flag is true. This fires at 10, 20, 30, 40, 50 and 60 minutes.
                    if (++minutes % 10 == 0 && Main.plugin.getConfig()
                            .getBoolean(SDBPlayer.H(""))) {
                        // Turns the booster percentage into a multiplier. For example, 50% gives 1
                        // + 0.5 = 1.5.
                        double pay = 1 + BoosterManager.getBoostPercentage() / 100.0;
                        // The configured base amount is stored as a string and parsed here. A base
                        // of "10" with a 1.5 multiplier pays 15.0. Text that is not a number makes
                        // Double.valueOf throw, which ends the run for the players not yet
                        // processed.
                        pay = Double.valueOf(Main.plugin.getConfig()
                                .getString(wouter.is.cool.SDBPlayer.H(""))) * pay;
                        PlayerBalance.deposit(player, pay);
                        // The translated message has every match of the pattern replaced by the
                        // formatted payout.
                        player.sendMessage(MessageTranslator.translateForSender(player, SDBPlayer.H(""))
                                .replaceAll(wouter.is.cool.SDBPlayer.H(""), PlayerBalance.format(pay)));
                        // Refreshes the scoreboard so the new balance shows right away.
                        API.updateScoreboard(player);
                    }
                }
                // The local minutes only change inside the seconds rollover, so this normally
                // fires in the run where 59 becomes 60. It also fires whenever the stored minutes
                // value is already 60 or more.
                if (minutes >= 60) {
                    PlayerData.setValue(player, SDBPlayer.H(""), 0);
                    // The pre-increment feeds the 24-hour check below, so hours going from 23 to
                    // 24 is handled in the same run.
                    PlayerData.setValue(player, wouter.is.cool.SDBPlayer.H(""), ++hours);
                    // The hourly hooks run once for each minute rollover that reaches 60 minutes,
                    // after the hour counter has been written.
                    PlaytimeRewards.onHourPlayed(player);
                    PlayerRefresher.onHourPlayed(player);
                }
                // For example, hours at 23 that became 24 just above triggers the daily step. If
                // the config flag is set, it first stores the player's current level plus the
                // configured bonus, such as 5 plus 2 giving 7.
                if (hours >= 24) {
                    if (Main.plugin.getConfig()
                            .getBoolean(SDBPlayer.H(""))) {
                        PlayerData.setValue(player,
                                wouter.is.cool.SDBPlayer.H(""),
                                PlayerStats.getLevel(player)
                                        + Main.plugin.getConfig()
                                        .getInt(SDBPlayer.H("")));
                    }
                    // Writes 0 and then stores the incremented day count. Because the local day
                    // was pre-incremented, the stored day is one higher than at the start of the
                    // run.
                    PlayerData.setValue(player, wouter.is.cool.SDBPlayer.H(""), 0);
                    PlayerData.setValue(player, SDBPlayer.H(""), ++day);
                }
                // Fired for every counted player on every run, whether or not a rollover happened,
                // so listeners can react to each 15-second step.
                PlayerChangeTimeEvent event = new PlayerChangeTimeEvent(player);
                Bukkit.getPluginManager().callEvent(event);
            }
            PlayerData.changed = false;
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Runs three steps in order: ScheduledRefresh.refresh(), then PlayerData.save() to write the
     * counters that PlayerStatsTask has built up, then clearing the API's player data cache.
     */
    @WhyDoYouSkid
    static class CacheCleanupTask implements Runnable, Skidder {
        @WhyDoYouSkid
        CacheCleanupTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            ScheduledRefresh.refresh();
            PlayerData.save();
            API.clearPlayerDataCache();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Every 150 seconds it expires strike entries for each online player, always passing false as
     * the flag. It then saves the player data service and the world config, so entries expired in
     * this run are written in the same run.
     */
    @WhyDoYouSkid
    static class ResetTask
            implements Runnable, Skidder {
        @WhyDoYouSkid
        ResetTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
            for (Player player : players) {
                PlayerStrikes.getInstance().expireEntries(player, false);
            }
            Main.playerDataService.save();
            Main.worldConfig.save();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Runs every 30 seconds on the main thread. When the config flag is on, it sets every loaded
     * world listed in the world config to a time derived from VariableManager.getDate(). It then
     * empties ConsumeListener.consumedPlayers and refreshes every online player, whether or not
     * the flag is on.
     */
    @WhyDoYouSkid
    static class WorldTimeTask
            implements Runnable, Skidder {
        @WhyDoYouSkid
        WorldTimeTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            if (Main.plugin.getConfig()
                    .getBoolean(SDBPlayer.H(""))) {
                for (String name : Main.worldConfig.getConfig().getKeys(false)) {
                    World world = Bukkit.getWorld(name);
                    // World names in the config that are not currently loaded are skipped.
                    if (world == null)
                        continue;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SDBPlayer.H(""));
                    // shift by 6000 ticks, wrapping around the 24000-tick day
                    int ticks = Integer.parseInt(new StringBuilder(String.valueOf(simpleDateFormat.format(VariableManager.getDate())))
                                    .append(SDBPlayer.H(""))
                            .toString()) - 6000;
                    if (ticks < 0) {
                        ticks += 24000;
                    }
                    // The game rule is applied on every run before the time is set, not just once.
                    world.setGameRuleValue(SDBPlayer.H(""), SDBPlayer.H(""));
                    world.setTime(ticks);
                }
            }
            // Clearing this every 30 seconds limits how long anything in consumedPlayers stays
            // there to that interval.
            ConsumeListener.consumedPlayers.clear();
            List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
            for (Player player : players) {
                PlayerRefresher.refresh(player);
            }
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Each run represents one minute, matching its 1200-tick period. Every player timer ticks and
     * expires once it has nothing left, and every booster loses one minute. The largest booster
     * time seen is then published in hours.
     */
    @WhyDoYouSkid
    static class CooldownTask implements Runnable, Skidder {
        @WhyDoYouSkid
        CooldownTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            // Iterates over a copy of the keys so the timer map can change while the loop runs.
            for (UUID uuid : new ArrayList<>(PlayerTimers.timers.keySet())) {
                PlayerTimers.Timer timer = PlayerTimers.timers.get(uuid);
                timer.tick();
                // A timer only expires once its remaining value after tick() is zero or less.
                if (timer.getRemaining() > 0)
                    continue;
                timer.expire();
            }
            // Records the largest minutes-left value before the decrement. For example, boosters
            // with 90 and 30 minutes give 90, published as 1.5 hours, and they become 89 and 29.
            // With no boosters the result is 0.0.
            double highest = 0.0;
            for (BoosterManager.Booster booster : new ArrayList<>(BoosterManager.getBoosters())) {
                if (booster.getMinutesLeft() > highest) {
                    highest = booster.getMinutesLeft();
                }
                // A booster with 1 minute left drops to 0 and is removed in the same run.
                booster.setMinutesLeft(booster.getMinutesLeft() - 1);
                if (booster.getMinutesLeft() > 0)
                    continue;
                BoosterManager.removeBooster(booster);
            }
            BoosterManager.setRemainingHours(highest / 60.0);
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Empties CommandListener.usedCommands at the configured interval in minutes. Anything stored
     * there lives at most one period.
     */
    @WhyDoYouSkid
    static class PeriodicClearTask implements Runnable, Skidder {
        @WhyDoYouSkid
        PeriodicClearTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            CommandListener.usedCommands.clear();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Every half second it empties the players marked as teleporting, the active interact guard
     * set and FastCache. The task extends BukkitRunnable but is scheduled here as a plain
     * Runnable.
     */
    @WhyDoYouSkid
    static class CacheResetTask extends BukkitRunnable implements Skidder {
        @WhyDoYouSkid
        CacheResetTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            TeleportHandler.playersTeleporting.clear();
            InteractGuard.activePlayers.clear();
            FastCache.entries.clear();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Empties the PvP cooldowns and TimedCache at the configured interval in seconds. The clear
     * ignores when each entry was added: with a 30-second interval, an entry added one second
     * before the clear lasts only one second.
     */
    @WhyDoYouSkid
    static class SecondaryCacheResetTask
            implements Runnable, Skidder {
        @WhyDoYouSkid
        SecondaryCacheResetTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            DamageListener.pvpCooldowns.clear();
            TimedCache.entries.clear();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Runs CleanupService.cleanUp() every 15 minutes on an async thread.
     */
    @WhyDoYouSkid
    static class MaintenanceTask
            implements Runnable, Skidder {
        @WhyDoYouSkid
        MaintenanceTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            CleanupService.cleanUp();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Empties WorldCommand.usages at the configured interval in minutes.
     */
    @WhyDoYouSkid
    static class ClearRegistryTask
            implements Runnable, Skidder {
        @WhyDoYouSkid
        ClearRegistryTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            WorldCommand.usages.clear();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Empties BlockListener.placedBlocks at the configured interval in seconds, so the map only
     * ever holds blocks placed since the last clear.
     */
    @WhyDoYouSkid
    static class ClearMapTask implements Runnable, Skidder {
        @WhyDoYouSkid
        ClearMapTask() {
        }

        @Override
        @WhyDoYouSkid
        public void run() {
            BlockListener.placedBlocks.clear();
        }

        @Override
        public void YouLikeToSkid() {
        }
    }

    /**
     * Registers each listener in array order with the given plugin. An empty array registers
     * nothing.
     */
    @WhyDoYouSkid
    public static void registerListeners(Plugin plugin, Listener[] listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    /**
     * Renames up to five data-folder files to their new names, then sets up each config service in
     * a fixed order, adding defaults and saving. PlayerData is loaded partway through, which
     * PlayerStatsTask relies on when it first runs.
     */
    @WhyDoYouSkid
    public static void setupConfigs() {
        // All five moves share one try block. FileUtils.moveFile throws an IOException when the
        // target already exists, and that stops the remaining moves. The exception is swallowed
        // and setup carries on.
        try {
            File originalFile1 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File legacyFile1 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File originalFile2 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File legacyFile2 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File originalFile3 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File legacyFile3 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File originalFile4 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File legacyFile4 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File originalFile5 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            File legacyFile5 = new File(Main.plugin.getDataFolder(), SDBPlayer.H(""));
            // A move is only attempted when the source file exists, so a missing file is skipped
            // quietly.
            if (originalFile1.exists()) {
                FileUtils.moveFile(originalFile1, legacyFile1);
            }
            if (originalFile2.exists()) {
                FileUtils.moveFile(originalFile2, legacyFile2);
            }
            if (originalFile3.exists()) {
                FileUtils.moveFile(originalFile3, legacyFile3);
            }
            if (originalFile4.exists()) {
                FileUtils.moveFile(originalFile4, legacyFile4);
            }
            if (originalFile5.exists()) {
                FileUtils.moveFile(originalFile5, legacyFile5);
            }
        } catch (IOException e) {
        }
        // Each service is set up first and then has copyDefaults(true) turned on, so defaults
        // added to it are written out on its next save.
        Main.messageService.setup(Main.plugin);
        Main.messageService.getConfig().options().copyDefaults(true);
        LangConfig.getInstance().setup(Main.plugin);
        LootCrates.load();
        LangConfig.getInstance().getConfig().options().copyDefaults(true);
        LangConfig.getInstance().save();
        Main.commandRegistry.setup(Main.plugin);
        // Adds an empty-string default for one key before copyDefaults is turned on for this
        // registry.
        Main.commandRegistry.getConfig().addDefault(SDBPlayer.H(""), "");
        Main.commandRegistry.getConfig().options().copyDefaults(true);
        Main.gameService.setup(Main.plugin);
        Main.gameService.getConfig().options().copyDefaults(true);
        Main.playerDataService.setup(Main.plugin);
        Main.playerDataService.getConfig().options().copyDefaults(true);
        Main.hookManager.setup(Main.plugin);
        Main.hookManager.getConfig().options().copyDefaults(true);
        Main.schedulerHelper.setup(Main.plugin);
        Main.schedulerHelper.getConfig().options().copyDefaults(true);
        Main.cacheService.setup(Main.plugin);
        Main.cacheService.getConfig().options().copyDefaults(true);
        // The two defaults are saved before the checks below read the config.
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), false);
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), "");
        Main.schedulerHelper.save();
        // MenuCommand.addEntry only runs when getString finds no value for the checked key. Once a
        // value exists, these entries are not added again.
        if (Main.schedulerHelper.getConfig().getString(SDBPlayer.H("")) == null) {
            MenuCommand.addEntry(MenuItems.FIRST_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
        }
        // Adds a batch of seven menu entries. FIRST_ITEM is used both here and in the single entry
        // above.
        if (Main.schedulerHelper.getConfig().getString(SDBPlayer.H("")) == null) {
            MenuCommand.addEntry(MenuItems.SECOND_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.THIRD_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.FOURTH_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.FIFTH_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.SIXTH_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.SEVENTH_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
            MenuCommand.addEntry(MenuItems.FIRST_ITEM.getItem(), SDBPlayer.H(""), SDBPlayer.H(""));
        }
        // Four more defaults are added, copied into the config and saved together.
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), SDBPlayer.H(""));
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), SDBPlayer.H(""));
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), SDBPlayer.H(""));
        Main.schedulerHelper.getConfig().addDefault(SDBPlayer.H(""), SDBPlayer.H(""));
        Main.schedulerHelper.getConfig().options().copyDefaults(true);
        Main.schedulerHelper.save();
        Main.eventService.setup(Main.plugin);
        Main.eventService.getConfig().options().copyDefaults(true);
        // Defaults for the event service are a zero and whatever ScheduledRefresh.defaultValue()
        // returns. Both are saved right away.
        Main.eventService.getConfig().addDefault(SDBPlayer.H(""), 0);
        Main.eventService.getConfig().addDefault(SDBPlayer.H(""), ScheduledRefresh.defaultValue());
        Main.eventService.save();
        PlayerStrikes.getInstance().setup(Main.plugin);
        // Sets the header text written at the top of the strikes file, then saves it with its
        // defaults.
        PlayerStrikes.getInstance().getConfig().options().header(SDBPlayer.H(""));
        PlayerStrikes.getInstance().getConfig().options().copyDefaults(true);
        PlayerStrikes.getInstance().save();
        // PlayerData is set up and loaded here, before any counter reads in PlayerStatsTask can
        // happen.
        PlayerData.setup(Main.plugin);
        PlayerData.load();
        Main.worldConfig.setup(Main.plugin);
        Main.worldConfig.getConfig().options().copyDefaults(true);
        Main.worldConfig.save();
        Main.regionConfig.setup(Main.plugin);
        Main.regionConfig.getConfig().options().copyDefaults(true);
        Main.regionConfig.save();
        // ExtraConfig is only set up here. No defaults are copied and nothing is saved for it.
        ExtraConfig.getInstance().setup(Main.plugin);
        Main.moneyConfig.setup(Main.plugin);
        Main.moneyConfig.getConfig().options().copyDefaults(true);
        // Adds nine denomination pairs from 500 down to 0.1. Each pair is a numeric value plus the
        // matching MenuItems item stored through toString(). A boolean default of true follows,
        // and then one save.
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 500);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_500.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 200);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_200.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 100);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_100.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 50);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_50.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 20);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_20.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 10);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_10.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 5);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_5.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 1);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_1.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), 0.1);
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), MenuItems.AMOUNT_TENTH.getItem().toString());
        Main.moneyConfig.getConfig().addDefault(SDBPlayer.H(""), true);
        Main.moneyConfig.save();
        // The data manager is set up last, after every config above exists.
        Main.dataManager.setup(Main.plugin);
    }

    /**
     * Calls CommandSetup.prepare() first, then gives each named plugin command a new executor
     * instance. Some executor classes, such as StaffCommand and ItemCommand, are bound to several
     * command names, and each binding gets its own instance.
     */
    @WhyDoYouSkid
    public static void registerCommands() {
        CommandSetup.prepare();
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.ProfileCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.BalanceCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.ReloadCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new WorldCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.PayCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.HelpCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.BankCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.SetupCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.SpawnCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.DebugCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.info.InfoCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.info.StatsCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.LevelCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.PrefixCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.ColorCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new AccountCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.ShopCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.StaffCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.TaxCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.WithdrawCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.ItemCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.DepositCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.ItemCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.ListCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.GiveCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.ModerateCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.accounts.AccountAdminCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.NameCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.ChatCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.ItemInfoCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.StaffCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.VanishCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.RenameCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.PriceCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new MenuCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.VersionCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new PlayerMenuCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.RepairCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.tools.FreezeCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.LevelCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.tools.InspectCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.SellCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.StaffCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.StaffCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.staff.tools.LogCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.ToggleCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.ResetCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.accounts.AccountInfoCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.accounts.AccountListCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.ConfigCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.MessageCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.PermissionCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.StatusCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.features.extra.ExtraCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.WarpCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.TimeCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.MaintenanceCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new AccountCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.StackCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.StackCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.NoticeCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.NickCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new ParticleCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new PlayerInfoCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.player.HomeCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.WeatherCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.PlotCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.RulesCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.BackupCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.admin.ImportCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.TransferCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.DropCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.features.refresh.command.RefreshCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.info.HistoryCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.LoanCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.world.RegionCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.items.CraftCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.InvoiceCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.general.ReportCommand());
        // Both alias bases come from the same config string with the first pattern match removed.
        // One is lower-cased and the other keeps its case. If the key has no value, getString
        // returns null and replaceFirst throws.
        String lowerCaseAliasBase = Main.plugin.getConfig().getString(SDBPlayer.H("")).replaceFirst(SDBPlayer.H(""), "").toLowerCase();
        String aliasBase = Main.plugin.getConfig().getString(SDBPlayer.H("")).replaceFirst(SDBPlayer.H(""), "");
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.economy.CurrencyCommand());
        // Sets seven fixed aliases plus two built from the config bases above, each base followed
        // by the same suffix.
        Main.getPluginCommand(SDBPlayer.H("")).setAliases(Arrays.asList(SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                new StringBuilder(String.valueOf(lowerCaseAliasBase)).append(SDBPlayer.H(""))
                        .toString(),
                new StringBuilder(String.valueOf(aliasBase)).append(SDBPlayer.H(""))
                        .toString()));
        // One PermissionTabCompleter instance is shared by the 26 commands listed below.
        PermissionTabCompleter completer = new PermissionTabCompleter();
        for (String command : Arrays.asList(
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""),
                SDBPlayer.H(""))) {
            // Each listed command gets the shared completer as its tab completer, replacing any
            // completer set earlier.
            Main.getPluginCommand(command).setTabCompleter(completer);
        }
    }

    /**
     * Empty. It exists only to satisfy the Skidder interface.
     */
    @Override
    public void YouLikeToSkid() {
    }
}
