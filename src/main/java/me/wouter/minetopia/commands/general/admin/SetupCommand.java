/*
 * Handles an admin command that manages per-world settings kept in the shared static `config`. The
 * first branch whose argument count and first word match is the only one that runs. The branches
 * list configured worlds, toggle a flag, add or remove a world, or set a numeric or text value.
 * Each write is followed by `config.save()`. Adding or removing a world also refreshes
 * `ConfigCache.worldNames` from `Main.worldConfig` and updates player scoreboards. `findWorld`
 * turns a typed name into a loaded world before `addWorld` writes that world's default keys.
 */
package me.wouter.minetopia.commands.general.admin;

import me.shop.economy.ShopEconomy;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.player.PlayerUtils;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.AutoCreateConfig;

@WhyDoYouSkid
public class SetupCommand implements CommandExecutor, Skidder {
    @Override
    public void YouLikeToSkid() { }


    /**
     * One config instance, fetched once when the class loads and shared by every instance and
     * every call; all reads and writes below go through it.
     */
    @WhyDoYouSkid
    static AutoCreateConfig config = AutoCreateConfig.getInstance();

    @WhyDoYouSkid
    public SetupCommand() {

    }

    @WhyDoYouSkid
    public void addWorld(String worldName) {

        // Each default is stored under a key formed from the world name plus a suffix, so all of a
        // world's settings share the world name as their prefix.
        config.getConfig().set(worldName + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""));
        config.getConfig().set(worldName + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H("") + worldName.toUpperCase());
        // One specific world name gets a fixed display value, and every other world gets its own
        // name.
        if(worldName.equals(SDBPlayer.H(""))) {
            config.getConfig().set(worldName + wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H(""));
        } else {
            config.getConfig().set(worldName + wouter.is.cool.SDBPlayer.H(""), worldName);
        }
        config.getConfig().set(worldName + SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""));

        // New worlds start with a numeric default of 23.4, which the numeric-setting branch can
        // overwrite later.
        config.getConfig().set(worldName + SDBPlayer.H(""), 23.4);
        config.getConfig().set(worldName + wouter.is.cool.SDBPlayer.H(""), true);

        // The save comes before the key scan below, so the newly written section is already on
        // disk.
        config.save();

        // Registers every top-level key of `Main.worldConfig` with the shop economy, not only the
        // new world; keys that were registered before are passed again.
        for(String key : Main.worldConfig.getConfig().getKeys(false)) {
            ShopEconomy.registerItem(key);
        }

        // Replaces the cached name set so that code reading `ConfigCache.worldNames` sees the
        // change; the remove branch does the same.
        ConfigCache.worldNames = Main.worldConfig.getConfig().getKeys(false);

    }



    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {

            // Sends a header, then one line per loaded world that has a config entry, filling in
            // its name and current player count.
            if(args.length == 1 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                for(World world : Bukkit.getWorlds()) {
                    String name = world.getName();
                    // Loaded worlds that were never added are skipped, and configured worlds that
                    // are not loaded never appear, because the loop walks `Bukkit.getWorlds()`.
                    if(!config.getConfig().contains(name)) {
                        continue;
                    }
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H(""))
                            .replaceAll(SDBPlayer.H(""), name)
                            .replaceAll(wouter.is.cool.SDBPlayer.H(""), "" + world.getPlayers().size()));
                }
                return true;
            }

            // The world name here is a single argument taken exactly as typed, with no `findWorld`
            // lookup.
            if(args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                if(!config.getConfig().contains(args[1])) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }

                String worldName = args[1];

                // toggles the boolean setting and saves it
                config.getConfig().set(worldName + SDBPlayer.H(""), !config.getConfig().getBoolean(worldName + wouter.is.cool.SDBPlayer.H("")));
                config.save();

                // The reported value is read back from the config after the save, so it shows the
                // state that was actually stored.
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H(""))
                        .replaceAll(wouter.is.cool.SDBPlayer.H(""), "" + config.getConfig().getBoolean(worldName + SDBPlayer.H(""))).replaceAll(wouter.is.cool.SDBPlayer.H(""), worldName));

                return true;
            }

            // Adds a world; names with spaces are accepted because every argument after the first
            // is joined into one name.
            if(args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                String worldName = "";
                for(int i = 1; i < args.length; i++) {
                    worldName += args[i] + wouter.is.cool.SDBPlayer.H("");
                }
                // Each argument was followed by a separator, so cutting the final character
                // removes the one left after the last argument.
                worldName = worldName.substring(0, worldName.length() - 1);

                // A world that already has an entry is rejected before any lookup, so its existing
                // settings are never reset to defaults.
                if(config.getConfig().contains(worldName)) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                    return true;
                }

                // The typed text may be only a prefix; `findWorld` decides which loaded world it
                // means.
                World world = findWorld(worldName);

                // When nothing matches, every loaded world name is joined into the reply, skipped
                // names included, so the admin can see what exists.
                if(world == null) {
                    String names = "";
                    for(World loadedWorld : Bukkit.getWorlds()) {
                        names += loadedWorld.getName() + wouter.is.cool.SDBPlayer.H("");
                    }
                    commandSender.sendMessage(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), names));
                    return true;
                }

                // Uses the world's real name rather than the typed text, so the config key matches
                // `World.getName()`, which other code checks with `contains`.
                addWorld(world.getName());

                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), world.getName()));

                if(commandSender instanceof Player) {
                    // Gives the sender a scoreboard only if the world they stand in is configured,
                    // which covers standing in the world just added.
                    if(config.getConfig().contains(((Player) commandSender).getWorld().getName())) {
                        ScoreboardManager.getInstance().addBoard((Player) commandSender);
                    }
                }


                return true;
            }

            // Removes a world; the name is joined from the arguments the same way as in the add
            // branch, but it must match the config key exactly.
            if(args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                String worldName = "";
                for(int i = 1; i < args.length; i++) {
                    worldName += args[i] + wouter.is.cool.SDBPlayer.H("");
                }
                worldName = worldName.substring(0, worldName.length() - 1);

                if(!config.getConfig().contains(worldName)) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                    return true;
                }

                // Setting a section to null in a Bukkit configuration deletes it together with all
                // its child keys.
                config.getConfig().set(worldName, null);

                config.save();

                ConfigCache.worldNames = Main.worldConfig.getConfig().getKeys(false);

                if(commandSender instanceof Player) {
                    // Only the sender is reset; other players who are in the removed world are
                    // handled by the loop below.
                    PlayerUtils.resetPlayer((Player) commandSender);
                }

                commandSender.sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), worldName));

                // The name comparison ignores case, and boards are removed only for players who
                // have one in the manager's `boards` map.
                for(Player player : Bukkit.getOnlinePlayers()) {
                    if(player.getWorld().getName().equalsIgnoreCase(worldName)) {
                        if(ScoreboardManager.getInstance().boards.containsKey(player.getUniqueId())) {
                            ScoreboardManager.getInstance().removeBoard(player);
                        }
                    }
                }



                return true;
            }

            // Sets a numeric value; `parseDouble` runs first so that bad input returns an error
            // before anything is written.
            if(args.length == 3 && args[0].equalsIgnoreCase(wouter.is.cool.SDBPlayer.H(""))) {

                if(!config.getConfig().contains(args[1])) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
                    return true;
                }

                try {
                    // Any form that `Double.parseDouble` accepts passes, for example "1.5", "-2"
                    // or "1e3".
                    Double.parseDouble(args[2]);
                } catch (NumberFormatException e) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }

                config.getConfig().set(args[1] + SDBPlayer.H(""), Double.valueOf(args[2]));
                config.save();

                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));

                return true;
            }

            if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {

                if(!config.getConfig().contains(args[1])) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }

                // `replaceAll` treats its first argument as a regex, so the stored text is the
                // typed value with every match replaced; the confirmation applies a reverse
                // replacement for display.
                config.getConfig().set(args[1] + SDBPlayer.H(""), args[2].replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")));
                config.save();

                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), args[1])
                        .replaceAll(wouter.is.cool.SDBPlayer.H(""), args[2].replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""))));

                // This text setting is shown on scoreboards, so the scoreboard and title are
                // refreshed for every online player whose current world is configured.
                for(Player player : Bukkit.getOnlinePlayers()) {
                    if(config.getConfig().contains(player.getWorld().getName())) {
                        API.updateScoreboard(player);
                        API.updateScoreboardTitle(player);
                    }
                }

                return true;
            }

            // Stores text the same way as the branch above but refreshes no scoreboards.
            if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {

                if(!config.getConfig().contains(args[1])) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }

                config.getConfig().set(args[1] + SDBPlayer.H(""), args[2].replaceAll(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")));
                config.save();

                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H(""))
                        .replaceAll(SDBPlayer.H(""), args[1])
                        .replaceAll(wouter.is.cool.SDBPlayer.H(""), args[2].replaceAll(SDBPlayer.H(""), wouter.is.cool.SDBPlayer.H(""))));

                return true;
            }

            if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                // Checks only top-level keys, while the other branches use `contains`, which would
                // also accept a nested path.
                if(!config.getConfig().getKeys(false).contains(args[1])) {
                    commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, wouter.is.cool.SDBPlayer.H("")));
                    return true;
                }
                String value = args[2];
                // Adds the prefix only when it is missing, so a value typed with or without it is
                // stored the same way.
                if(!value.startsWith(SDBPlayer.H(""))) {
                    value = wouter.is.cool.SDBPlayer.H("") + value;
                }
                // The confirmation is sent before the value is written and saved.
                commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")).replaceAll(wouter.is.cool.SDBPlayer.H(""), args[1]).replaceAll(SDBPlayer.H(""), value));
                config.getConfig().set(args[1] + wouter.is.cool.SDBPlayer.H(""), value);
                config.save();
                // Only the sender's scoreboard is refreshed here, not those of other players in
                // the world.
                if(commandSender instanceof Player) {
                    API.updateScoreboard((Player) commandSender);
                    API.updateScoreboardTitle((Player) commandSender);
                }
                return true;
            }


            // Reached when no branch matched the argument count and first word; it sends a usage
            // or help message.
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));

        }


        // Returning true in every case means Bukkit never prints the command's usage line from
        // plugin.yml.
        return true;
    }

    // exact name match first, then prefix match; some worlds are skipped by name
    @WhyDoYouSkid
    private World findWorld(String name) {
        // Both passes follow `Bukkit.getWorlds()` order, so when several worlds share a prefix,
        // the first one loaded wins.
        for(World world : Bukkit.getWorlds()) {
            if( world.getName().contains(SDBPlayer.H("")) || world.getName().contains(wouter.is.cool.SDBPlayer.H("")) ) {
                continue;
            }
            if(world.getName().equalsIgnoreCase(name)) {
                return world;
            }

        }
        for(World world : Bukkit.getWorlds()) {
            if( world.getName().contains(SDBPlayer.H("")) || world.getName().contains(wouter.is.cool.SDBPlayer.H("")) ) {
                continue;
            }
            // Both sides are lowercased, so a prefix such as "WOR" can match a world named
            // "world".
            if(world.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return world;
            }
        }
        // Null makes the add branch reply with the list of loaded worlds.
        return null;
    }
}
