/*
 * Central admin command. One fixed argument gets a reply from anyone, and senders without the base
 * permission get only a one-line help message. Permitted senders are routed by the first argument,
 * through one else-if chain, to: help and version menus, update install, a notice, a full reload
 * of configs and caches, a save to disk, text pages, a per-player reset menu, console-only data
 * resets, and setting or clearing one config value. Each data reset is preceded by backupData,
 * which BackupCommand also calls. Anything unmatched falls through to sendHelp.
 */
package me.wouter.minetopia.commands.general.admin;

import java.nio.file.FileSystems;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.help.HelpMenu;
import me.wouter.minetopia.help.VersionMenu;
import me.wouter.minetopia.inventory.ChatListener;
import me.wouter.minetopia.inventory.PlayerBonusData;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.bootstrap.UpdateChecker;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.playerreset.DataReset;
import me.wouter.minetopia.utils.playerreset.PlayerReset;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.config.DataFile;
import wouter.is.cool.config.StorageConfig;

@WhyDoYouSkid
public class ReloadCommand implements CommandExecutor, Skidder {
    @Override
    public void YouLikeToSkid() {}

    /**
     * Backs up data folders to timestamped archives before a destructive operation.
     * A second folder is archived as well when the checked plugin is enabled.
     * @param sender The player or console who initiated the backup
     * @return true if backup failed, false to continue operation
     */
    @WhyDoYouSkid
    public boolean backupData(CommandSender sender) {
        // Everything sits inside one try, so a failure in messaging, date formatting or zipping is
        // reported to the sender and turned into a true result.
        try {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));

            // Generate timestamped backup filename
            String timestamp = new SimpleDateFormat(SDBPlayer.decodeString("")).format(new Date());
            // The archive name is a prefix, the timestamp and a suffix. The same timestamp is
            // reused for the second archive, so both archives from one run carry the same time.
            String filename = new StringBuilder(API.decodeString(""))
                    .append(timestamp)
                    .append(SDBPlayer.decodeString(""))
                    .toString();

            // The source directory is two path parts joined with the platform separator, for
            // example "a" + "/" + "b" on Unix-like systems. As a relative path it, like the
            // archive file, resolves against the server's working directory.
            DataReset.zipDirectory(
                    Paths.get(API.decodeString("") + FileSystems.getDefault().getSeparator() + SDBPlayer.decodeString("")),
                    Paths.get(filename)
            );

            // The second archive is made only when that plugin is enabled; otherwise a single
            // archive is written and the method still reports success.
            if (Bukkit.getPluginManager().isPluginEnabled(API.decodeString(""))) {
                DataReset.zipDirectory(
                        Paths.get(SDBPlayer.decodeString("") + FileSystems.getDefault().getSeparator() + API.decodeString("")),
                        Paths.get(SDBPlayer.decodeString("") + timestamp + API.decodeString(""))
                );
            }

            return false; // Continue operation

        } catch (Exception exception) {
            // Send backup failure message and stop operation
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
            // The stack trace goes to the server console, in addition to the translated message
            // already sent to the sender.
            exception.printStackTrace();
            return true; // Stop operation
        }
    }

    @WhyDoYouSkid
    public ReloadCommand() {}

    /**
     * Main command handler for admin commands
     * Supports help menus, reloads, plugin management, and data operations
     * @param sender Command sender (player or console)
     * @param command The command that was executed
     * @param label Command alias used
     * @param args Command arguments
     * @return Always true (command always "handled")
     */
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        // Check the command name (case-insensitive)
        if (command.getName().equalsIgnoreCase(API.decodeString(""))) {

            // This reply is checked before the permission test, so every sender receives it,
            // untranslated.
            if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
                sender.sendMessage(API.decodeString(""));
                return true;
            }

            // Senders without the permission only get the help text
            if(!sender.hasPermission(SDBPlayer.decodeString(""))) {
                // Because every subcommand below is in the same else-if chain, a sender without
                // the base permission gets this help line and nothing else runs.
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                        .replaceAll(SDBPlayer.decodeString(""),API.decodeString(""))
                        .replaceAll(SDBPlayer.decodeString(""), Main.plugin.getDescription().getVersion()));
            }

            // Route to appropriate admin command based on arguments

            // Open help menu
            else if (args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                if (sender instanceof Player) { // If the sender is a player, open the help menu
                    HelpMenu.openHelpMenu((Player) sender); // Open the help menu
                }
            }

            // Open version information menu
            else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // Menus need an inventory to open, so a non-player sender gets a translated
                // message instead.
                if(!(sender instanceof Player)){
                    sender.sendMessage(MessageTranslator.translate(API.decodeString("")));
                    return true;
                }
                VersionMenu.openBasicMenu((Player) sender);
            }

            else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // A fixed one-argument reply, translated for the sender, with no further action.
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            }

            // Install an available update, then kick everyone and reload
            else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // Sent before the availability check, so the sender sees it whether or not an
                // update exists.
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                if (UpdateChecker.isUpdateAvailable()) {
                    try {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                        // If the download throws, the catch below reports it, and no player is
                        // kicked and no reload happens.
                        UpdateChecker.downloadUpdate();
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                        // Kick all online players before reloading
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            // Players are kicked before Bukkit.reload so none stays connected
                            // while plugins reload; each kick message is translated for that
                            // player.
                            player.kickPlayer(MessageTranslator.translateForSender(player, SDBPlayer.decodeString("")));
                        }
                        // Bukkit.reload reloads every plugin on the server, including this one, so
                        // nothing after this call in the branch should depend on current plugin
                        // state.
                        Bukkit.reload();
                    } catch (Exception exception) {
                        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                        exception.printStackTrace();
                    }
                } else {
                    // No update available: the sender is told so and nothing else changes.
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }
            }

            else if (args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                // The text from fetchNotice is sent as is, without translation.
                sender.sendMessage(UpdateChecker.fetchNotice());
            }

            // Reload all plugin configurations and data
            else if(args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // The reload needs a second permission on top of the base one; the refusal at the
                // else branch is untranslated.
                if(sender.hasPermission(API.decodeString(""))){
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                    // All config holders re-read their sources before any cache below is cleared
                    // or refilled, so ConfigCache and the per-player defaults are built from the
                    // refreshed values.
                    Main.plugin.reloadConfig();
                    Main.worldConfig.reload();
                    Main.moneyConfig.reload();
                    Main.gameService.reload();
                    Main.playerListener.reload();
                    Main.messageService.reload();
                    Main.eventService.reload();
                    Main.libraryConfig.reload();
                    Main.hookManager.reload();
                    Main.playerDataService.reload();
                    StorageConfig.getInstance().reload();
                    DataFile.getInstance().reload();
                    // Bonus values, pending bonuses, pending chat actions and bonus times are
                    // emptied, so entries created under the old config are not used afterwards.
                    PlayerBonusData.bonusValues.clear();
                    PlayerBonusData.pendingBonuses.clear();
                    ChatListener.pendingActions.clear();
                    PlayerBonusData.bonusTimes.clear();
                    // Cleared here so the setDefaults loop at the end starts from an empty player
                    // data cache.
                    PlayerData.cache.clear();
                    Main.dataManager.reload();
                    // Cleared before the translate call that fills ConfigCache.message, so that
                    // value is not taken from a cached entry made before the reload.
                    MessageTranslator.messageCache.clear();

                    // Refresh ConfigCache from the reloaded sources
                    ConfigCache.scoreboardLayout = Main.plugin.getConfig().getStringList(API.decodeString(""));
                    ConfigCache.enabled = Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""));
                    ConfigCache.pluginKeys = Main.regionConfig.getConfig().getKeys(false);
                    ConfigCache.resourcePack = Main.plugin.getConfig().getString(API.decodeString(""));
                    ConfigCache.worldNames = Main.worldConfig.getConfig().getKeys(false);
                    ConfigCache.message = MessageTranslator.translate(SDBPlayer.decodeString(""));
                    ConfigCache.debugMode = Main.plugin.getConfig().getBoolean(API.decodeString(""));

                    // Only online players have a Player object here; players who join later are
                    // not handled by this loop.
                    for(Player player : Bukkit.getOnlinePlayers()){
                        PlayerData.setDefaults(player);
                    }
                }else{
                    sender.sendMessage(SDBPlayer.decodeString(""));
                }
            }

            // Save all plugin data to disk
            else if(args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))){
                // Save needs only the base permission. PlayerData.reload runs first, then each
                // holder writes to disk, and the player data cache is emptied last.
                PlayerData.reload();
                Main.worldConfig.save();
                Main.plugin.saveConfig();
                Main.moneyConfig.save();
                Main.eventService.save();
                Main.messageService.save();
                Main.commandRegistry.save();
                Main.hookManager.save();
                Main.playerDataService.save();
                PlayerData.cache.clear();
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
            }

            else if (args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))) {
                // The first two pages match on contains over the lower-cased argument, so any
                // argument containing the text qualifies, and the first matching branch wins.
                if (args[1].toLowerCase().contains(SDBPlayer.decodeString(""))) {
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                }
                else if (args[1].toLowerCase().contains(API.decodeString(""))) {
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                }
                else if (args[1].toLowerCase().equalsIgnoreCase(API.decodeString(""))) {
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                    sender.sendMessage(SDBPlayer.decodeString(""));
                    sender.sendMessage(API.decodeString(""));
                }
                else {
                    // Arguments that match none of the pages fall back to the general help line.
                    sendHelp(sender);
                }
            }

            // Reset data for a specific player
            else if(args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // Resetting a player needs a further permission; the refusal is untranslated.
                if(!sender.hasPermission(API.decodeString(""))){
                    sender.sendMessage(SDBPlayer.decodeString(""));
                }else {
                    // This second argument is answered with a message instead of a menu, and it is
                    // checked before the player test, so the console gets it too.
                    if(args[1].equalsIgnoreCase(API.decodeString(""))){
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                        return true;
                    }
                    if(!(sender instanceof Player)){
                        sender.sendMessage(MessageTranslator.translate(API.decodeString("")));
                        return true;
                    }
                    // getOfflinePlayer resolves any name, so the reset menu opens even for a name
                    // that never joined.
                    OfflinePlayer offplayer = Bukkit.getOfflinePlayer(args[1]);
                    new PlayerReset().openLargeMenu(((Player) sender), offplayer);
                }
            }

            // Console-only data resets; each one makes a backup first
            else if(args.length == 2 && args[0].equalsIgnoreCase(API.decodeString(""))){
                // Player senders are refused, so data resets can only be run from the console or
                // another non-player sender.
                if(sender instanceof Player){
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                    return true;
                }
                // Every reset branch calls backupData first and returns as soon as it reports
                // failure with true. Data is therefore only wiped after both required archives
                // have been written.
                if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.clearPlotData();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.resetAll();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.resetPlayerFinances();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.clearRegionMembers();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.clearConfigKeys();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.applyIntDefaults();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.applyStringDefaults();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else if(args[1].equalsIgnoreCase(API.decodeString(""))){
                    if(backupData(sender)) {
                        return true;
                    }
                    DataReset.clearAccountEntries();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                }else {
                    // An unknown reset type gets a translated message, and no backup is made.
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                }
            }

            // Set or clear a config value
            else if(args.length >= 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))){
                // With only the subcommand word, the sender gets a usage message and nothing
                // changes.
                if(args.length == 1) sender.sendMessage(MessageTranslator.translateForSender(sender,API.decodeString("")));
                else if(args[1].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
                    // Setting the key to null removes it from the config, and saveConfig writes
                    // that removal to disk immediately.
                    Main.plugin.getConfig().set(API.decodeString(""),null);
                    Main.plugin.saveConfig();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                    return true;
                } else if(!(args[1].toLowerCase().contains(API.decodeString("")) && args[1].toLowerCase().contains(SDBPlayer.decodeString("")))){
                    sender.sendMessage(MessageTranslator.translateForSender(sender,API.decodeString("")));
                    return true;
                }else {
                    // The argument is stored exactly as typed, not lower-cased, and the same text
                    // is inserted into the confirmation.
                    Main.plugin.getConfig().set(SDBPlayer.decodeString(""), args[1]);
                    Main.plugin.saveConfig();
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.decodeString(""),args[1]));
                }
            }
            else sendHelp(sender);
        }
        return true;
    }
    @WhyDoYouSkid
    public void sendHelp(CommandSender sender) {
        // Same one-line help as the refusal for senders without the base permission: a translated
        // message whose two placeholders are filled with a fixed text and the plugin version.
        sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString(""))
                .replaceAll(SDBPlayer.decodeString(""),API.decodeString(""))
                .replaceAll(SDBPlayer.decodeString(""), Main.plugin.getDescription().getVersion()));
    }
}
