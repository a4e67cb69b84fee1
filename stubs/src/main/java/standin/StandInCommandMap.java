// Stand-in server part: the command map. Commands are known by lower-case name, alias and "prefix:name"; the first
// word of a command line picks the command, the rest are its arguments. The server's own op, deop and weather are
// registered first.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public class StandInCommandMap implements CommandMap {
    private final Map<String, Command> knownCommands = new LinkedHashMap<>();
    private final StandInServer server;

    StandInCommandMap(StandInServer server) {
        this.server = server;
        registerServerCommands();
    }

    private void registerServerCommands() {
        register("minecraft", new OpCommand("op", true));
        register("minecraft", new OpCommand("deop", false));
        register("minecraft", new WeatherCommand());
    }

    /** The server's weather: clear or rain in every world. */
    private final class WeatherCommand extends Command {
        WeatherCommand() {
            super("weather", "Changes the weather", "/weather <clear|rain>", new ArrayList<>());
            setPermission("minecraft.command.weather");
        }

        @Override
        public boolean execute(CommandSender sender, String commandLabel, String[] args) {
            if (!testPermission(sender)) {
                return true;
            }
            // Only clear and rain with no duration are accepted, unlike the vanilla weather
            // command, which also takes thunder and an optional duration.
            if (args.length != 1 || !(args[0].equals("clear") || args[0].equals("rain"))) {
                sender.sendMessage(org.bukkit.ChatColor.RED + "Usage: " + usageMessage);
                return false;
            }
            for (org.bukkit.World w : server.getWorlds()) {
                ((StandInWorld) w).storm = args[0].equals("rain");
            }
            sender.sendMessage("Changing to " + (args[0].equals("rain") ? "rainy" : "clear") + " weather");
            return true;
        }
    }

    /** The server's op and deop: make a player an operator or not. */
    private final class OpCommand extends Command {
        private final boolean op;

        OpCommand(String name, boolean op) {
            super(name, op ? "Gives the specified player operator status" : "Takes the specified player's operator status", "/" + name + " <player>", new ArrayList<>());
            this.op = op;
            setPermission("minecraft.command." + name);
        }

        @Override
        public boolean execute(CommandSender sender, String commandLabel, String[] args) {
            if (!testPermission(sender)) {
                return true;
            }
            if (args.length != 1 || args[0].length() == 0) {
                sender.sendMessage(org.bukkit.ChatColor.RED + "Usage: " + usageMessage);
                return false;
            }
            OfflinePlayer player = server.getOfflinePlayer(args[0]);
            player.setOp(op);
            sender.sendMessage((op ? "Opped " : "De-opped ") + args[0]);
            return true;
        }
    }

    public void registerAll(String fallbackPrefix, List<Command> commands) {
        for (Command c : commands) {
            register(fallbackPrefix, c);
        }
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    public synchronized boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ENGLISH).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        // Unlike Bukkit's SimpleCommandMap, aliases that fail to register stay in the command's
        // alias list, a command that loses its plain name keeps its label instead of taking
        // "prefix:name", and command.register(this) is never called.
        boolean registered = register(label, command, false, fallbackPrefix);
        for (String alias : command.getAliases()) {
            register(alias.toLowerCase(Locale.ENGLISH).trim(), command, true, fallbackPrefix);
        }
        return registered;
    }

    private boolean register(String label, Command command, boolean isAlias, String fallbackPrefix) {
        knownCommands.put(fallbackPrefix + ":" + label, command);
        if (isAlias && knownCommands.containsKey(label)) {
            return false;
        }
        Command conflict = knownCommands.get(label);
        if (conflict != null && conflict.getLabel().equals(label)) {
            return false;
        }
        knownCommands.put(label, command);
        return true;
    }

    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = commandLine.split(" ");
        if (args.length == 0) {
            args = new String[] {""};
        }
        String sentCommandLabel = args[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(sentCommandLabel);
        if (target == null) {
            return false;
        }
        try {
            target.execute(sender, sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }

    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH));
    }

    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        int spaceIndex = cmdLine.indexOf(' ');
        if (spaceIndex == -1) {
            List<String> completions = new ArrayList<>();
            for (Map.Entry<String, Command> e : knownCommands.entrySet()) {
                if (e.getKey().startsWith(cmdLine.toLowerCase(Locale.ENGLISH)) && e.getValue().testPermissionSilent(sender)) {
                    completions.add("/" + e.getKey());
                }
            }
            return completions;
        }
        Command target = getCommand(cmdLine.substring(0, spaceIndex));
        if (target == null || !target.testPermissionSilent(sender)) {
            return null;
        }
        String[] args = cmdLine.substring(spaceIndex + 1).split(" ", -1);
        return target.tabComplete(sender, cmdLine.substring(0, spaceIndex), args);
    }

    synchronized void clearPluginCommands() {
        knownCommands.values().removeIf(c -> c instanceof PluginCommand);
    }
}
