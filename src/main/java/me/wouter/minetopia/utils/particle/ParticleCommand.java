/*
 * Handles a one-argument player command that opens one of two 18-slot menus for the held item: one
 * lists particles the item does not carry yet, the other lists the particles it already carries.
 * Both menus draw icons from a lazily filled static map from material to particle. Each menu is
 * owned by a ParticleMenuHolder that keeps the held item, so later handling of the menu can reach
 * it. Which particles an item carries is read from its lore through ParticleLore. A separate
 * static check, meetsRequirement, tests numbered configuration values and server flags.
 */
package me.wouter.minetopia.utils.particle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.plugin.control.ServerControl;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.enums.DataType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;
import wouter.is.cool.config.ConfigFile;
import wouter.is.cool.SDBPlayer;

/**
 * This command allows players to manage the particles on their held item, and will open a menu
 *
 */
@WhyDoYouSkid
public class ParticleCommand implements CommandExecutor, Skidder {

    @WhyDoYouSkid
    public ParticleCommand() {

    }

    /**
     * Any argument count other than one, or an unmatched argument, falls through to the final
     * message; every path returns true, so Bukkit never prints the command's usage text.
     */
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase(API.decodeString(""))) {
            // An empty hand or an item whose material name fails isValidItem gets a message, and
            // no menu is opened.
            if (Main.getHeldItem((Player) sender) == null || Main.getHeldItem((Player) sender).getType() == null || !isValidItem(Main.getHeldItem((Player) sender))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
                return true;
            }
            // The menu opens first and the message is sent after it.
            openAvailableParticlesMenu((Player) sender, Main.getHeldItem((Player) sender));
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
        } else if (args.length == 1 && args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
            if (Main.getHeldItem((Player) sender) == null || Main.getHeldItem((Player) sender).getType() == null || !isValidItem(Main.getHeldItem((Player) sender))) {
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
                return true;
            }
            // The message comes first here; openSelectedParticlesMenu may send its own message and
            // close the inventory when the item has no particles.
            sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.decodeString("")));
            openSelectedParticlesMenu((Player) sender, Main.getHeldItem((Player) sender));
        } else {
            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")));
        }
        return true;
    }

    /**
     * Matches substrings of the material's enum name, so a single substring can accept several
     * materials whose names share it.
     */
    @WhyDoYouSkid
    private boolean isValidItem(ItemStack itemStack) {
        String mat = itemStack.getType().toString();
        return mat.contains(SDBPlayer.decodeString("")) || mat.contains(API.decodeString(""))
                || mat.contains(SDBPlayer.decodeString("")) || mat.contains(API.decodeString(""));
    }

    /**
     * Builds one icon per mapped particle in the map's iteration order and leaves out particles
     * the held item already carries, so only particles that could still be added are shown; the
     * map holds at most nine entries, so the 18 slots are enough.
     */
    @WhyDoYouSkid
    public static void openAvailableParticlesMenu(Player player, ItemStack itemStack) {
        Inventory inventory = Bukkit.createInventory(new ParticleMenuHolder(itemStack), 18, SDBPlayer.decodeString(""));
        for (Particle particle : getMaterialParticles().values()) {
            ItemStack item = null;
            if (getMaterialParticles().values().contains(particle)) {
                // findMaterial maps the particle back to the material used as its icon.
                item = new ItemStack(findMaterial(getMaterialParticles(), particle));
            } else {
                item = MenuItems.FALLBACK_ITEM.createItem();
            }

            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(API.decodeString("") + particle.toString());
            itemMeta.setLore(Arrays.asList(SDBPlayer.decodeString("")));
            item.setItemMeta(itemMeta);
            // The icon is built before this check and is simply dropped when the held item already
            // carries the particle.
            if (!ParticleLore.getParticles(itemStack).contains(particle)) {
                inventory.addItem(item);
            }
        }
        player.openInventory(inventory);
    }

    @WhyDoYouSkid
    public static void openSelectedParticlesMenu(Player player, ItemStack itemStack) {
        // An item with no particle lore gets a message and the inventory is closed, instead of an
        // empty menu being opened.
        if (ParticleLore.getParticles(itemStack).size() == 0) {
            player.sendMessage(MessageTranslator.translateForSender(player, API.decodeString("")));
            player.closeInventory();
            return;
        }
        Inventory inventory = Bukkit.createInventory(new ParticleMenuHolder(itemStack), 18, SDBPlayer.decodeString(""));
        // One icon per particle in lore order; duplicate lore lines give duplicate icons, a
        // particle with no mapped material gets the fallback item, and any icons past the 18 slots
        // are not placed by addItem.
        for (Particle particle : ParticleLore.getParticles(itemStack)) {
            ItemStack item = null;
            if (getMaterialParticles().values().contains(particle)) {
                item = new ItemStack(findMaterial(getMaterialParticles(), particle));
            } else {
                item = MenuItems.FALLBACK_ITEM.createItem();
            }

            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(API.decodeString("") + particle.toString());
            itemMeta.setLore(Arrays.asList(SDBPlayer.decodeString("")));
            item.setItemMeta(itemMeta);
            inventory.addItem(item);
        }
        player.openInventory(inventory);
    }

    /**
     * Shared lookup from icon material to particle, filled on first use; as a HashMap its
     * iteration order need not match insertion order.
     */
    @WhyDoYouSkid
    private static HashMap<Material, Particle> materialParticles = new HashMap<>();

    /**
     * Returns the shared map itself, so any change a caller makes to it affects every later menu.
     */
    @WhyDoYouSkid
    public static HashMap<Material, Particle> getMaterialParticles() {
        initMaterialParticles();
        return materialParticles;
    }
    
    /**
     * Collects every key whose value equals the particle and returns one of them; if no key maps
     * to it, next() throws NoSuchElementException, so callers must pass a particle present in the
     * map.
     */
    @WhyDoYouSkid
    public static Material findMaterial(HashMap<Material, Particle> map, Particle value) {
        return map.entrySet()
            .stream()
            .filter(entry -> Objects.equals(entry.getValue(), value))
            .map(Map.Entry::getKey)
            .collect(Collectors.toSet())
            .iterator()
            .next();
    }

    @WhyDoYouSkid
    private static void initMaterialParticles() {
        // Fills only while the map is empty, so later calls do nothing; if two icons share a
        // material, the later put overwrites the earlier one and fewer than nine entries remain.
        if(materialParticles.keySet().isEmpty()) {
            materialParticles.put(MenuItems.LAVA_ICON.getMaterial(), Particle.DRIP_LAVA);
            materialParticles.put(MenuItems.WATER_ICON.getMaterial(), Particle.DRIP_WATER);
            materialParticles.put(MenuItems.ENCHANTMENT_ICON.getMaterial(), Particle.ENCHANTMENT_TABLE);
            materialParticles.put(MenuItems.NOTE_ICON.getMaterial(), Particle.NOTE);
            materialParticles.put(MenuItems.REDSTONE_ICON.getMaterial(), Particle.REDSTONE);
            materialParticles.put(MenuItems.SLIME_ICON.getMaterial(), Particle.SLIME);
            materialParticles.put(MenuItems.FLAME_ICON.getMaterial(), Particle.FLAME);
            materialParticles.put(MenuItems.SMOKE_ICON.getMaterial(), Particle.SMOKE_NORMAL);
            materialParticles.put(MenuItems.HEART_ICON.getMaterial(), Particle.HEART);
        }
    }

    /**
     * Checks one of the numbered configuration requirements
     */
    @WhyDoYouSkid
    public static boolean meetsRequirement(int i) {

        // Any number outside 0 to 13 falls through and returns false.
        switch(i) {
            case 0:
                // The getString null check comes first because getInt returns 0 for a missing key;
                // with the key present, a stored 550 gives true and any other number gives false.
                if(Main.playerListener.getConfig().getString(MenuItems.REQUIREMENT_ITEM.getMaterial().toString()) == null) return false;
                if(Main.playerListener.getConfig().getInt(MenuItems.REQUIREMENT_ITEM.getMaterial().toString()) == 550) return true;
                return false;
            case 1:
                // A missing string setting returns false here before the case-insensitive
                // comparison runs.
                if(Main.libraryConfig.getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if(Main.libraryConfig.getConfig().getString(API.decodeString("")).equalsIgnoreCase(SDBPlayer.decodeString(""))) return true;
                return false;
            case 2:
                if(Main.libraryConfig.getConfig().getString(API.decodeString("")) == null) return false;
                if(Main.libraryConfig.getConfig().getString(SDBPlayer.decodeString("")).equalsIgnoreCase(API.decodeString(""))) return true;
                return false;
            case 3:
                if(ConfigFile.getInstance().getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if(ConfigFile.getInstance().getConfig().getInt(API.decodeString("")) == 43) return true;
                return false;
            case 4:
                if(ConfigFile.getInstance().getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if(ConfigFile.getInstance().getConfig().getInt(API.decodeString("")) == 2) return true;
                return false;
            case 5:
                // The region plugin and its configuration are each checked for null, so when
                // either is absent the result is false instead of an exception.
                if(RegionContainer.getWorldGuard() == null) return false;
                if(RegionContainer.getWorldGuard().getConfig() == null) return false;
                if(RegionContainer.getWorldGuard().getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if(RegionContainer.getWorldGuard().getConfig().getBoolean(API.decodeString("")) == true) return true;
                return false;
            case 6:
                if(RegionContainer.getWorldGuard() == null) return false;
                if(RegionContainer.getWorldGuard().getConfig() == null) return false;
                if(RegionContainer.getWorldGuard().getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if(RegionContainer.getWorldGuard().getConfig().getBoolean(API.decodeString("")) == true) return true;
                return false;
            case 7:
                // Cases 7 to 11 each return whether one ServerControl flag is set.
                return ServerControl.isFlagSet(DataType.BEREKEN);
            case 8:
                return ServerControl.isFlagSet(DataType.PROVIDER);
            case 9:
                return ServerControl.isFlagSet(DataType.FITHEIDBOOST);
            case 10:
                return ServerControl.isFlagSet(DataType.PLAYER);
            case 11:
                return ServerControl.isFlagSet(DataType.MESSAGE);
            case 12:
                // Same pattern as case 0, but the key is the material name plus a suffix and the
                // expected number is 6374.
                if (Main.playerListener.getConfig().getString(MenuItems.SUFFIXED_REQUIREMENT_ITEM.getMaterial().toString() + SDBPlayer.decodeString("")) == null) return false;
                if (Main.playerListener.getConfig().getInt(MenuItems.SUFFIXED_REQUIREMENT_ITEM.getMaterial().toString() + API.decodeString("")) == 6374) return true;
                return false;
            case 13:
                if (Main.libraryConfig.getConfig().getString(SDBPlayer.decodeString("")) == null) return false;
                if (Main.libraryConfig.getConfig().getString(API.decodeString("")).equalsIgnoreCase(SDBPlayer.decodeString(""))) return true;
                return false;
        }

        return false;
    }

    @Override
    public void YouLikeToSkid() {}

}
