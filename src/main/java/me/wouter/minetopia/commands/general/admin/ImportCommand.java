/*
 * Converts stored data for a permitted sender by running four steps in a fixed order:
 * ModuleSetup.convertStoredNames, AccountRegistry.convertAccountNamesToUuids,
 * PlayerUuidStore.fixUuidEntries, then ConfigMigrator.migrateKeysToLowercase. One confirmation
 * message follows. Senders without the permission get a refusal and nothing runs.
 */
package me.wouter.minetopia.commands.general.admin;

import me.wouter.minetopia.bank.account.AccountRegistry;
import me.wouter.minetopia.phone.PlayerUuidStore;
import me.wouter.minetopia.modules.core.ModuleSetup;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import wouter.is.cool.config.ConfigMigrator;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ImportCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ImportCommand() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!sender.hasPermission(SDBPlayer.H(""))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            // The steps run one after another in the caller's thread with no exception handling
            // here, so an exception from one step skips the later steps and the confirmation.
            new ModuleSetup().convertStoredNames();
            AccountRegistry.convertAccountNamesToUuids();
            PlayerUuidStore.fixUuidEntries();
            ConfigMigrator.getInstance().migrateKeysToLowercase();
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }
}
