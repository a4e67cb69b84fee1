package nl.raltavio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestServer;

// The public API other plug-ins use, on a player who joined the plug-in running in-process.
class ApiTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void getEconReturnsTheRegisteredEconomy() {
        Economy registered = Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
        assertNotNull(registered);
        assertSame(registered, API.getEcon());
    }

    @Test
    void getSaldoReadsTheEconomyBalance() {
        Player p = TestServer.player("Saldo");
        Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider().depositPlayer(p, 12.5);
        assertEquals(12.5, SDBPlayer.createSDBPlayer(p.getUniqueId()).getSaldo());
    }

    // Every data key is "" in this code, so each value is read back right after it is stored.
    @Test
    void playerDataReadsBackWhatWasStored() {
        SDBPlayer s = SDBPlayer.createSDBPlayer(TestServer.player("Data"));
        s.setLevel(7);
        assertEquals(7, s.getLevel());
        s.setZone(3);
        assertEquals(3, s.getZone());
        s.setGraycoins(4);
        assertEquals(4, s.getGrayCoins());
        s.setPrisonCoins(5);
        assertEquals(5, s.getPrisonCoins());
        s.setFitheid(6);
        assertEquals(6, s.getFitheid());
        s.setGeleendBedrag(8);
        assertEquals(8, s.getGeleendBedrag());
        s.setTime(TimeType.HOURS, 9);
        assertEquals(9, s.getTime(TimeType.HOURS));
        s.setRank("r");
        assertEquals("r", s.getRank());
        s.setKleur("k");
        assertEquals("k", s.getKleur());
        s.setLevelKleur("l");
        assertEquals("l", s.getLevelKleur());
        s.setSelectedChatKleur("c");
        assertEquals("c", s.getSelectedChatKleur());
        s.setPrefix("p");
        assertEquals("p", s.getPrefix());
        s.setProvider("v");
        assertEquals("v", s.getProvider());
        s.setTelefoonNummer("06");
        assertEquals("06", s.getTelefoonNummer());
        s.setChatKleuren(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), s.getChatKleuren());
        s.setSpaarrekeningSaldo(2.5);
        assertEquals(2.5, s.getSpaarrekeningSaldo());
        s.setHasLening(true);
        assertTrue(s.hasLening());
        s.setHasSpaarrekeningEnabled(false);
        assertFalse(s.hasSpaarrekeningEnabled());
    }
}
