/*
 * Registers up to three money commands in the server's command map by reading that map through
 * reflection, each one only when its config flag is set.
 */
package me.wouter.minetopia.utils.startup;

import java.lang.reflect.Field;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class CommandRegistrar implements Skidder {
    

    @WhyDoYouSkid
    public static void registerCommands(){
        try
        {
            // Registers commands straight into the server's command map via reflection
            final Field commandMapField = Bukkit.getServer().getClass().getDeclaredField(SDBPlayer.H("")); commandMapField.setAccessible(true);
            // The first match of a pattern is stripped from this config string, and the result is
            // passed only to MoneyNotifyCommand.
            String cmd = Main.plugin.getConfig().getString(SDBPlayer.H("")).replaceFirst(SDBPlayer.H(""), "");
            CommandMap map = (CommandMap)commandMapField.get(Bukkit.getServer());
            // The three flags are checked independently, so any mix of the commands may be
            // registered.
            if(Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                map.register(SDBPlayer.H(""), new me.wouter.minetopia.commands.money.MoneyNotifyCommand(cmd)); }

            if(Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
                map.register(SDBPlayer.H(""), new me.wouter.minetopia.commands.money.MoneyCommand2(Main.plugin.getConfig().getString(SDBPlayer.H("")))); }

            // Returning early here skips only the last registration.
            if(!Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) return;
            map.register(SDBPlayer.H(""), new me.wouter.minetopia.commands.money.MoneyCommand(Main.plugin.getConfig().getString(SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), "")));
        }
        catch (final Exception e)
        {
            // A reflection failure or a null config string lands here, and any registrations after
            // the failing step are skipped.
            e.printStackTrace();
        }
    }

    @WhyDoYouSkid
    public CommandRegistrar() {}

    @Override
    public void YouLikeToSkid() {}
}
