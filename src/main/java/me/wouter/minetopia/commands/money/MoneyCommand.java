/*
 * Handles a money command on a Bukkit server. execute picks one branch from the argument count,
 * the first argument and the sender's permissions. Each branch sends a translated message whose
 * placeholders are replaced with names, formatted amounts or usage lines, and the give and take
 * branches also change a balance through PlayerBalance. The constructor fills in the command's
 * description, usage and aliases and keeps the name in baseName for the help text.
 */
package me.wouter.minetopia.commands.money;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ChatUtils;
import me.wouter.minetopia.utils.player.economy.PlayerBalance;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class MoneyCommand extends BukkitCommand implements Skidder {
    /**
     * Set once in the constructor and reused to build the usage lines in execute.
     */
    @WhyDoYouSkid
    String baseName;
    @WhyDoYouSkid
    public boolean execute(CommandSender sender, String alias, String[] args) {
        // Assigned only in the give and take branches.
        OfflinePlayer player;
        // The branches test length + 1, so 1 means no arguments, 2 one argument, 3 two and 4
        // three.
        int length = args.length;

        // Without arguments
        if (length + 1 == 1)
        {
            // A sender that is not a Player, such as the console, has no own balance to show and
            // gets no reply.
            if (!(sender instanceof Player)) {
                return true;
            }
            // replaceAll reads its first argument as a regular expression, not as literal text.
            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), PlayerBalance.getFormattedBalance((Player)sender)));
        }

        else if (length + 1 == 2 && args[0].equalsIgnoreCase(API.decodeString("")) && sender.hasPermission(SDBPlayer.decodeString(""))) {
            // Shown only to senders with the checked permission, listing command lines prefixed
            // with baseName.
            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), API.decodeString("") + baseName)
                    .replaceAll(SDBPlayer.decodeString(""), API.decodeString("") + baseName));
        }

        // Show balance of other player
        else if (length + 1 == 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            // The target is looked up by name only, and the name it returns fills the message.
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), target.getName())
                    .replaceAll(API.decodeString(""), PlayerBalance.getFormattedBalance(target)));
        }

        // Give money to another player
        else if (length + 1 == 4 && args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && sender.hasPermission(API.decodeString(""))) {

            // Parse provided amount
            double amount = 0.0D;
            // Double.parseDouble accepts forms such as "1e3" (1000.0). Any failure sends an error
            // message and ends the command before any balance changes.
            try {
                amount = Double.parseDouble(args[2]);
            } catch (Exception e) {
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                return true;
            }

            // Get targeted player
            player = Bukkit.getOfflinePlayer(args[1]);

            // The confirmation is sent before the deposit is made.
            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), PlayerBalance.formatMoney(amount))
                    .replaceAll(API.decodeString(""), player.getName()));

            // Actually give the money to the player
            PlayerBalance.deposit(player, amount);
        }

        // Take money from another player
        else if (length + 1 == 4 && args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && sender.hasPermission(API.decodeString(""))) {

            // Parse provided amount
            double amount = 0.0D;
            try {
                amount = Double.parseDouble(args[2]);
            } catch (Exception e) {
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                return true;
            }

            // Get targeted player
            player = Bukkit.getOfflinePlayer(args[1]);

            // Actually remove the money from the player if he has enough
            if ((amount - PlayerBalance.getBalance(player)) <= 0D) {
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), PlayerBalance.formatMoney(amount))
                    .replaceAll(API.decodeString(""), player.getName()));
                PlayerBalance.withdraw(player, amount);
            } else {
                // The balance is left unchanged.
                sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
            }
        }else{
            // Reached by any argument pattern or missing permission that no branch above accepts,
            // and replies with the usage lines.
            sender.sendMessage(ChatUtils.MessageTranslator.translateForSender(sender, API.decodeString(""))
                    .replaceAll(SDBPlayer.decodeString(""), API.decodeString("") + baseName)
                    .replaceAll(SDBPlayer.decodeString(""), API.decodeString("") + baseName));

        }
        // Returning true on every path keeps Bukkit from printing its own usage message.
        return true;
    }

    @WhyDoYouSkid
    public MoneyCommand(String name) {
        super(name);
        baseName = name;
        // The description and usage text are both built around the command name.
        this.description = SDBPlayer.decodeString("") + name + API.decodeString("");
        this.usageMessage = SDBPlayer.decodeString("") + name + API.decodeString("");

        List<String> aliases = new ArrayList<>();
        // Each alias from the plugin config has a configured substring removed before it is added.
        for (String alias : Main.plugin.getConfig().getStringList(SDBPlayer.decodeString(""))) {
            aliases.add(alias.replace(API.decodeString(""), ""));
        }
        setAliases(aliases);
    }

    /**
     * Empty body that satisfies the Skidder interface.
     */
    @Override
    public void YouLikeToSkid() {}
}
