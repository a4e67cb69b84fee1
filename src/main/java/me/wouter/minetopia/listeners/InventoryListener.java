/*
 * Sends every inventory click to each menu's click handler in a fixed order. Each handler decides
 * for itself whether the click is meant for it. Three handlers run only when the inventory's
 * holder has the expected type. The bounty and level-upgrade menus are handled here, matched by
 * exact title on inventories without a holder. Closing a loot crate editor saves its contents.
 */
package me.wouter.minetopia.listeners;

import me.wouter.minetopia.features.bounty.BountyManager;
import me.wouter.minetopia.menus.AccountMenuListener;
import me.wouter.minetopia.menus.MenuClickHandler;
import me.wouter.minetopia.menus.ShopMenuListener;
import me.wouter.minetopia.playermenu.PlayerMenuHolder;
import me.wouter.minetopia.shop.menus.CategoryItems;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.lootcrates.LootCrateHolder;
import me.wouter.minetopia.utils.lootcrates.LootCrateStorage;
import me.wouter.minetopia.utils.particle.ParticleMenuHolder;
import me.wouter.minetopia.utils.text.MessageTranslator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.SDBPlayer;

@WhyDoYouSkid
public class InventoryListener implements Listener, Skidder {

    @WhyDoYouSkid
    public InventoryListener() {
    }

    @Override
    public void YouLikeToSkid() {
    }

    // Every plug-in menu's click handler checks its own title or holder; those that take the holder for granted
    // run on that holder only, since the titles alone do not tell the menus apart
    @EventHandler
    @WhyDoYouSkid
    public void onInventoryClick(InventoryClickEvent event) {
        // No handler's result stops the later ones. Each call runs whether or not an earlier one
        // cancelled the event.
        MenuClickHandler.onVersionMenuClick(event);
        MenuClickHandler.onArmorMenuClick(event);
        // The category handler runs only when the holder's data is a Category, so its menus are
        // told apart by holder, not by title.
        if (event.getInventory().getHolder() instanceof MenuHolder && ((MenuHolder) event.getInventory().getHolder()).getData() instanceof CategoryItems.Category) MenuClickHandler.onCategoryMenuClick(event);
        MenuClickHandler.onEntryMenuClick(event);
        MenuClickHandler.onItemEditMenuClick(event);
        MenuClickHandler.onMainMenuClick(event);
        MenuClickHandler.onNavigationMenuClick(event);
        if (event.getInventory().getHolder() instanceof ParticleMenuHolder) MenuClickHandler.onParticleMenuClick(event);
        MenuClickHandler.onPlayerActionClick(event);
        MenuClickHandler.onPlayerHeadClick(event);
        MenuClickHandler.onSettingsMenuClick(event);
        MenuClickHandler.onShopMenuClick(event);
        MenuClickHandler.onSlotMenuClick(event);
        MenuClickHandler.onStorageMenuClick(event);
        if (event.getInventory().getHolder() instanceof PlayerMenuHolder) {
            AccountMenuListener.handleItemClick(event);
            AccountMenuListener.handleMenuClick(event);
        }
        ShopMenuListener.onBankMenuClick(event);
        ShopMenuListener.onAccountMenuClick(event);
        ShopMenuListener.onShopMenuClick(event);
        onBountyMenuClick(event);
        onUpgradeMenuClick(event);
    }

    // Bounty menu (BountyManager.openBountyGui): the clicked head's owner is the bounty taken on
    @WhyDoYouSkid
    public void onBountyMenuClick(InventoryClickEvent event) {
        // Both the holder and the title must match. Because getInventory is the top inventory,
        // clicks in the player's own inventory area are cancelled too while this menu is open.
        if (event.getInventory().getHolder() != null || !event.getInventory().getTitle().equals(MessageTranslator.translate(SDBPlayer.H("")))) return;
        event.setCancelled(true);
        if (event.getCurrentItem() == null || !MenuItems.playerHead.matches(event.getCurrentItem())) return;
        Player player = (Player) event.getWhoClicked();
        // The head's owner name is turned into an OfflinePlayer. A head with no owner is ignored
        // after the click is cancelled.
        String owner = ((SkullMeta) event.getCurrentItem().getItemMeta()).getOwner();
        if (owner == null) return;
        // The menu closes before the bounty is claimed.
        player.closeInventory();
        BountyManager.claimBounty(player, Bukkit.getOfflinePlayer(owner));
    }

    // Level upgrade menu (PluginHookListener.openUpgradeMenu): the payment item pays for the next level
    @WhyDoYouSkid
    public void onUpgradeMenuClick(InventoryClickEvent event) {
        // The title is translated for the clicker, so the expected title can differ from player to
        // player.
        if (event.getInventory().getHolder() != null || !event.getInventory().getTitle().equals(MessageTranslator.translateForSender(event.getWhoClicked(), nl.raltavio.api.SDBPlayer.H("")))) return;
        event.setCancelled(true);
        // Slot 15 holds the payment item. Clicks on every other slot are still cancelled but do
        // nothing.
        if (event.getSlot() != 15) return;
        Player player = (Player) event.getWhoClicked();
        player.closeInventory();
        PluginHookListener.scheduleWithdraw(player);
    }

    // Loot crate contents (GiveCommand) are saved when the editor closes
    @EventHandler
    @WhyDoYouSkid
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getInventory().getHolder() instanceof LootCrateHolder) {
            // Saves the whole contents array, empty slots included, under the crate type. This
            // happens on every close of the editor, even when nothing changed.
            new LootCrateStorage().saveItems(((LootCrateHolder) event.getInventory().getHolder()).getCrateType(), event.getInventory().getContents());
        }
    }
}
