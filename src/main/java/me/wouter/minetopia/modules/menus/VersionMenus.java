package me.wouter.minetopia.modules.menus;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.help.VersionMenu;

import nl.raltavio.api.enums.MinetopiaVersion;

import org.bukkit.entity.Player;

import skid.WhyDoYouSkid;

/**
 * The setup wizard's steps under the names the click handler uses
 */
@WhyDoYouSkid
public class VersionMenus extends VersionMenu {

    @WhyDoYouSkid
    public static HashMap<UUID, MinetopiaVersion> pendingVersions = playerVersions;

    @WhyDoYouSkid
    public static void openMoneyMenu(Player p, MinetopiaVersion version) {
        openVersionMenuPlain(p, version);
    }

    @WhyDoYouSkid
    public static void openSettingsMenu(Player p, MinetopiaVersion version) {
        openVersionMenuChecked(p, version);
    }

    @WhyDoYouSkid
    public static void openMainMenu(Player p) {
        openMenu(p);
    }
}
