/*
 * Connects command names to their executors at startup. prepare first calls
 * CommandRegistrar.registerCommands. Then, for each name returned by SDBPlayer.H, it looks up the
 * command through Main.getPluginCommand and sets a newly built executor object on it.
 */
package me.wouter.minetopia.utils.bootstrap.setup;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.startup.CommandRegistrar;

import nl.raltavio.api.SDBPlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class CommandSetup implements Skidder {

    @WhyDoYouSkid
    public CommandSetup() {
    }

    @WhyDoYouSkid
    public static void prepare() {
        // This runs before any executor is set, so whatever registerCommands prepares is already
        // in place when the lookups below happen.
        CommandRegistrar.registerCommands();
        // If getPluginCommand yields null for a name, this statement throws a
        // NullPointerException. None of the later executors are then set, so every following
        // command is left without a handler.
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.ParamBookCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.SimpleBookCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.TemplateBookCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.forms.ExtendedBookCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.forms.FormBookCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.book.command.forms.LocalizedBookCommand());
        // Each line builds one executor instance with its no-argument constructor. If two lines
        // resolve to the same command, the later setExecutor replaces the earlier one.
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.command.EnderChestCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.command.KitMenuCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.command.LimitCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands.chat.InventoryViewCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands2.HelmetCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.commands2.PlayerListCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.menus2.ItemKitCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.menus2.MenuCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.menus2.RegionItemCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.protection.commands.WandCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.regioncommands.CreateRegionCommand());
        Main.getPluginCommand(SDBPlayer.H("")).setExecutor(new me.wouter.minetopia.regioncommands.RemoveRegionCommand());
    }

    @Override
    public void YouLikeToSkid() {
    }
}
