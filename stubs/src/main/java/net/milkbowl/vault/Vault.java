// Stand-in for the Vault plug-in: on enable it registers an in-memory Economy and a Chat in the services manager.
package net.milkbowl.vault;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
        getServer().getServicesManager().register(Chat.class, new Chat() { }, this, ServicePriority.Normal);
    }
}
