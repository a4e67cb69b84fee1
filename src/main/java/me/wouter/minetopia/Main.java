/*
 * Bukkit plugin entry point that keeps most services as static singletons, fetched once when the
 * class loads, so other classes can reach them through Main. onEnable stores the instance, loads
 * configs and checks for the required plugins and a Vault economy. If any is missing, it only
 * schedules a repeating warning to online players and stops. Otherwise it loads data, commands,
 * listeners, tasks, hooks and scoreboards, then builds the four log settings from config.
 * onDisable archives logs, writes the plugin version into the config and cancels this plugin's
 * tasks.
 */
package me.wouter.minetopia;

import java.util.HashMap;

import me.EvviRia.EvviRia.config.ConfigStore;
import me.EvviRia.EvviRia.config.PluginConfig;
import me.common.core.welfare.WellFare;
import me.storage.config.files.DataFiles;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.modules.core.ModuleLoader;
import me.wouter.minetopia.modules.core.ModuleSetup;
import me.wouter.minetopia.utils.data.DataCache;
import me.wouter.minetopia.phone.PlayerUuidStore;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.nbt.ItemNbt;
import me.wouter.minetopia.utils.bootstrap.PluginBootstrap;
import me.wouter.minetopia.utils.setup.hooks.HookLoader;
import me.wouter.minetopia.utils.setup.hooks.PluginHook;
import me.wouter.minetopia.scoreboard.ScoreboardLines;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.scoreboard.ScoreboardUpdater;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.DataManager;
import wouter.is.cool.LibraryConfig;
import wouter.is.cool.PlayerListener;
import wouter.is.cool.SchedulerHelper;
import wouter.is.cool.Setting;
import wouter.is.cool.UtilService;
import wouter.is.cool.config.AutoCreateConfig;
import wouter.is.cool.config.DataConfig;
import wouter.is.cool.config.ExtraConfig;
import wouter.is.cool.config.MainConfig;
import wouter.is.cool.config.PlayerDataConfig;
import wouter.is.cool.data.PlayerStorage;
import wouter.is.cool.services.CommandRegistry;
import wouter.is.cool.services.DbService;

@WhyDoYouSkid
public class Main extends JavaPlugin implements Skidder {
    @WhyDoYouSkid
    public static LibraryConfig libraryConfig;
    @WhyDoYouSkid
    public static PluginConfig playerDataService;
    @WhyDoYouSkid
    public static Main plugin;
    @WhyDoYouSkid
    public static DataConfig messageService;
    @WhyDoYouSkid
    public static ExtraConfig gameService;
    @WhyDoYouSkid
    public static Chat chat;
    @WhyDoYouSkid
    public static AutoCreateConfig worldConfig = AutoCreateConfig.getInstance();
    @WhyDoYouSkid
    public static PlayerDataConfig cacheService;
    @WhyDoYouSkid
    public static Setting dataLog;
    @WhyDoYouSkid
    public static MainConfig eventService;
    @WhyDoYouSkid
    public static CommandRegistry commandRegistry = CommandRegistry.getInstance();
    @WhyDoYouSkid
    public static HashMap<String, String> messageCache;
    @WhyDoYouSkid
    public static Setting chatLog;
    @WhyDoYouSkid
    public static Setting levelLog;
    @WhyDoYouSkid
    public static SchedulerHelper schedulerHelper;
    /**
     * Id of the repeating missing-world task, kept so that task can cancel itself; stays 0 when
     * that task is never scheduled.
     */
    @WhyDoYouSkid
    private static int notifyTaskId;
    @WhyDoYouSkid
    public static Economy economy;
    @WhyDoYouSkid
    public static Setting moneyLog;
    @WhyDoYouSkid
    public static PlayerListener playerListener;
    @WhyDoYouSkid
    public static DataManager dataManager;
    @WhyDoYouSkid
    public static ConfigStore hookManager;
    @WhyDoYouSkid
    public static UtilService moneyConfig;
    @WhyDoYouSkid
    public static JavaPlugin pluginInstance;
    @WhyDoYouSkid
    public static DbService regionConfig;

    static {
        // Runs after the worldConfig and commandRegistry field initializers, since static
        // initialization follows source order; the Vault handles and log settings start null and
        // are filled in by onEnable.
        eventService = MainConfig.getInstance();
        messageService = DataConfig.getInstance();
        moneyConfig = UtilService.getInstance();
        schedulerHelper = SchedulerHelper.getInstance();
        gameService = ExtraConfig.getInstance();
        playerListener = PlayerListener.getInstance();
        libraryConfig = LibraryConfig.getInstance();
        regionConfig = DbService.getInstance();
        playerDataService = PluginConfig.getInstance();
        hookManager = ConfigStore.getInstance();
        cacheService = PlayerDataConfig.getInstance();
        dataManager = DataManager.getInstance();
        economy = null;
        chat = null;
        messageCache = new HashMap<>();
        notifyTaskId = 0;
        levelLog = null;
        chatLog = null;
        moneyLog = null;
        dataLog = null;
    }

    @WhyDoYouSkid
    public Main() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    private boolean setupChat() {
        try {
            // With no Chat provider registered, rsp is null and the call on it throws; the catch
            // turns that into false and leaves chat null.
            RegisteredServiceProvider<net.milkbowl.vault.chat.Chat> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
            chat = rsp.getProvider();
            return chat != null;
        } catch (Exception e) {
            return false;
        }
    }

    @WhyDoYouSkid
    public static PluginCommand getPluginCommand(String name) {
        // pluginInstance is set in onEnable and cleared in onDisable, so this works only while the
        // plugin is enabled.
        return pluginInstance.getCommand(name);
    }

    @WhyDoYouSkid
    public static ItemStack setFlagged(ItemStack item, Boolean flag) {
        // Stores the flag as a byte, 1 for true and 0 for false, under the NBT path given in the
        // Object array, and returns whatever ItemNbt.set returns.
        return ItemNbt.set(item, flag ? (byte) 1 : (byte) 0, new Object[]{wouter.is.cool.SDBPlayer.H("")});
    }

    @WhyDoYouSkid
    public static Boolean isFlagged(ItemStack itemStack) {
        if (itemStack == null) return false;
        // A null item or an absent tag both read as false, and only a stored byte equal to 1
        // counts, so an untagged item and one set to false give the same answer; the cast expects
        // the byte written by setFlagged.
        if (ItemNbt.get(itemStack, new Object[]{wouter.is.cool.SDBPlayer.H("")}) != null && (Byte) ItemNbt.get(itemStack, new Object[]{SDBPlayer.H("")}) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @WhyDoYouSkid
    public void onEnable() {
        // plugin and pluginInstance are set before any setup step so static helpers such as
        // getPluginCommand work during the calls below.
        getDataFolder().mkdirs();
        plugin = this;
        pluginInstance = this;
        PluginBootstrap.setupConfigs();
        // Called for its side effect of filling economy; the result is ignored here because
        // dependenciesMissing checks again.
        setupEconomy();

        // With any dependency missing, the plugin stays enabled but only warns: the return below
        // skips data, commands, listeners and scoreboards entirely.
        if (dependenciesMissing()) {
            // keep warning online players while required plugins are missing
            @WhyDoYouSkid
            class NotifyPlayersTask implements Runnable, Skidder {

                @WhyDoYouSkid
                NotifyPlayersTask() {}

                @Override
                public void YouLikeToSkid() {}

                @WhyDoYouSkid
                @Override
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        // The combined check and each separate check run per player on every pass,
                        // so a player can receive several message pairs, one per missing
                        // dependency.
                        if (dependenciesMissing()) {
                            player.sendMessage(SDBPlayer.H(""));
                            player.sendMessage(API.decode(""));
                        }
                        if (!Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H(""))) {
                            player.sendMessage(API.decode(""));
                            player.sendMessage(SDBPlayer.H(""));
                        }
                        if (!Bukkit.getPluginManager().isPluginEnabled(API.decode(""))) {
                            player.sendMessage(SDBPlayer.H(""));
                            player.sendMessage(API.decode(""));
                        }
                        if (!Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H(""))) {
                            player.sendMessage(API.decode(""));
                            player.sendMessage(SDBPlayer.H(""));
                        }
                        // setupEconomy is re-run each pass, so a provider that registers later is
                        // stored into economy.
                        if (!setupEconomy()) {
                            player.sendMessage(API.decode(""));
                            player.sendMessage(SDBPlayer.H(""));
                        }
                    }
                }
            }
            // First run after 300 ticks, then every 600; at the nominal 20 ticks per second that
            // is 15 and 30 seconds.
            Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new NotifyPlayersTask(), 300, 600);
            return;
        }

        // An empty top-level key set means no world is configured; this warning task runs
        // alongside the normal startup rather than stopping it.
        if (worldConfig != null && worldConfig.getConfig().getKeys(false).isEmpty()) {
            @WhyDoYouSkid
            class MissingWorldTask implements Runnable, Skidder {

                @Override
                public void YouLikeToSkid() {}

                @WhyDoYouSkid
                @Override
                public void run() {
                    // Rechecked each run so the task cancels itself through the stored id once a
                    // world key has been added.
                    if (worldConfig != null && worldConfig.getConfig().getKeys(false).isEmpty()) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            player.sendMessage(API.decode(""));
                            player.sendMessage(wouter.is.cool.SDBPlayer.H("") + player.getWorld().getName() + API.decode(""));
                        }
                    } else {
                        Bukkit.getScheduler().cancelTask(notifyTaskId);
                    }
                }

                @WhyDoYouSkid
                MissingWorldTask() {}
            }
            // The id is stored after scheduling, but the first run comes 300 ticks later, so
            // notifyTaskId is set before run can cancel with it.
            notifyTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new MissingWorldTask(), 300, 600);
        }

        try {
            // Chat support is optional: a missing provider leaves chat null and startup continues.
            this.setupChat();
        } catch (Exception ignored) {

        }

        DataFiles.load();
        PlayerUuidStore.fixUuidEntries();
        DataCache.load();
        ModuleLoader.loadConfig();
        PluginBootstrap.registerCommands();
        PluginBootstrap.registerAllListeners();
        PluginBootstrap.scheduleTasks();
        ModuleLoader.registerPermissions();

        new ModuleSetup().convertStoredNames();

        HookLoader.load();

        DbService.getInstance().setup(this);
        // getStringList gives an empty list when the key is absent, and getBoolean below gives
        // false.
        ConfigCache.scoreboardLayout = getConfig().getStringList(SDBPlayer.H(""));

        PlayerData.cacheEnabled = plugin.getConfig().getBoolean(wouter.is.cool.SDBPlayer.H(""));
        // getInstance is used only after a ScoreboardManager has been constructed here.
        new ScoreboardManager();

        ScoreboardManager.getInstance().setProvider(new ScoreboardLines());
        new ScoreboardUpdater();

        // Covers players already online when the plugin enables: each gets data loaded, but a
        // board only when their current world's name is a key in worldConfig.
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerData.load(player);
            if (worldConfig.getConfig().contains(player.getWorld().getName())) {
                ScoreboardManager.getInstance().addBoard(player);
            }
        }

        // Registers each top-level world key with WellFare once; worlds added to worldConfig later
        // are not reached by this loop.
        for (String world : worldConfig.getConfig().getKeys(false)) {
            WellFare.register(world);
        }

        // getPlugin returns null when the plugin is not installed, so the first test guards the
        // isEnabled call; the hook is built only when both hold.
        if (Bukkit.getPluginManager().getPlugin(SDBPlayer.H("")) != null && Bukkit.getPluginManager().getPlugin(wouter.is.cool.SDBPlayer.H("")).isEnabled()) {
            getLogger().info(SDBPlayer.H(""));
            PluginHook pluginHook = new PluginHook(this);
            pluginHook.hook();
        }

        // Each Setting pairs a name with an on/off value from config, missing keys reading as
        // false; all four stay null when startup returned early.
        levelLog = new Setting(wouter.is.cool.SDBPlayer.H(""), getConfig().getBoolean(SDBPlayer.H("")));
        moneyLog = new Setting(wouter.is.cool.SDBPlayer.H(""), getConfig().getBoolean(SDBPlayer.H("")));
        chatLog = new Setting(wouter.is.cool.SDBPlayer.H(""), getConfig().getBoolean(SDBPlayer.H("")));
        dataLog = new Setting(wouter.is.cool.SDBPlayer.H(""), getConfig().getBoolean(SDBPlayer.H("")));
    }

    @WhyDoYouSkid
    public void onDisable() {
        try {
            // NoClassDefFoundError is swallowed so a class that fails to load during shutdown does
            // not stop the rest of onDisable.
            Setting.archiveLogs();
            PlayerStorage.shutdown();
        } catch (NoClassDefFoundError ignored) {

        }

        PlayerData.reset();

        // reloadConfig drops in-memory config changes and rereads the file, so the save writes the
        // file's current content plus only the version entry.
        this.reloadConfig();
        this.getConfig().set(SDBPlayer.H(""), plugin.getDescription().getVersion());
        this.saveConfig();
        // Cancels every task this plugin scheduled, including both warning tasks, before the
        // static instance references are cleared.
        Bukkit.getScheduler().cancelTasks(plugin);
        plugin = null;
        pluginInstance = null;
    }

    @WhyDoYouSkid
    private boolean dependenciesMissing() {
        // The || chain short-circuits: setupEconomy, and its assignment to economy, runs only when
        // all three plugin checks pass.
        return !Bukkit.getPluginManager().isPluginEnabled(wouter.is.cool.SDBPlayer.H("")) ||
                !Bukkit.getPluginManager().isPluginEnabled(SDBPlayer.H("")) ||
                !Bukkit.getPluginManager().isPluginEnabled(wouter.is.cool.SDBPlayer.H("")) ||
                !setupEconomy();
    }

    @WhyDoYouSkid
    private boolean setupEconomy() {
        // Returns false before touching the service manager when the economy plugin is absent; an
        // installed plugin with no registered Economy provider also gives false.
        if (getServer().getPluginManager().getPlugin(SDBPlayer.H("")) == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    @WhyDoYouSkid
    public static void setHeldItem(Player player, ItemStack item) {
        // When the server version string contains the given marker, the single-hand call is used;
        // otherwise the main-hand inventory call.
        if (Bukkit.getServer().getVersion().contains(SDBPlayer.H(""))) {
            player.setItemInHand(item);
        } else {
            player.getInventory().setItemInMainHand(item);
        }
    }

    @WhyDoYouSkid
    public static ItemStack getHeldItem(Player player) {
        // Same choice as setHeldItem for reading: the single-hand getter when the version string
        // matches, otherwise the main-hand getter.
        if (Bukkit.getServer().getVersion().contains(wouter.is.cool.SDBPlayer.H(""))) {
            return player.getItemInHand();
        } else {
            return player.getInventory().getItemInMainHand();
        }
    }
}
