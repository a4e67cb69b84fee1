/*
 * Builds a two-row menu of fifteen prepared kit items and opens it for the player who ran the
 * command. Each item comes from a MenuItems template, and its ItemMeta is fetched, edited and
 * written back with setItemMeta, because Bukkit hands out a copy of the meta and edits reach the
 * stack only when it is set again. Six items only get a display name, one also gets Respiration,
 * and eight potions get custom effects plus one translated lore line. A menu icon is placed first,
 * then the items are added in a fixed order and the menu is shown.
 */
package me.wouter.minetopia.menus2;

import java.util.Arrays;

import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import wouter.is.cool.SDBPlayer;

public class ItemKitCommand implements CommandExecutor
{
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings)
    {
        // Console and command-block senders only get a message and no menu; returning true keeps
        // Bukkit from printing the command's usage text.
        if (!(commandSender instanceof Player))
        {
            commandSender.sendMessage(MessageTranslator.translateForSender(commandSender, SDBPlayer.H("")));
            return true;
        }
        Player p = (Player) commandSender;

        // Bukkit needs chest-inventory sizes to be multiples of nine, so 18 gives two rows, and
        // the null holder means the menu belongs to no block or entity.
        Inventory inv = Bukkit.createInventory(null, 18, MessageTranslator.translate(SDBPlayer.H("")));

        ItemStack feather = MenuItems.NAMED_ITEM.createItem();
        ItemMeta featherM = feather.getItemMeta();
        featherM.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
        feather.setItemMeta(featherM);

        ItemStack feather2 = MenuItems.NAMED_ITEM.createItem();
        ItemMeta feather2M = feather2.getItemMeta();
        feather2M.setDisplayName(SDBPlayer.H(""));
        feather2.setItemMeta(feather2M);

        ItemStack gui = MenuItems.NAMED_ITEM.createItem();
        ItemMeta guiM = gui.getItemMeta();
        guiM.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
        gui.setItemMeta(guiM);

        ItemStack cauliflower = MenuItems.NAMED_ITEM.createItem();
        ItemMeta cauliflowerM = cauliflower.getItemMeta();
        cauliflowerM.setDisplayName(SDBPlayer.H(""));
        cauliflower.setItemMeta(cauliflowerM);

        ItemStack pie = MenuItems.NAMED_ITEM.createItem();
        ItemMeta pieM = pie.getItemMeta();
        pieM.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
        pie.setItemMeta(pieM);

        ItemStack minePie = MenuItems.NAMED_ITEM.createItem();
        ItemMeta minePieM = pie.getItemMeta();
        minePieM.setDisplayName(SDBPlayer.H(""));
        minePie.setItemMeta(minePieM);

        ItemStack lifeTool = MenuItems.ENCHANTED_ITEM.createItem();
        ItemMeta lifeToolM = lifeTool.getItemMeta();
        // The true flag lets addEnchant ignore the enchantment's normal level limits; here the
        // level is 1.
        lifeToolM.addEnchant(Enchantment.OXYGEN, 1, true);
        lifeToolM.setDisplayName(nl.raltavio.api.SDBPlayer.H(""));
        lifeTool.setItemMeta(lifeToolM);

        ItemStack potion = MenuItems.POTION.createItem();
        PotionMeta potionM = (PotionMeta) potion.getItemMeta();
        // Durations are in ticks at 20 per second and amplifiers start at zero, so 2400 ticks with
        // amplifier 1 is Speed II for 120 seconds; true overwrites any effect of the same type
        // already on the meta.
        potionM.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 2400, 1), true);
        potionM.setDisplayName(SDBPlayer.H(""));
        potionM.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion.setItemMeta(potionM);

        ItemStack potion1 = MenuItems.POTION.createItem();
        PotionMeta potion1M = (PotionMeta) potion1.getItemMeta();
        // 600 ticks with amplifier 2 gives Speed III for 30 seconds, shorter but stronger than the
        // previous potion.
        potion1M.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 600, 2), true);
        potion1M.setDisplayName(SDBPlayer.H(""));
        potion1M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion1.setItemMeta(potion1M);

        ItemStack potion2 = MenuItems.POTION.createItem();
        PotionMeta potion2M = (PotionMeta) potion2.getItemMeta();
        // CONFUSION is the nausea effect; 200 ticks is 10 seconds at level III.
        potion2M.addCustomEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2), true);
        potion2M.setDisplayName(SDBPlayer.H(""));
        potion2M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion2.setItemMeta(potion2M);

        ItemStack potion3 = MenuItems.POTION.createItem();
        PotionMeta potion3M = (PotionMeta) potion3.getItemMeta();
        // One potion can carry several custom effects: this one adds Blindness II for 20 seconds
        // and Slowness II for 30 seconds.
        potion3M.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS, 400, 1), true);
        potion3M.addCustomEffect(new PotionEffect(PotionEffectType.SLOW, 600, 1), true);
        potion3M.setDisplayName(SDBPlayer.H(""));
        potion3M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion3.setItemMeta(potion3M);

        ItemStack potion4 = MenuItems.POTION.createItem();
        PotionMeta potion4M = (PotionMeta) potion4.getItemMeta();
        potion4M.addCustomEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200, 1), true);
        potion4M.setDisplayName(SDBPlayer.H(""));
        potion4M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion4.setItemMeta(potion4M);

        ItemStack potion5 = MenuItems.POTION.createItem();
        PotionMeta potion5M = (PotionMeta) potion5.getItemMeta();
        potion5M.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1), true);
        potion5M.setDisplayName(SDBPlayer.H(""));
        potion5M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion5.setItemMeta(potion5M);

        ItemStack potion6 = MenuItems.POTION.createItem();
        PotionMeta potion6M = (PotionMeta) potion6.getItemMeta();
        // Unlike the earlier potions, false means an effect of the same type already on the meta
        // is kept instead of overwritten.
        potion6M.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1), false);
        potion6M.setDisplayName(SDBPlayer.H(""));
        potion6M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion6.setItemMeta(potion6M);

        ItemStack potion7 = MenuItems.POTION.createItem();
        PotionMeta potion7M = (PotionMeta) potion7.getItemMeta();
        potion7M.addCustomEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1), false);
        potion7M.addCustomEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1), false);
        potion7M.setDisplayName(SDBPlayer.H(""));
        potion7M.setLore(Arrays.asList(MessageTranslator.translate(nl.raltavio.api.SDBPlayer.H(""))));
        potion7.setItemMeta(potion7M);

        // This call runs before the addItem calls, which fill empty slots from the lowest index,
        // so anything it places is already in the menu.
        ShopMenus.createMenuItemWithData(inv, MenuItems.MENU_ICON.getMaterial(), SDBPlayer.H(""), null, (byte)0);

        // The order of these calls sets the slot order; addItem also stacks an item onto an equal
        // stack already in the inventory instead of taking a new slot.
        inv.addItem(minePie);
        inv.addItem(pie);
        inv.addItem(cauliflower);
        inv.addItem(gui);
        inv.addItem(feather2);
        inv.addItem(feather);
        inv.addItem(lifeTool);
        inv.addItem(potion);
        inv.addItem(potion1);
        inv.addItem(potion2);
        inv.addItem(potion3);
        inv.addItem(potion4);
        inv.addItem(potion5);
        inv.addItem(potion6);
        inv.addItem(potion7);

        p.openInventory(inv);
        return true;
    }
}
