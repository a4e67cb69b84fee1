/*
 * Answers placeholder requests for a player. Each identifier is compared case-insensitively
 * against a chain of names, and the first match returns its value. Values come from player data,
 * the config, bank account sums, the economy balance, the biome temperature or the clock.
 * onPlaceholderRequest and VariableManager both go through resolvePlaceholder. A null result means
 * the identifier is unknown, and VariableManager relies on that to leave the text as it was.
 */
package me.wouter.minetopia.utils.setup.hooks;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.player.TemperatureUtil;
import me.wouter.minetopia.utils.player.VariableManager;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class PluginHook
extends EZPlaceholderHook implements Skidder
{ 
    @WhyDoYouSkid
    public String onPlaceholderRequest(Player p, String identifier) {
        return resolvePlaceholder(p, identifier);
    }

    @WhyDoYouSkid
    public PluginHook(Plugin plugin) {
        // The second argument is the identifier EZPlaceholderHook associates with this hook.
        super(plugin, API.decodeString(""));
    }

    @WhyDoYouSkid
    public String resolvePlaceholder(Player p, String identifier) {
        // The number format is built once per request and shared by all money placeholders below,
        // each of which then replaces one substring in the formatted text.
        DecimalFormat df = new DecimalFormat(API.decodeString(""));
        // Order matters only when two names compare equal; the earlier branch then wins.
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getDisplayName(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getNameValue(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getRank(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return String.valueOf(me.wouter.minetopia.utils.player.PlayerPlaceholders.getLevelValue(p));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getLevel(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return TemperatureUtil.getTemperature(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.text.PlayerData.getString(p, API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return Main.plugin.getConfig().getString(API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return VariableManager.getVariable(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getRegionName(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            String title = me.wouter.minetopia.utils.player.PlayerPlaceholders.getTitle(p);
            // A title matching the compared value is swapped for a fixed text; any other title is
            // returned with a prefix in front.
            if (title.equalsIgnoreCase(API.decodeString(""))) {
                return API.decodeString("");
            }
            return new StringBuilder(API.decodeString("")).append(title).toString();
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getFormattedValue(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            // Each date placeholder builds its own SimpleDateFormat, since that class is not
            // thread-safe to share, and formats the current time.
            SimpleDateFormat sdf = new SimpleDateFormat(API.decodeString(""));

            return sdf.format(VariableManager.now());
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            SimpleDateFormat sdf = new SimpleDateFormat(API.decodeString(""));

            return sdf.format(VariableManager.now());
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getStringData(p);
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.text.PlayerData.getString(p, API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            // The economy balance is cut to an int before the stored int is added, so 12.75 plus 5
            // gives 17 and the format sees no fraction.
            return df.format((int)Main.economy.getBalance(p) + me.wouter.minetopia.utils.text.PlayerData.getInt(p, API.decodeString(""))).replace(API.decodeString(""), API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return df.format(me.wouter.minetopia.bank.account.AccountUtils.getSavingsBalance(p)).replace(API.decodeString(""), API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return df.format(me.wouter.minetopia.bank.account.AccountUtils.sumCompanyBalance(p)).replace(API.decodeString(""), API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return df.format(me.wouter.minetopia.bank.account.AccountUtils.sumGovernmentBalance(p)).replace(API.decodeString(""), API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            // Here the four balances add as doubles, so 12.75 in the economy keeps its fraction
            // until formatting.
            return df.format(me.wouter.minetopia.bank.account.AccountUtils.sumGovernmentBalance(p) + me.wouter.minetopia.bank.account.AccountUtils.getSavingsBalance(p) + me.wouter.minetopia.bank.account.AccountUtils.sumCompanyBalance(p) + Main.economy.getBalance(p)).replace(API.decodeString(""), API.decodeString(""));
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getIntValue(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getPoints(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.player.PlayerPlaceholders.getIntData(p) + "";
        }
        if (identifier.equalsIgnoreCase(API.decodeString(""))) {
            return me.wouter.minetopia.utils.text.PlayerData.getInt(p, API.decodeString("")) + "";
        }
        // Two names lead to the formatted balance; an identifier that matched nothing returns
        // null.
        if (!(identifier.equalsIgnoreCase(API.decodeString("")) || identifier.equalsIgnoreCase(API.decodeString("")))) return null;
        return me.wouter.minetopia.utils.player.economy.PlayerBalance.getFormattedBalance(p);
    }

    @Override
    public void YouLikeToSkid() {}
}
