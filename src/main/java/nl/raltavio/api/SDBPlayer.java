/*
 * Wraps one OfflinePlayer and exposes typed getters and setters for stored per-player values such
 * as level, colours, zone, coins, fitness, rank, prefix, savings, loan, phone number, provider and
 * play time. Most accessors pass the wrapped player and a key built by decryptString to a
 * PlayerData getter or to PlayerData.setValue, so nothing is cached here and every getter reads
 * whatever is stored at call time. Two readers go elsewhere: getSaldo asks Main.economy and
 * getLevelCheckLevel asks LevelCheckCommand. Instances come only from the two static
 * createSDBPlayer factories.
 */
package nl.raltavio.api;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.tabcomplete.commands3.LevelCheckCommand;
import me.wouter.minetopia.utils.text.PlayerData;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@NoObf
public class SDBPlayer {

    /**
     * The one player that every accessor reads from and writes to. It is set once by the private
     * constructor, but it is package-private and not final, so other classes in nl.raltavio.api
     * can reach it.
     */
    OfflinePlayer player;

    public void setLevel(int level) {
        // Setters box ints as Integer, and box doubles and booleans as Double and Boolean, or cast
        // strings and lists to Object, so a single setValue signature serves every type.
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(level));
    }

    public void setLevelKleur(String kleur) {
        PlayerData.setValue(player, decryptString(""), (Object) kleur);
    }

    public String getKleur() {
        return PlayerData.getString(player, decryptString(""));
    }

    public void setKleur(String kleur) {
        PlayerData.setValue(player, decryptString(""), (Object) kleur);
    }

    public List<String> getChatKleuren() {
        return PlayerData.getStringList(player, decryptString(""));
    }

    public String getLevelKleur() {
        return PlayerData.getString(player, decryptString(""));
    }

    public String getSelectedChatKleur() {
        return PlayerData.getString(player, decryptString(""));
    }

    public void setSelectedChatKleur(String kleur) {
        PlayerData.setValue(player, decryptString(""), (Object) kleur);
    }

    public int getZone() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public void setZone(int zone) {
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(zone));
    }

    public int getGrayCoins() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public void setGraycoins(int coins) {
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(coins));
    }

    public int getPrisonCoins() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public void setPrisonCoins(int coins) {
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(coins));
    }

    public int getLevel() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public int getLevelCheckLevel(int level) {
        // Passes null as the first argument along with the requested level. The key of the
        // returned result is cast to Integer and unboxed, so a null key would throw
        // NullPointerException here.
        return (Integer) LevelCheckCommand.getLevelResult(null, player, level).getKey();
    }

    public int getFitheid() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public void setFitheid(int fitheid) {
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(fitheid));
    }

    public double getSaldo() {
        // The balance comes from Main.economy rather than PlayerData, and this class has no setter
        // for it.
        return Main.economy.getBalance(player);
    }

    public void setRank(String rank) {
        PlayerData.setValue(player, decryptString(""), (Object) rank);
    }

    public String getRank() {
        return PlayerData.getString(player, decryptString(""));
    }

    public static SDBPlayer createSDBPlayer(OfflinePlayer player) {
        return new SDBPlayer(player);
    }

    public static SDBPlayer createSDBPlayer(UUID uuid) {
        // Resolves the UUID through Bukkit.getOfflinePlayer, which returns an OfflinePlayer even
        // for a UUID that has never joined.
        return new SDBPlayer(Bukkit.getOfflinePlayer(uuid));
    }

    /**
     * Private, so callers must use createSDBPlayer. The player is stored without a null check.
     */
    private SDBPlayer(OfflinePlayer player) {
        this.player = player;
    }

    public double getSpaarrekeningSaldo() {
        return PlayerData.getDouble(player, decryptString(""));
    }

    public boolean hasSpaarrekeningEnabled() {
        return PlayerData.getBoolean(player, decryptString(""));
    }

    public void setPrefix(String prefix) {
        PlayerData.setValue(player, decryptString(""), (Object) prefix);
    }

    public String getPrefix() {
        return PlayerData.getString(player, decryptString(""));
    }

    public String getProvider() {
        return PlayerData.getString(player, decryptString(""));
    }

    public void setTime(TimeType timeType, int value) {
        // Each listed TimeType selects its own stored key. A null timeType, or a constant with no
        // branch here, matches nothing, so no value is written.
        if(timeType == TimeType.SECONDS) {
            PlayerData.setValue(player, decryptString(""), Integer.valueOf(value));
        } else if(timeType == TimeType.MINUTES) {
            PlayerData.setValue(player, decryptString(""), Integer.valueOf(value));
        } else if(timeType == TimeType.HOURS) {
            PlayerData.setValue(player, decryptString(""), Integer.valueOf(value));
        } else if(timeType == TimeType.DAYS) {
            PlayerData.setValue(player, decryptString(""), Integer.valueOf(value));
        }
    }

    public int getTime(TimeType timeType) {
        if(timeType == TimeType.SECONDS) {
            return PlayerData.getInt(player, decryptString(""));
        } else if(timeType == TimeType.MINUTES) {
            return PlayerData.getInt(player, decryptString(""));
        } else if(timeType == TimeType.HOURS) {
            return PlayerData.getInt(player, decryptString(""));
        } else if(timeType == TimeType.DAYS) {
            return PlayerData.getInt(player, decryptString(""));
        }
        // Reached for a null timeType or any constant without a branch above, so a returned 0
        // cannot be told apart from a stored zero.
        return 0;
    }

    public void setChatKleuren(List<String> kleuren) {
        PlayerData.setValue(player, decryptString(""), (Object) kleuren);
    }

    public int getGeleendBedrag() {
        return PlayerData.getInt(player, decryptString(""));
    }

    public void setGeleendBedrag(int bedrag) {
        PlayerData.setValue(player, decryptString(""), Integer.valueOf(bedrag));
    }

    public void setTelefoonNummer(String nummer) {
        PlayerData.setValue(player, decryptString(""), (Object) nummer);
    }

    public String getTelefoonNummer() {
        return PlayerData.getString(player, decryptString(""));
    }

    public void setSpaarrekeningSaldo(double saldo) {
        PlayerData.setValue(player, decryptString(""), (Object) Double.valueOf(saldo));
    }

    public boolean hasLening() {
        return PlayerData.getBoolean(player, decryptString(""));
    }

    public void setHasLening(boolean value) {
        PlayerData.setValue(player, decryptString(""), (Object) Boolean.valueOf(value));
    }

    public void setHasSpaarrekeningEnabled(boolean enabled) {
        PlayerData.setValue(player, decryptString(""), (Object) Boolean.valueOf(enabled));
    }

    public void setProvider(String provider) {
        PlayerData.setValue(player, decryptString(""), (Object) provider);
    }

    // XORs the characters from the end backwards, alternating between two keys
    public static String decryptString(String encrypted) {
        // not used
        int seed = 3 << 3 ^ (2 ^ 5);
        char[] arr = encrypted.toCharArray();
        // Shifts bind tighter than XOR, so key is 5 << 3 = 40 and key2 is (4 << 4) ^ (2 << 1) = 64
        // ^ 4 = 68.
        int key = 5 << 3;
        int key2 = 4 << 4 ^ 2 << 1;
        // The index drops twice per pass, once in the body and once in the loop header, so
        // characters counted from the end alternate between 40 and 68. For length 3, index 2 gets
        // 40, index 1 gets 68 and index 0 gets 40, and then the break stops a write at -1.
        for(int i = arr.length - 1; i >= 0; i--) {
            arr[i] = (char) (arr[i] ^ key);
            i--;
            if(i < 0) break;
            arr[i] = (char) (arr[i] ^ key2);
        }
        // XOR with the same key undoes itself, so passing the result through again restores the
        // input. A null argument throws NullPointerException at toCharArray.
        return new String(arr);
    }

    // Decoder the calls name; returns its argument as it is
    public static String H(String s) {
        return s;
    }

}
