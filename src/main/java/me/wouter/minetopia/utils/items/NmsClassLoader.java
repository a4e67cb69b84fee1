/*
 * Resolves server classes by name through reflection. Each name joins decrypted prefix strings, a
 * version token taken once from the running server's package, and the caller's class name.
 */
package me.wouter.minetopia.utils.items;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class NmsClassLoader implements Skidder {

    /**
     * Set once at class load to the fourth piece of the split package name; fewer pieces make
     * class initialization fail.
     */
    @WhyDoYouSkid
    private static String serverVersion = Bukkit.getServer().getClass().getPackage().getName().split(SDBPlayer.decryptString(""))[3];

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public NmsClassLoader() {}

    @WhyDoYouSkid
    public static Class<?> loadNmsClass(String className) {
        try {
            return Class.forName(SDBPlayer.decryptString("") + serverVersion + SDBPlayer.decryptString("") + className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // A missing class yields null after the stack trace, so callers must check the result.
            return null;
        }
    }

    @WhyDoYouSkid
    public static Class<?> loadCraftClass(String className) {
        try {
            return Class.forName(SDBPlayer.decryptString("") + serverVersion + SDBPlayer.decryptString("") + className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
