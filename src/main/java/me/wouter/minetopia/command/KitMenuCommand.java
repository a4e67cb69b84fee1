/*
 * Opens a six-row chest menu of preset kit items for the player who runs the command. Each item
 * comes from a kit item factory, gets enchantments through addUnsafeEnchantment, which skips
 * Bukkit's level and item-type checks, and is renamed through setItemName. Items enter the menu
 * through addItem, which fills slots from the top in call order, and the bottom row is then set to
 * filler stacks. The menu is built anew on every call, and nothing is kept between calls.
 */
package me.wouter.minetopia.command;

import java.util.Arrays;

import me.wouter.minetopia.commands2.HelmetCommand;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.items.ItemBuilder;
import me.wouter.minetopia.utils.item.kit.BowItem;
import me.wouter.minetopia.utils.item.kit.FillerItem;
import me.wouter.minetopia.utils.item.kit.GoldSwordItem;
import me.wouter.minetopia.utils.item.kit.InfinityBowItem;
import me.wouter.minetopia.utils.item.kit.IronSwordItem;
import me.wouter.minetopia.utils.item.kit.StickItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class KitMenuCommand implements CommandExecutor, Skidder
{
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Console and other non-player senders get a translated message, and returning true
        // suppresses the usage text.
        if (!(sender instanceof Player))
        {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
            return true;
        }
        // 54 slots is six rows of nine, and a null holder means the inventory belongs to no block
        // or entity.
        Inventory inv = Bukkit.createInventory(null, 54, MessageTranslator.translate(API.decodeString("")));

        //Creating all the unique kit items
        ItemStack kb_one_stick = StickItem.create();
        // Knockback does not normally apply to a stick, so the checked addEnchantment would throw.
        // The unsafe variant also allows levels above an enchantment's maximum.
        kb_one_stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
        // setItemName changes the stack in place, and its return value is ignored here.
        setItemName(kb_one_stick, API.decodeString(""));

        ItemStack kb_two_stick = StickItem.create();
        kb_two_stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
        setItemName(kb_two_stick, API.decodeString(""));

        ItemStack sharp_gold_sword = GoldSwordItem.create();
        sharp_gold_sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        setItemName(sharp_gold_sword, API.decodeString(""));

        ItemStack sharp_unbreaking_gold_sword = GoldSwordItem.create();
        sharp_unbreaking_gold_sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        // DURABILITY is the Unbreaking enchantment, which lowers wear but does not make the item
        // unbreakable.
        sharp_unbreaking_gold_sword.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(sharp_unbreaking_gold_sword, API.decodeString(""));

        ItemStack sharp_iron_sword = IronSwordItem.create();
        sharp_iron_sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        setItemName(sharp_iron_sword, API.decodeString(""));

        ItemStack sharp_two_iron_sword = IronSwordItem.create();
        sharp_two_iron_sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
        setItemName(sharp_two_iron_sword, API.decodeString(""));

        ItemStack sharp_two_unbreaking_iron_sword = IronSwordItem.create();
        sharp_two_unbreaking_iron_sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
        sharp_two_unbreaking_iron_sword.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(sharp_two_unbreaking_iron_sword, API.decodeString(""));

        ItemStack kb_one_bow = BowItem.create();
        kb_one_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
        setItemName(kb_one_bow, API.decodeString(""));
        // Each bow is added right after it is built, so the bows take the first slots, while the
        // sticks and swords built earlier are added only further down.
        inv.addItem(kb_one_bow);

        ItemStack kb_two_bow = BowItem.create();
        kb_two_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
        setItemName(kb_two_bow, API.decodeString(""));
        inv.addItem(kb_two_bow);

        ItemStack kb_three_bow = BowItem.create();
        kb_three_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 3);
        setItemName(kb_three_bow, API.decodeString(""));
        inv.addItem(kb_three_bow);

        ItemStack kb_one_unbreaking_bow = BowItem.create();
        kb_one_unbreaking_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
        kb_one_unbreaking_bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(kb_one_unbreaking_bow, API.decodeString(""));
        inv.addItem(kb_one_unbreaking_bow);

        ItemStack kb_one_infinity_bow = BowItem.create();
        kb_one_infinity_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
        kb_one_infinity_bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(kb_one_infinity_bow, API.decodeString(""));
        inv.addItem(kb_one_infinity_bow);

        ItemStack power_one_bow = BowItem.create();
        power_one_bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        setItemName(power_one_bow, API.decodeString(""));
        inv.addItem(power_one_bow);

        ItemStack power_one_unbreaking_bow = BowItem.create();
        power_one_unbreaking_bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        power_one_unbreaking_bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(power_one_unbreaking_bow, API.decodeString(""));
        inv.addItem(power_one_unbreaking_bow);

        ItemStack power_two_unbreaking_bow = BowItem.create();
        power_two_unbreaking_bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 2);
        power_two_unbreaking_bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(power_two_unbreaking_bow, API.decodeString(""));
        inv.addItem(power_two_unbreaking_bow);

        ItemStack storm = BowItem.create();
        storm.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        setItemName(storm, API.decodeString(""));
        inv.addItem(storm);

        // This bow comes from InfinityBowItem rather than BowItem, and it is held back until after
        // the two helmet items.
        ItemStack kb_unbreaking_one_infinity_one_bow = InfinityBowItem.create();
        kb_unbreaking_one_infinity_one_bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
        kb_unbreaking_one_infinity_one_bow.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        setItemName(kb_unbreaking_one_infinity_one_bow, API.decodeString(""));

        // getConfiguredHelmet is called twice per item: its key gives the Material and its value
        // the damage value of the ItemStack(Material, int, short) constructor. ItemBuilder then
        // sets the name and the glow and returns the stack.
        ItemStack soups = new ItemBuilder(new ItemStack(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue())).setName(API.decodeString("")).setGlow(true).getItemStack();
        inv.addItem(soups);

        ItemStack unbreakable_soups = new ItemBuilder(new ItemStack(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue())).setName(API.decodeString("")).setGlow(true).getItemStack();
        unbreakable_soups.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        inv.addItem(unbreakable_soups);


        // In the new, empty menu each of these stacks has different enchantments and none merge.
        // The result is nine bows in slots 0 to 8, the two helmet items in 9 and 10, this bow in
        // 11, the sticks in 12 and 13 and the five swords in 14 to 18.
        inv.addItem(kb_unbreaking_one_infinity_one_bow);
        inv.addItem(kb_one_stick);
        inv.addItem(kb_two_stick);
        inv.addItem(sharp_gold_sword);
        inv.addItem(sharp_unbreaking_gold_sword);
        inv.addItem(sharp_iron_sword);
        inv.addItem(sharp_two_iron_sword);
        inv.addItem(sharp_two_unbreaking_iron_sword);

        // Slots 45 to 53 form the whole bottom row (5 × 9 = 45 up to 53). setItem replaces
        // whatever is in a slot, and each filler is a stack of 64.
        inv.setItem(45, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(46, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(47, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(48, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(49, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(50, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(51, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(52, new ItemStack(FillerItem.getMaterial(), 64));
        inv.setItem(53, new ItemStack(FillerItem.getMaterial(), 64));


        ((Player) sender).openInventory(inv);
        return true;
    }

    /**
     * Create an enchanted item
     */
    @WhyDoYouSkid
    public ItemStack createEnchantedItem(Material material, Enchantment enchantment)
    {
        // The result has a count of one, a one-line translated lore and the given enchantment at
        // level 1, added without Bukkit's checks. The meta is written back last.
        ItemStack itemStack = new ItemStack(material, 1);
        ItemMeta meta = itemStack.getItemMeta();
        meta.setLore(Arrays.asList(MessageTranslator.translate(API.decodeString(""))));
        itemStack.addUnsafeEnchantment(enchantment, 1);
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    /**
     * getItemMeta hands out a copy, so the new display name reaches the stack only once the meta
     * is set back. The name is used as given, without MessageTranslator, and the same stack is
     * returned for chaining.
     */
    @WhyDoYouSkid
    public ItemStack setItemName(ItemStack itemStack, String name)
    {

        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);

        return itemStack;
    }

    @WhyDoYouSkid
    public KitMenuCommand() {}

    @Override
    public void YouLikeToSkid() {}
}
