// Stand-in server: a small in-memory server behind Bukkit.getServer(). Run as
//   java -cp "stubs.jar:lib/*" standin.StandInServer plugin.jar
// It creates and enables the dependency stand-in plug-ins found on the class path, loads the plug-in jar named on the
// command line with its plugin.yml (data folder plugins/<name>), then reads console lines from standard input:
//   <command line>            run by the console (a leading "/" is dropped)
//   <player>: <text>          the player (joining first if not online) chats, or runs a command if text starts with "/"
//   click <player> <slot>     left-clicks that raw slot of the player's open inventory; shift-click likewise
//   tab <player> <line>       the player asks for completions of a command line (printed as "[player tab] a, b")
//   quit <player>             the player leaves
//   tick <n>                  runs n server ticks (scheduled tasks, world time)
//   stop                      disables the plug-ins and exits (so does the end of input)
// What reaches the console and each player is printed as "[receiver] text" (see Out).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInServer implements Server {
    /** Dependency stand-in plug-ins: name and main class; each is created and enabled first if its class is on the class path.
     *  The project's code looks up every plug-in by the name "" and only its WorldGuard lookup checks the type
     *  (instanceof WorldGuardPlugin), so the WorldGuard stand-in carries the name "" and, loaded before the project's
     *  plug-in (also named ""), is the one getPlugin("") finds. */
    static final String[][] DEPENDENCY_PLUGINS = {
        {"Vault", "net.milkbowl.vault.Vault"},
        {"WorldEdit", "com.sk89q.worldedit.bukkit.WorldEditPlugin"},
        {"", "net.citizensnpcs.Citizens"},
        {"", "com.sk89q.worldguard.bukkit.WorldGuardPlugin"},
        {"", "me.clip.placeholderapi.PlaceholderAPIPlugin"},
    };
    static final String UNKNOWN_COMMAND = "Unknown command. Type \"/help\" for help.";
    private static final Pattern CHAT_LINE = Pattern.compile("^([A-Za-z0-9_]{1,16}): ?(.*)$");

    final Logger logger = Logger.getLogger("Minecraft");
    final StandInConsole console = new StandInConsole(this);
    final StandInPluginManager pluginManager = new StandInPluginManager(this);
    final StandInServicesManager servicesManager = new StandInServicesManager();
    final StandInScheduler scheduler = new StandInScheduler();
    final StandInCommandMap commandMap = new StandInCommandMap(this);
    final StandInScoreboardManager scoreboardManager = new StandInScoreboardManager();
    final Map<UUID, StandInPlayer> known = new LinkedHashMap<>();
    final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
    final List<World> worlds = new ArrayList<>();
    final java.util.Set<UUID> ops = new java.util.HashSet<>();

    public StandInServer() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                String text = formatter.formatMessage(record);
                if (record.getLevel() != Level.INFO) {
                    text = record.getLevel().getName() + ": " + text;
                }
                if (record.getThrown() != null) {
                    Out.error(text, record.getThrown());
                } else {
                    Out.print("console", text);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // One world, under the name the plug-in looks worlds up by: the empty name.
        worlds.add(new StandInWorld(this, ""));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        server.loadDependencyPlugins();
        for (String jar : args) {
            try {
                server.loadPlugin(new File(jar));
            } catch (Throwable t) {
                Out.error("Could not load '" + jar + "'", t);
            }
        }
        server.pluginManager.enableAll();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.handleLine(line)) {
                break;
            }
        }
        server.stop();
        System.exit(0);
    }

    void loadDependencyPlugins() {
        for (String[] dep : DEPENDENCY_PLUGINS) {
            Class<?> main;
            try {
                main = Class.forName(dep[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
                PluginDescriptionFile description = new PluginDescriptionFile(dep[0], "stand-in", dep[1]);
                JavaPluginLoader.initialize(plugin, this, description, new File("plugins", dep[0]), null, main.getClassLoader());
                pluginManager.add(plugin);
            } catch (Throwable t) {
                Out.error("Could not load stand-in plug-in " + dep[0], t);
            }
        }
    }

    void loadPlugin(File jar) throws Exception {
        PluginDescriptionFile description;
        try (JarFile jf = new JarFile(jar); InputStream in = jf.getInputStream(jf.getEntry("plugin.yml"))) {
            description = new PluginDescriptionFile(in);
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Class<?> main = Class.forName(description.getMain(), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        JavaPluginLoader.initialize(plugin, this, description, new File("plugins", description.getName()), jar, loader);
        pluginManager.add(plugin);
        plugin.onLoad();
    }

    /** Handles one console line; false when the server is to stop. */
    boolean handleLine(String line) {
        try {
            String[] parts = line.trim().split("\\s+");
            if (parts[0].equals("stop") && parts.length == 1) {
                return false;
            }
            if (parts[0].equals("tick") && parts.length == 2) {
                int n = Integer.parseInt(parts[1]);
                for (int i = 0; i < n; i++) {
                    tick();
                }
                return true;
            }
            if ((parts[0].equals("click") || parts[0].equals("shift-click")) && parts.length == 3) {
                StandInPlayer p = onlineByName(parts[1]);
                if (p == null) {
                    Out.print("console", "No player " + parts[1] + " is online");
                } else {
                    p.click(Integer.parseInt(parts[2]), parts[0].equals("shift-click"));
                }
                return true;
            }
            if (parts[0].equals("tab") && parts.length >= 2 && onlineByName(parts[1]) != null) {
                String rest = line.trim().substring(4 + parts[1].length()).replaceFirst("^ ", "");
                List<String> completions = commandMap.tabComplete(onlineByName(parts[1]), rest.startsWith("/") ? rest.substring(1) : rest);
                Out.print(onlineByName(parts[1]).getName() + " tab", completions == null ? "" : String.join(", ", completions));
                return true;
            }
            if (parts[0].equals("quit") && parts.length == 2) {
                StandInPlayer p = onlineByName(parts[1]);
                if (p != null) {
                    quit(p);
                }
                return true;
            }
            Matcher m = CHAT_LINE.matcher(line);
            if (m.matches()) {
                StandInPlayer p = onlineByName(m.group(1));
                if (p == null) {
                    p = join(m.group(1));
                }
                if (p != null) {
                    p.chat(m.group(2));
                }
                return true;
            }
            if (line.trim().isEmpty()) {
                return true;
            }
            String commandLine = line.startsWith("/") ? line.substring(1) : line;
            if (!dispatchCommand(console, commandLine)) {
                console.sendMessage(UNKNOWN_COMMAND);
            }
        } catch (CommandException e) {
            Out.error(e.getMessage(), e.getCause() == null ? e : e.getCause());
        } catch (Throwable t) {
            Out.error("Exception handling console line: " + line, t);
        }
        return true;
    }

    /**
     * World time goes up by one on every tick whatever doDaylightCycle says, and nothing here ever
     * changes the weather; a real server stops the clock when that rule is false.
     */
    void tick() {
        scheduler.tick();
        for (World w : worlds) {
            w.setTime(w.getTime() + 1);
        }
    }

    StandInPlayer onlineByName(String name) {
        for (StandInPlayer p : online.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A player logs in: pre-login event, then join. Null when the login is refused. */
    StandInPlayer join(String name) {
        UUID id = offlineUuid(name);
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), id);
        pluginManager.callEvent(pre);
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            Out.print(name + " kicked", pre.getKickMessage());
            return null;
        }
        // No PlayerLoginEvent is fired between the pre-login and join events, unlike a real
        // server, so listeners on that event never run here.
        StandInPlayer p = known.get(id);
        if (p == null) {
            p = new StandInPlayer(this, name, id, worlds.get(0).getSpawnLocation());
            known.put(id, p);
        } else {
            p.playedBefore = true;
        }
        online.put(id, p);
        p.online = true;
        PlayerJoinEvent event = new PlayerJoinEvent(p, org.bukkit.ChatColor.YELLOW + name + " joined the game");
        pluginManager.callEvent(event);
        if (!p.online) {
            return null; // kicked while joining
        }
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
            broadcast(event.getJoinMessage());
        }
        return p;
    }

    void quit(StandInPlayer p) {
        if (p.getOpenInventory().getTopInventory() != p.craftingInventory) {
            p.closeInventory();
        }
        PlayerQuitEvent event = new PlayerQuitEvent(p, org.bukkit.ChatColor.YELLOW + p.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(p.getUniqueId());
        p.online = false;
        p.playedBefore = true;
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            broadcast(event.getQuitMessage());
        }
    }

    void broadcast(String message) {
        for (StandInPlayer p : online.values()) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
    }

    void chat(StandInPlayer p, String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, message);
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                return;
            }
            try {
                if (!dispatchCommand(event.getPlayer(), event.getMessage().substring(1))) {
                    event.getPlayer().sendMessage(UNKNOWN_COMMAND);
                }
            } catch (CommandException e) {
                event.getPlayer().sendMessage(org.bukkit.ChatColor.RED + "An internal error occurred while attempting to perform this command");
                Out.error(e.getMessage(), e.getCause() == null ? e : e.getCause());
            }
            return;
        }
        // The event is marked asynchronous but is fired on the thread reading the console, where a
        // real server fires player chat off the main thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, p, message, new java.util.LinkedHashSet<Player>(online.values()));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String text = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        console.sendMessage(text);
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(text);
        }
    }

    void stop() {
        pluginManager.disablePlugins();
    }

    @Override
    public String getVersion() {
        // A fixed string rather than the build description a real server returns.
        return "stand-in (MC: 1.12.2)";
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public ItemFactory getItemFactory() {
        return StandInItemFactory.INSTANCE;
    }

    @Override
    public StandInConsole getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A snapshot copy, so players who join or quit later do not show in it, whereas a real
        // server returns a live view of its player list.
        return Collections.unmodifiableList(new ArrayList<>(online.values()));
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        List<OfflinePlayer> all = new ArrayList<>();
        for (StandInPlayer p : known.values()) {
            all.add(p.online ? p : new StandInOfflinePlayer(this, p.getName(), p.getUniqueId()));
        }
        return all.toArray(new OfflinePlayer[0]);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = onlineByName(name);
        if (p != null) {
            return p;
        }
        for (StandInPlayer k : known.values()) {
            if (k.getName().equalsIgnoreCase(name)) {
                return new StandInOfflinePlayer(this, k.getName(), k.getUniqueId());
            }
        }
        // Names never seen get the offline-mode UUID; a real server in online mode looks the name
        // up with the account service instead.
        return new StandInOfflinePlayer(this, name, offlineUuid(name));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        StandInPlayer p = online.get(id);
        if (p != null) {
            return p;
        }
        StandInPlayer k = known.get(id);
        return new StandInOfflinePlayer(this, k == null ? null : k.getName(), id);
    }

    @Override
    public Player getPlayer(String name) {
        Player found = onlineByName(name);
        if (found != null) {
            return found;
        }
        String lowerName = name.toLowerCase(java.util.Locale.ENGLISH);
        int delta = Integer.MAX_VALUE;
        for (StandInPlayer player : online.values()) {
            if (player.getName().toLowerCase(java.util.Locale.ENGLISH).startsWith(lowerName)) {
                int curDelta = Math.abs(player.getName().length() - lowerName.length());
                if (curDelta < delta) {
                    found = player;
                    delta = curDelta;
                }
                if (curDelta == 0) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        return online.get(id);
    }

    @Override
    public World getWorld(String name) {
        for (World w : worlds) {
            if (w.getName().equalsIgnoreCase(name)) {
                return w;
            }
        }
        return null;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        }
        return new StandInInventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new StandInBossBar(title, color, style, flags);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    @Override
    public void reload() {
        // Only the same plug-in objects are disabled and enabled again, so their fields keep their
        // values; a real reload drops them and loads the jars anew.
        pluginManager.disablePlugins();
        commandMap.clearPluginCommands();
        pluginManager.enableAll();
    }
}
