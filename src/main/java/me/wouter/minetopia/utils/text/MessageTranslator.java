package me.wouter.minetopia.utils.text;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.MessageUtils;
import me.wouter.minetopia.utils.player.VariableManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

/**
 * Utility for translating message keys from the config into actual messages,
 * applying the prefix, color codes and placeholders.
 */
@WhyDoYouSkid
public class MessageTranslator implements Skidder {

    @WhyDoYouSkid
    public static ConcurrentHashMap<String, String> messageCache = new ConcurrentHashMap<>();

    /**
     * Translates the config message under the given key for the given sender.
     * The colorized message is cached per key; for players, placeholders are filled in.
     * If the key cannot be resolved, the cache is cleared and a fallback text is returned.
     *
     * @param sender the sender the message is meant for.
     * @param key the key to translate.
     * @return the translated message.
     */
    @WhyDoYouSkid
    public static String translateForSender(CommandSender sender, String key) {
        try {
            if (key.contains(SDBPlayer.H("")) && !key.contains(API.decode(""))) {
                key = key.replaceAll(SDBPlayer.H(""), API.decode(""));
            }

            String prefix = Main.libraryConfig.getConfig().getString(SDBPlayer.H(""));
            String translation;

            if(!MessageTranslator.messageCache.containsKey(key)) {
                translation = MessageUtils.colorize(prefix + Main.libraryConfig.getConfig().getString(key)
                        .replaceAll(API.decode(""), SDBPlayer.H("") + prefix)
                        .replaceAll(API.decode(""), SDBPlayer.H(""))
                        .replaceAll(API.decode(""), SDBPlayer.H(""))
                );

                MessageTranslator.messageCache.put(key, translation);
            } else {
                translation = MessageTranslator.messageCache.get(key);
            }

            if(sender instanceof Player) {
                return VariableManager.replacePlaceholders((Player) sender, translation, API.decode(""));
            } else {
                return translation
                        .replace(SDBPlayer.H(""), API.decode(""))
                        .replace(SDBPlayer.H(""), API.decode(""));
            }
        } catch (NullPointerException e) {
            clearCache();
            return SDBPlayer.H("") + key;
        }
    }

    @Override
    public void YouLikeToSkid() {}

    @WhyDoYouSkid
    public static void clearCache() {
        messageCache.clear();
    }

    @WhyDoYouSkid
    public static String translate(CommandSender sender, String key) {
        return translateForSender(sender, key);
    }

    /**
     * Translates the config message under the given key, without caching or placeholders.
     * If the key cannot be resolved, the cache is cleared and a fallback text is returned.
     *
     * @param key the key to translate.
     * @return the translated message.
     */
    @WhyDoYouSkid
    public static String translate(String key) {
        try {
            String prefix = Main.libraryConfig.getConfig().getString(API.decode(""));

            return MessageUtils.colorize(prefix + Main.libraryConfig.getConfig().getString(key)
                    .replaceAll(SDBPlayer.H(""), API.decode("") + prefix)
                    .replaceAll(SDBPlayer.H(""), API.decode(""))
                    .replaceAll(SDBPlayer.H(""), API.decode(""))
            );
        } catch (NullPointerException e) {
            clearCache();
            return SDBPlayer.H("") + key;
        }
    }
}
