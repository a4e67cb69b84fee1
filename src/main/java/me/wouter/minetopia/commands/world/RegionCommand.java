/*
 * Handles region subcommands, chosen by the number of arguments and the first argument. Branches
 * are tested from top to bottom and the first match runs. The two-argument forms create a
 * WorldGuard region from the player's selection or delete one. The three-argument forms write a
 * number, a text or a prefixed value under the region's key in Main.regionConfig and then refresh
 * the player's scoreboard. Create and delete also refresh ConfigCache.pluginKeys. Every write to
 * regionConfig is followed by reload(), and the method returns true on every path.
 */
package me.wouter.minetopia.commands.world;

import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.regioncommands.CreateRegionCommand;
import me.wouter.minetopia.utils.bootstrap.ConfigCache;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.protection.regions.RegionSettings;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.config.AutoCreateConfig;

@WhyDoYouSkid
public class RegionCommand implements CommandExecutor, Skidder {
    /**
     * Fetched once when the class loads and shared by every instance.
     */
    @WhyDoYouSkid
    static AutoCreateConfig handler = AutoCreateConfig.getInstance();

    @WhyDoYouSkid
    public RegionCommand() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Create refuses a name for which RegionSettings.isExempt is true, while the delete and
        // setting branches require it to be true.
        if (args.length == 2 && args[0].equalsIgnoreCase(API.H(""))) {
            if (RegionSettings.isExempt(args[1])) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            // A console sender is turned away only after the isExempt check, so it can receive
            // either message.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            Player p;
            if (PlayerLocations.getFirst(p = (Player) sender) == null || PlayerLocations.getSecond(p) == null) {
                p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                return true;
            }

            // The WorldGuard id is the lowercased name, so for example "Market" becomes region
            // "market".
            String regionName = args[1].toLowerCase();

            Location first = PlayerLocations.getFirst(p);
            // The heights are set before the corners are built, so the region spans y 0 to 255
            // whatever heights were selected.
            first.setY(255);
            Location second = PlayerLocations.getSecond(p);
            second.setY(0);
            ProtectedCuboidRegion region = new ProtectedCuboidRegion(regionName,
                    CreateRegionCommand.toBlockVector(first, 1), CreateRegionCommand.toBlockVector(second, 2));
            // WorldGuard lets the higher-priority region decide where regions overlap, so at -1
            // this region gives way to regions at the default priority 0.
            region.setPriority(-1);
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).addRegion(region);

            RegionSettings.saveDefaults(args[1]);

            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H(""))
                    .replaceAll(SDBPlayer.H(""), RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).getRegion(regionName).getId()));
            // getKeys(false) returns only the top-level keys, one per region section, and the
            // cache must be refreshed after each create or delete.
            ConfigCache.pluginKeys = Main.regionConfig.getConfig().getKeys(false);
        } else if (args.length == 2 && args[0].equalsIgnoreCase(API.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            // Only names for which isExempt is true can be deleted; any other name gets a message
            // and nothing changes.
            if (!RegionSettings.isExempt(args[1])) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            String regionName = args[1].toLowerCase();

            // The WorldGuard region is removed only if findRegion finds it, but the config section
            // below is cleared either way.
            if (RegionContainer.findRegion(((Player) sender).getWorld(), regionName) != null) {
                RegionContainer.getWorldGuard().getRegionManager(((Player) sender).getWorld()).removeRegion(RegionContainer.findRegion(((Player) sender).getWorld(), regionName).getId());
            }

            // Setting a key to null removes the whole section for that region in a Bukkit
            // configuration.
            Main.regionConfig.getConfig().set(args[1].toLowerCase(), null);
            Main.regionConfig.reload();

            sender.sendMessage(MessageTranslator.translate(SDBPlayer.H("")).replaceAll(API.H(""), regionName));
            ConfigCache.pluginKeys = Main.regionConfig.getConfig().getKeys(false);
        } else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!RegionSettings.isExempt(args[1])) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            String regionName = args[1].toLowerCase();

            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            if (RegionContainer.findRegion(((Player) sender).getWorld(), regionName) == null) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            try {
                // parseDouble only validates here. Inputs like 12.5 or -3 pass and abc is refused,
                // while NaN and Infinity also parse and get stored.
                Double.parseDouble(args[2]);
            } catch (NumberFormatException err) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            // The value is stored under the lowercased region name plus a fixed suffix.
            Main.regionConfig.getConfig().set(regionName + SDBPlayer.H(""), Double.valueOf(args[2]));
            Main.regionConfig.reload();

            sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));

            // Update sidebar
            if (sender instanceof Player) {
                // The scoreboard is refreshed right after the write, so the sidebar shows the new
                // value.
                nl.raltavio.api.API.updateScoreboard((Player) sender);
                nl.raltavio.api.API.updateScoreboardTitle((Player) sender);
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!RegionSettings.isExempt(args[1])) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            String regionName = args[1].toLowerCase();

            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            if (RegionContainer.findRegion(((Player) sender).getWorld(), regionName) == null) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            // The text is stored exactly as typed, and because Bukkit splits arguments on spaces
            // it is always a single word.
            Main.regionConfig.getConfig().set(regionName + API.H(""), args[2]);
            Main.regionConfig.reload();

            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));

            // Update sidebar
            if (sender instanceof Player) {
                nl.raltavio.api.API.updateScoreboard((Player) sender);
                nl.raltavio.api.API.updateScoreboardTitle((Player) sender);
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase(API.H(""))) {

            String value = args[2];

            // A value that doesn't start with the expected prefix gets a fixed string put in front
            // before the checks below, and one that already has it is stored unchanged.
            if (!value.startsWith(SDBPlayer.H(""))) {
                value = API.H("") + value;
            }

            if (!RegionSettings.isExempt(args[1])) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }

            String regionName = args[1].toLowerCase();

            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            if (RegionContainer.findRegion(((Player) sender).getWorld(), regionName) == null) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.H("")));
                return true;
            }

            // Here the confirmation is sent before the write, unlike the other setting branches.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
            Main.regionConfig.getConfig().set(regionName + API.H(""), value);
            Main.regionConfig.reload();

            // Update sidebar
            if (sender instanceof Player) {
                nl.raltavio.api.API.updateScoreboard((Player) sender);
                nl.raltavio.api.API.updateScoreboardTitle((Player) sender);
            }
        } else {
            // Any other argument count or subcommand ends here with a single message.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }
}
