package wouter.is.cool;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class SettingsConfig implements Skidder {
    @WhyDoYouSkid
    File file;
    @WhyDoYouSkid
    FileConfiguration config;
    @WhyDoYouSkid
    static SettingsConfig instance;

    @WhyDoYouSkid
    public static SettingsConfig getInstance() {
        return SettingsConfig.instance;
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public FileConfiguration getConfig() {
        return this.config;
    }

    @WhyDoYouSkid
    public SettingsConfig() {}

    @WhyDoYouSkid
    public void init(final Plugin plugin) {
        this.file = new File(plugin.getDataFolder(), API.decodeString(""));
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    @WhyDoYouSkid
    public void save() {
        try {
            this.config.save(this.file);
        }
        catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + API.decodeString(""));
        }
    }

    @WhyDoYouSkid
    public void reload() {
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    static {
        SettingsConfig.instance = new SettingsConfig();
    }
}
