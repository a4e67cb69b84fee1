/*
 * Reuses ShopMenus under this class name with no behaviour of its own.
 */
package me.wouter.minetopia.commands.economy;

import me.wouter.minetopia.menus2.ShopMenus;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ShopCommand extends ShopMenus {
    @WhyDoYouSkid
    public ShopCommand() {
    }
}
