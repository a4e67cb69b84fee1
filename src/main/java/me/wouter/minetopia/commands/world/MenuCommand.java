/*
 * Command built on ItemRuleCommand whose static addEntry stores a rule by the stack's Material
 * alone. The amount, display name and other metadata of the ItemStack play no part.
 */
package me.wouter.minetopia.commands.world;

import me.wouter.minetopia.command.ItemRuleCommand;

import org.bukkit.inventory.ItemStack;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class MenuCommand extends ItemRuleCommand {
    @WhyDoYouSkid
    public MenuCommand() {
    }

    @WhyDoYouSkid
    public static void addEntry(ItemStack item, String message, String exclude) {
        saveItemSetting(item.getType(), message, exclude);
    }
}
