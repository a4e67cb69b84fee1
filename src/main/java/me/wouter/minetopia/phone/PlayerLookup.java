package me.wouter.minetopia.phone;

import java.util.UUID;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import skid.Skidder;
import skid.WhyDoYouSkid;

/**
 * Finds the owner of a phone number from the number's entry in the phone store (see PlayerUuidStore)
 */
@WhyDoYouSkid
public class PlayerLookup implements Skidder {

    @WhyDoYouSkid
    public PlayerLookup() {}

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static OfflinePlayer getByPhoneNumber(String number) {
        String uuid = Main.messageService.getConfig().getString(number + SDBPlayer.H(""));
        if (uuid == null) {
            return null;
        }
        try {
            return Bukkit.getOfflinePlayer(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
