/*
 * Stores per-player list entries in a YAML file in the data folder, behind a shared static
 * instance. getEntries reads the string list under a key built from the player's UUID and parses
 * each string into a PlayerEntry with a count and a label. save sets the holder up through
 * Main.plugin if needed, but getEntries and reload need setup first.
 */
package wouter.is.cool.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerDataConfig implements Skidder {
    @WhyDoYouSkid
    FileConfiguration config;

    @WhyDoYouSkid
    static PlayerDataConfig instance = new PlayerDataConfig();

    @WhyDoYouSkid
    File file;


    @WhyDoYouSkid
    public void save() {
        try {
            if (config != null && file != null) {
                config.save(file);
                return;
            }
            setup(Main.plugin);
            config.save(file);
        } catch (Exception e) {
            Main.plugin.getLogger().info(ChatColor.RED + wouter.is.cool.SDBPlayer.decodeString(""));
            e.printStackTrace();
        }
    }

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return config;
    }

    @Override
    public void YouLikeToSkid() {
    }

    @WhyDoYouSkid
    public void setup(Plugin plugin) {
        this.file = new File(plugin.getDataFolder(), wouter.is.cool.API.decodeString(""));
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public static PlayerDataConfig getInstance() {
        return instance;
    }

    /**
     * The entries are parsed copies, so changing a PlayerEntry does not change the configuration.
     */
    @WhyDoYouSkid
    public List<PlayerEntry> getEntries(UUID uuid) {
        List<PlayerEntry> entries = new ArrayList<>();
        // The key is the UUID's string form plus a decoded suffix. An absent key yields an empty
        // list, so an unknown player gets no entries.
        for (String s : getConfig().getStringList(uuid + wouter.is.cool.SDBPlayer.decodeString(""))) {
            PlayerEntry pe = new PlayerEntry(uuid, s);
            entries.add(pe);
        }

        return entries;
    }

    @WhyDoYouSkid
    public PlayerDataConfig() {

    }

    @WhyDoYouSkid
    public void reload() {
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    @WhyDoYouSkid
    public class PlayerEntry implements Skidder {
        @WhyDoYouSkid
        public UUID playerId;

        @WhyDoYouSkid
        public String label;

        @WhyDoYouSkid
        public int count;

        @WhyDoYouSkid
        public PlayerEntry(UUID playerId, String data) {
            this.playerId = playerId;
            // If data has no separator, spl has one element and reading spl[1] throws
            // ArrayIndexOutOfBoundsException out of getEntries.
            String[] spl = data.split(wouter.is.cool.API.decodeString(""));
            // Both removal patterns are regular expressions because replaceAll is used. What
            // remains must be a decimal integer, or Integer.valueOf throws NumberFormatException.
            this.count = Integer.valueOf(spl[0].replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), "").replaceAll(wouter.is.cool.API.decodeString(""), ""));
            this.label = spl[1].replaceAll(wouter.is.cool.SDBPlayer.decodeString(""), "");
        }

        @Override
        public void YouLikeToSkid() {
        }
    }
}
