/*
 * Keeps bounty data for each player in the shared DataFile config, under paths built from the
 * player's UUID, and shows the players who have bounties as heads in a 27-slot inventory. Every
 * method is static and reads or writes through DataFile.getInstance(); methods that change data
 * call save() afterwards. getBountyPlayers supplies the list for openBountyGui, getTopBountyPlayer
 * and clearAllBounties. claimBounty sets a flag under the claimer's UUID and raises the target's
 * count, and that count drives getTopBountyPlayer and the head labels.
 */
package me.wouter.minetopia.features.bounty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.items.SkullOwnerSetter;
import me.wouter.minetopia.utils.text.MessageTranslator;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.DataFile;

@WhyDoYouSkid
public class BountyManager implements Skidder {

    @WhyDoYouSkid
    public static void openBountyGui(Player p) {
        // With no listed players, the player gets a message and no inventory opens.
        if (getBountyPlayers().size() == 0) {
            p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
            return;
        }
        // A player whose hasBounty flag is true is turned away before anything is built.
        if (hasBounty(p)) {
            p.sendMessage(MessageTranslator.translateForSender(p, wouter.is.cool.SDBPlayer.H("")));
            return;
        }
        // addItem fills the first free slot, so at most 27 heads fit.
        Inventory inv = Bukkit.createInventory(null, 27, MessageTranslator.translate(SDBPlayer.H("")));
        for (OfflinePlayer op : getBountyPlayers()) {
            ItemStack toPutIn = MenuItems.playerHead.getItem();
            // setOwner returns the head's SkullMeta, which only shows on the item once setItemMeta
            // writes it back.
            SkullMeta skullMeta = SkullOwnerSetter.getInstance().setOwner(toPutIn, op);
            // Name and lore use translated templates with placeholders swapped for the name,
            // reason and count, and the count is turned to text by concatenation.
            skullMeta.setDisplayName(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), op.getName())
                    .replace(wouter.is.cool.SDBPlayer.H(""), getBountyReason(op))
                    .replace(SDBPlayer.H(""), getBountyCount(op) + ""));
            skullMeta.setLore(Arrays.asList(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H(""))
                    .replace(SDBPlayer.H(""), op.getName())
                    .replace(wouter.is.cool.SDBPlayer.H(""), getBountyReason(op))
                    .replace(SDBPlayer.H(""), getBountyCount(op) + "")));
            toPutIn.setItemMeta(skullMeta);
            inv.addItem(toPutIn);
        }
        p.openInventory(inv);
    }

    @WhyDoYouSkid
    public static OfflinePlayer getTopBountyPlayer() {
        // Linear scan that keeps the first player with a strictly higher count, so ties go to the
        // earlier one: counts 2, 5, 5 pick the second player. An empty list returns null.
        OfflinePlayer bountyPlayer = null;
        for (OfflinePlayer p : getBountyPlayers()) {
            if (bountyPlayer == null) {
                bountyPlayer = p;
            } else {
                if (getBountyCount(p) > getBountyCount(bountyPlayer)) bountyPlayer = p;
            }
        }
        return bountyPlayer;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public BountyManager() {}

    @WhyDoYouSkid
    public static Boolean hasBounty(Player p) {
        // The path joins a prefix, the UUID and a suffix, and Bukkit's getBoolean gives false when
        // nothing is stored there.
        return DataFile.getInstance().getConfig().getBoolean(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static String getBountyReason(OfflinePlayer p) {
        return DataFile.getInstance().getConfig().getString(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static void setBountyReason(OfflinePlayer p, String reason) {
        // Both writes go into the config before a single save.
        DataFile.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""), reason.replace(wouter.is.cool.SDBPlayer.H(""), SDBPlayer.H("")));
        // a new reason resets the count
        DataFile.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""), 0);
        DataFile.getInstance().save();
    }

    @WhyDoYouSkid
    public static void clearBounty(OfflinePlayer p) {
        // Setting a path to null removes it and everything below it.
        DataFile.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId(), null);
        DataFile.getInstance().save();
    }

    @WhyDoYouSkid
    public static void clearAllBounties() {
        DataFile.getInstance().getConfig().set(SDBPlayer.H(""), null);
        DataFile.getInstance().save();
        // Each player still returned by getBountyPlayers is then cleared, with one save per
        // player.
        for (OfflinePlayer op : getBountyPlayers()) {
            clearBounty(op);
        }
    }

    @WhyDoYouSkid
    public static void claimBounty(Player p, OfflinePlayer target) {
        p.sendMessage(MessageTranslator.translate(wouter.is.cool.SDBPlayer.H("")).replace(SDBPlayer.H(""), target.getName()));
        DataFile.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""), true);
        // getInt reads a missing count as 0, so a first claim stores 1.
        DataFile.getInstance().getConfig().set(wouter.is.cool.SDBPlayer.H("") + target.getUniqueId() + SDBPlayer.H(""), getBountyCount(target) + 1);
        DataFile.getInstance().save();
        p.closeInventory();
    }

    @WhyDoYouSkid
    public static int getBountyCount(OfflinePlayer p) {
        return DataFile.getInstance().getConfig().getInt(wouter.is.cool.SDBPlayer.H("") + p.getUniqueId() + SDBPlayer.H(""));
    }

    @WhyDoYouSkid
    public static List<OfflinePlayer> getBountyPlayers() {
        List<OfflinePlayer> bountyPlayers = new ArrayList<>();
        // Returns an empty list when nothing is stored at that path.
        if (DataFile.getInstance().getConfig().getString(wouter.is.cool.SDBPlayer.H("")) == null) return bountyPlayers;
        // section keys are player UUIDs
        for (String uuid : DataFile.getInstance().getConfig().getConfigurationSection(SDBPlayer.H("")).getKeys(false)) {
            // UUID.fromString throws IllegalArgumentException on a key that is not a UUID.
            bountyPlayers.add(Bukkit.getOfflinePlayer(UUID.fromString(uuid)));
        }

        return bountyPlayers;
    }

}
