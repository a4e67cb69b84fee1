/*
 * Lets a player wear the item in their hand as a helmet, and lets permitted players edit the
 * config list of material names that may be worn. The command handler either runs the equip path
 * or edits that list and saves the config. Equipping swaps the hand and the helmet slot, then adds
 * or removes side effects based on what went on and what came off. The configured helmet item
 * appends text to a stored player string, and one data value of the variant block gives night
 * vision. Config keys, message ids and text patterns are all obtained through SDBPlayer.H.
 */
package me.wouter.minetopia.commands2;

import java.util.AbstractMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerPlaceholders;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

/**
 * Keeps no fields, so every call reads the live plugin config.
 */
@WhyDoYouSkid
public class HelmetCommand implements CommandExecutor, Skidder {

    /**
     * True only when the item's material and legacy data byte both equal the pair from
     * getConfiguredHelmet. A null item or type gives false, and the config is re-read on every
     * call.
     */
    @WhyDoYouSkid
    public static boolean isConfiguredHelmet(ItemStack helmet) {
        if (helmet == null || helmet.getType() == null)
            return false;
        return helmet.getType() == HelmetCommand.getConfiguredHelmet().getKey() && helmet.getData().getData() == HelmetCommand.getConfiguredHelmet().getValue();
    }

    /**
     * Same test as isConfiguredHelmet under a second name.
     */
    @WhyDoYouSkid
    public static boolean isHelmetItem(ItemStack helmet) {
        return isConfiguredHelmet(helmet);
    }

    // Takes the configured helmet off (back into the inventory) and strips its name tag
    @WhyDoYouSkid
    public static void removeHelmet(Player player) {
        ItemStack helmet = player.getInventory().getHelmet();
        player.getInventory().setHelmet(null);
        player.getInventory().addItem(helmet);
        stripPlayerName(player);
    }

    @WhyDoYouSkid
    public HelmetCommand() {
    }

    @Override
    public void YouLikeToSkid() {}

    /**
     * Puts the held item in the helmet slot and hands back the old helmet, which may be null. Side
     * effects depend on both items.
     */
    @WhyDoYouSkid
    public void equipHelmet(Command command, Player player) {
        ItemStack inHand = Main.getHeldItem(player);
        ItemStack helmet = player.getInventory().getHelmet();
        // The held item is refused if its material name is neither listed nor the configured
        // helmet, if it is the variant block with data 8 or 10, or if its material name contains a
        // blocked text. Because && binds tighter than ||, a variant block with data 8 is refused
        // even when its material is listed.
        if ((!Main.plugin.getConfig().getStringList(SDBPlayer.H("")).contains(inHand.getType().toString()) && !HelmetCommand.isConfiguredHelmet(inHand)) || inHand.getType() == MenuItems.VARIANT_BLOCK.toMaterial() && (inHand.getData().getData() == 8 || inHand.getData().getData() == 10) || inHand.getType().toString().contains(SDBPlayer.H(""))) {
            player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
            return;
        }
        // The old helmet was read before this overwrite, so it can still be put in the hand.
        player.getInventory().setHelmet(inHand);
        player.getInventory().setItemInHand(helmet);
        if (HelmetCommand.isConfiguredHelmet(inHand)) {
            HelmetCommand.recordHelmet(player);
        } else if (inHand.getType().equals(MenuItems.VARIANT_BLOCK.toMaterial()) && inHand.getData().getData() == 2) {
            // 99999999 ticks is about 58 days at 20 ticks per second. Amplifier 0 is level one.
            player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 99999999, 0));
        }
        // The text is stripped only when the configured helmet is replaced by a different item and
        // the config flag is on.
        if (helmet != null && HelmetCommand.isConfiguredHelmet(helmet) && Main.plugin.getConfig().getBoolean(SDBPlayer.H("")) && !HelmetCommand.isConfiguredHelmet(inHand)) {
            HelmetCommand.stripPlayerName(player);
        }
        if (helmet != null && helmet.getType().equals(MenuItems.VARIANT_BLOCK.toMaterial()) && helmet.getData().getData() == 2) {
            player.removePotionEffect(PotionEffectType.NIGHT_VISION);
        }
        player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
    }

    /**
     * Deletes every match of a configured pattern from the player's formatted value and stores the
     * result under a player-data key. replaceAll treats the pattern as a regular expression.
     */
    @WhyDoYouSkid
    public static void stripPlayerName(Player player) {
        PlayerData.setString(player, SDBPlayer.H(""), PlayerPlaceholders.getFormattedValue(player).replaceAll(SDBPlayer.H(""), ""));
    }

    /**
     * Splits one config string by a configured separator. The first part names the material
     * through MenuItems.fromString, and the optional second part is the data byte, which defaults
     * to 0. For example, parts ["X","3"] give (material of X, 3). A non-numeric second part makes
     * Byte.valueOf throw NumberFormatException.
     */
    @WhyDoYouSkid
    public static AbstractMap.SimpleEntry<Material, Byte> getConfiguredHelmet() {
        // configured value: material name, optionally followed by a data byte
        String[] parts = Main.plugin.getConfig().getString(SDBPlayer.H("")).split(SDBPlayer.H(""));
        if (parts.length == 0) {
            return null;
        }
        String type = parts[0];
        byte dura = 0;
        if (parts.length > 1) {
            dura = Byte.valueOf(parts[1]);
        }
        return new AbstractMap.SimpleEntry<>(MenuItems.fromString(type).toMaterial(), dura);
    }

    /**
     * Runs only when the config flag is on. It appends configured text to the player's formatted
     * value, stores it, then calls PlayerData.init.
     */
    @WhyDoYouSkid
    public static void recordHelmet(Player player) {
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.H(""))) {
            PlayerData.setString(player, SDBPlayer.H(""), PlayerPlaceholders.getFormattedValue(player) + SDBPlayer.H(""));
            PlayerData.init();
        }
    }

    /**
     * Always returns true, so Bukkit never prints its own usage text. With no arguments, or
     * without the permission, every call equips and any arguments are ignored.
     */
    @WhyDoYouSkid
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase(SDBPlayer.H(""))) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            Player player = (Player)sender;
            if (args.length == 0 || !sender.hasPermission(SDBPlayer.H(""))) {
                equipHelmet(cmd, player);
            } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                ItemStack inHand = Main.getHeldItem(player);
                if (inHand == null || inHand.getType() == null || inHand.getType() == MenuItems.EMPTY.toMaterial()) {
                    player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
                    return true;
                }
                String item = inHand.getType().toString();
                List<String> list = Main.plugin.getConfig().getStringList(SDBPlayer.H(""));
                // The name is appended even if already present, so the list can hold duplicates.
                list.add(item);
                Main.plugin.getConfig().set(SDBPlayer.H(""), list);
                Main.plugin.saveConfig();
                player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
            } else if (args[0].equalsIgnoreCase(SDBPlayer.H(""))) {
                ItemStack inHand = Main.getHeldItem(player);
                if (inHand == null || inHand.getType() == null || inHand.getType() == MenuItems.EMPTY.toMaterial()) {
                    player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
                    return true;
                }
                String item = inHand.getType().toString();
                List<String> list = Main.plugin.getConfig().getStringList(SDBPlayer.H(""));
                // remove drops only the first occurrence, does nothing if the name is absent, and
                // the confirmation is still sent.
                list.remove(item);
                Main.plugin.getConfig().set(SDBPlayer.H(""), list);
                Main.plugin.saveConfig();
                player.sendMessage(MessageTranslator.translate(SDBPlayer.H("")));
            } else {
                // Any other first argument gets two usage lines, with placeholders replaced by the
                // command name and fixed text.
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), cmd.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(SDBPlayer.H(""), cmd.getName()).replaceAll(SDBPlayer.H(""), SDBPlayer.H("")));
            }
        }
        return true;
    }
}
