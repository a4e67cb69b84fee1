/*
 * Wraps one OfflinePlayer and exposes read-only getters over it. Most getters ask PlayerData for
 * an int, boolean, string or string list under a key built by decodeString, while getSaldo asks
 * Main.economy and getLevelCheckLevel asks LevelCheckCommand. The constructor is private, so
 * instances come only from the two createSDBPlayer factories, and each factory logs warnings about
 * one stack frame before building the wrapper. No getter caches anything, so each call reads the
 * current stored value.
 */
package wouter.is.cool;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.tabcomplete.commands3.LevelCheckCommand;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.kingdev.cnr.NoObf;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@Deprecated
@NoObf
public class SDBPlayer {
    /**
     * Set once by the private constructor and read by every instance getter; no method in this
     * class reassigns it.
     */
    OfflinePlayer player;

    /**
     * Unlike the other getters, this balance comes from Main.economy's getBalance for the wrapped
     * player, not from PlayerData.
     */
    public double getSaldo(){
        return Main.economy.getBalance(player);
    }

    public int getLevel(){
        return PlayerData.getInt(player, decodeString(""));
    }

    // XOR-decodes the string from its end, alternating between two keys
    public static String decodeString(String xorString) {
        int xorLength = 3 << 3;
        int length = xorString.length();
        char[] stringChar = new char[length];
        // Positions are counted from the end, so for a three-char input index 2 uses oddKey, index
        // 1 evenKey and index 0 oddKey; the key a character gets depends on the string's length as
        // well as its index.
        int evenKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
        int oddKey = 4 << 4 ^ (2 ^ 5);
        int i2 = length - 1;
        while (i2 >= 0) {
            stringChar[i2] = (char) (xorString.charAt(i2) ^ oddKey);
            i2--;
            // For odd-length input, index 0 was just written with oddKey; this break stops the
            // loop before charAt(-1) would be read.
            if(i2 < 0) break;
            stringChar[i2] = (char) (xorString.charAt(i2) ^ evenKey);
            i2--;
        }
        // Each output char is its input char XOR a key chosen only by position and length, so
        // running the method twice on a string gives that string back.
        return new String(stringChar);
    }

    public int getZone() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public boolean hasLening() {
        return PlayerData.getBoolean(player, decodeString(""));
    }

    public String getTelefoonNummer() {
        return PlayerData.getString(player, decodeString(""));
    }

    public String getRank(){
        return PlayerData.getString(player, decodeString(""));
    }

    public int getTimeDays() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public int getTimeHours() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public String getPrefix() {
        return PlayerData.getString(player, decodeString(""));
    }

    public String getKleur() {
        return PlayerData.getString(player, decodeString(""));
    }

    private SDBPlayer(OfflinePlayer player) {
        this.player = player;
    }

    public String getSelectedChatKleur() {
        return PlayerData.getString(player, decodeString(""));
    }


    public int getPrisonCoins() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public String getLevelKleur() {
        return PlayerData.getString(player, decodeString(""));
    }

    /**
     * The level is the key of the result from LevelCheckCommand, cast to Integer and unboxed into
     * the returned int.
     */
    public int getLevelCheckLevel(int level) {
        return (Integer) LevelCheckCommand.getLevelResult(null, player, level).getKey();
    }

    public int getTimeSeconds() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public int getGeleendBedrag() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public String getProvider() {
        return PlayerData.getString(player, decodeString(""));
    }

    public List<String> getChatKleuren() {
        return PlayerData.getStringList(player, decodeString(""));
    }

    public int getFitheid() {
        return PlayerData.getInt(player, decodeString(""));
    }


    public int getGrayCoins() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public int getTimeMinutes() {
        return PlayerData.getInt(player, decodeString(""));
    }

    public int getSpaarrekeningSaldo() {
        return PlayerData.getInt(player, decodeString(""));
    }


    public static SDBPlayer createSDBPlayer(UUID playerUUID) {
        // Warn about the caller of this deprecated factory
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The break lets the body run only when i is 2, so at most one frame is logged, and none
        // when the trace has two or fewer elements.
        for (int i = 2; i < stackTrace.length; i++) {
            if (i > 2) {
                break;
            }
            StackTraceElement e = stackTrace[i];

            // Two warnings per logged frame: class, method and line number joined with decoded
            // separators, then a decoded prefix followed by the class name again.
            Main.plugin.getLogger().warning(e.getClassName() + decodeString("") + e.getMethodName() + decodeString("") + e.getLineNumber() + decodeString(""));
            Main.plugin.getLogger().warning(decodeString("") + e.getClassName());
        }

        return new SDBPlayer(Bukkit.getOfflinePlayer(playerUUID));
    }

    /**
     * Logs the same way as the UUID factory, but wraps the given OfflinePlayer directly instead of
     * looking it up through Bukkit.
     */
    public static SDBPlayer createSDBPlayer(OfflinePlayer player) {
        // Warn about the caller of this deprecated factory
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stackTrace.length; i++) {
            if (i > 2) {
                break;
            }
            StackTraceElement e = stackTrace[i];

            Main.plugin.getLogger().warning(e.getClassName() + decodeString("") + e.getMethodName() + decodeString("") + e.getLineNumber() + decodeString(""));
            Main.plugin.getLogger().warning(decodeString("") + e.getClassName());
        }
        return new SDBPlayer(player);
    }

    public boolean hasSpaarrekeningEnabled() {
        return PlayerData.getBoolean(player, decodeString(""));
    }

    // Decoder the calls name; returns its argument as it is
    public static String H(String s) {
        return s;
    }

    // Decoder the calls name; returns its argument as it is
    public static String decode(String s) {
        return s;
    }

    // Decoder the calls name; returns its argument as it is
    public static String decrypt(String s) {
        return s;
    }

}
