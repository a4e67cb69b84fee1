package me.wouter.minetopia.help;

import static me.wouter.minetopia.menus.MenuTests.ok;
import static me.wouter.minetopia.menus.MenuTests.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.wouter.minetopia.menus.MenuTests;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.items.MenuItems;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// Help menu categories and the setup wizard's first step.
class HelpMenuTest {

    @BeforeAll
    static void start() throws Exception {
        MenuTests.start();
    }

    @Test
    void helpCategoryOpensCommandListAndSkullGoesBack() {
        Player p = TestServer.player("HelpCat");
        HelpMenu.openHelpMenu(p);
        assertTrue(MenuItems.SECTION_ICON.matches(top(p).getItem(0)));
        ok("click HelpCat 0");
        assertTrue(MenuItems.SKULL_BUTTON.matches(top(p).getItem(17)));
        // the skull reopens the help menu; the bounty menu's handler (same "" title, no holder) then takes the skull
        // as a bounty head and closes it
        String out = ok("click HelpCat 17");
        assertTrue(out.contains("[HelpCat opens] : 0=REDSTONE"), out);
    }

    @Test
    void wizardVersionChoiceOpensVersionStep() {
        Player p = TestServer.player("HelpWizard");
        VersionMenu.openBasicMenu(p);
        assertEquals("", ((MenuHolder) top(p).getHolder()).getData());
        assertTrue(MenuItems.PRIMARY_OPTION.matches(top(p).getItem(10)));
        ok("click HelpWizard 10");
        assertEquals("MT3_0", ((MenuHolder) top(p).getHolder()).getData());
        assertTrue(MenuItems.SECONDARY_OPTION.matches(top(p).getItem(16)));
    }
}
