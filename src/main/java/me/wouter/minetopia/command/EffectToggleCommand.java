/*
 * Lets a player toggle a configured set of potion effects on another online player who is within a
 * configured distance, and offers the same toggle as a static method. onCommand checks the sender,
 * a config switch and the target's world and distance, then calls toggleEffects. toggleEffects
 * treats Main.messageCache, keyed by the target's name, as the on/off state: a present key means
 * the effects are removed, and an absent key means they are applied and the key is stored. The
 * effect list is read from the config again on every use, so config edits apply to the next
 * toggle.
 */
package me.wouter.minetopia.command;

import java.util.HashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class EffectToggleCommand implements CommandExecutor, Skidder
{

    /**
     * Scans PotionEffectType.values() and skips null entries before calling getName. The match is
     * exact and case-sensitive, so a config name that differs only in case is not found and null
     * is returned.
     */
    @WhyDoYouSkid
    public static PotionEffectType findPotionEffectType(String name)
    {
        for (PotionEffectType effectType : PotionEffectType.values())
            if (effectType != null && effectType.getName().equals(name))
                return effectType;

        return null;
    }

    @WhyDoYouSkid
    public EffectToggleCommand() {}

    @Override
    public void YouLikeToSkid() {}

    /**
     * Always returns true, even for a command of another name, so Bukkit never prints the usage
     * text and every rejection is reported by a message. Only args[0], the target's name, is read.
     */
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        //Check if the invoked command is the one this class is constructed for
        if (command.getName().equalsIgnoreCase(API.decodeString("")))
        {
            //sender must be a player
            if (!(sender instanceof Player))
            {
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                return true;
            }
            else if (!Main.plugin.getConfig().getBoolean(API.decodeString("")))
            {
                //It has no parameters
                if (args.length == 0)
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), command.getName()).replaceAll(SDBPlayer.H(""), API.decodeString("")));
                else
                {
                    // Bukkit.getPlayer returns null when no online player matches, which selects
                    // the not-found message.
                    Player player;
                    //Target does not exist
                    if ((player = Bukkit.getPlayer(args[0])) == null)
                        sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
                    else if (sender instanceof Player)
                    {
                        // The world check comes first and || short-circuits, because
                        // Location.distance throws IllegalArgumentException for locations in
                        // different worlds. The limit is inclusive: with a configured 10, a target
                        // at 10.0 blocks is in range and one at 10.5 is not.
                        Player p = (Player) sender;

                        //Target is out of range
                        if (!(p.getWorld().getName().equals(player.getWorld().getName())) || !(p.getLocation().distance(player.getLocation()) <= Main.plugin.getConfig().getInt(API.decodeString(""))))
                        {
                            //Distance placeholder
                            String distance = "";
                            //Which world, and how many blocks?
                            if ((p.getWorld().getName().equals(player.getWorld().getName())))
                                distance = TeleportHandler.roundTo(p.getLocation().distance(player.getLocation()), 0) + "";
                            else
                                distance = SDBPlayer.H("");

                            // For a target in another world, the alternative text chosen above
                            // takes the place of a number, since no distance exists there.
                            sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), player.getName()).replaceAll(API.decodeString(""), distance));
                        }
                        else //In range
                            toggleEffects(player, p, true);
                    }
                    else //If the sender isn't a player
                        toggleEffects(player, (Player) sender, true);
                }
            }
            else
                sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")));
        }
        return true;
    }

    /**
     * Each config entry is a name and a number joined by a separator. Malformed entries are logged
     * and skipped, so the map can be empty. If two entries name the same effect, the later one
     * wins because put replaces the value.
     */
    @WhyDoYouSkid
    private static HashMap<PotionEffectType, Integer> loadEffectConfig()
    {
        //Rebuild the PotionEffectType hashmap by reading it from the config
        HashMap<PotionEffectType, Integer> effectAmplifiers = new HashMap<>();
        for (String s : Main.plugin.getConfig().getStringList(API.decodeString("")))
        {
            String[] split;
            //Entries must consist of exactly two parts
            if ((split = s.split(SDBPlayer.H(""))).length != 2)
            {
                Main.plugin.getLogger().warning(new StringBuilder(API.decodeString("")).append(s).toString());
            }
            //There is no PotionEffectType with that name
            else if (findPotionEffectType(split[0]) == null)
            {
                Main.plugin.getLogger().warning(new StringBuilder(SDBPlayer.H("")).append(s).toString());
            }
            else
            {
                //This variable holds the amplifier of the effect
                int amplifier = 0;
                try
                {
                    amplifier = Integer.parseInt(split[1]);
                }
                catch (NumberFormatException e)
                {
                    Main.plugin.getLogger().warning(new StringBuilder(API.decodeString("")).append(s).toString());
                    // continue skips the put, so an entry such as a name with amplifier "abc" is
                    // dropped rather than stored with the default 0.
                    continue;
                }
                //Giving it our created variables and put it in our hashmap
                effectAmplifiers.put(findPotionEffectType(split[0]), amplifier);
            }
        }

        return effectAmplifiers;
    }

    /**
     * Nothing happens when the first config switch is true. sendMessage controls only the title
     * and confirmation of the apply branch, and the removal confirmation depends on sender being
     * non-null.
     */
    @WhyDoYouSkid
    public static void toggleEffects(Player player, Player sender, boolean sendMessage)
    {
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.H("")))
        {
            //Remove effects if the effects are present
            if (Main.messageCache.containsKey(player.getName()))
            {
                // Only the types listed in the config now are removed, so an effect taken out of
                // the config after it was applied stays on the player.
                for (PotionEffectType effectType : loadEffectConfig().keySet())
                    player.removePotionEffect(effectType);
                Main.messageCache.remove(player.getName());

                if (sender != null)
                    sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), player.getName()));
            }
            else //Apply the effects
            {
                // When this switch is false, no effects are given but the key is still stored
                // below, so the next toggle takes the removal branch. A duration of 999999999
                // ticks is about 578 days at 20 ticks per second, and each amplifier is read from
                // a freshly built map.
                if (Main.plugin.getConfig().getBoolean(API.decodeString("")))
                    for (PotionEffectType effectType : loadEffectConfig().keySet())
                        player.addPotionEffect(new PotionEffect(effectType, 999999999, loadEffectConfig().get(effectType)));

                // The stored value is the name of the sender who turned the effects on.
                Main.messageCache.put(player.getName(), sender.getName());
                if (sendMessage)
                {
                    player.sendTitle(MessageTranslator.translate(SDBPlayer.H("")), MessageTranslator.translate(API.decodeString("")));
                    sender.sendMessage(MessageTranslator.translateForSender(sender, SDBPlayer.H("")).replaceAll(API.decodeString(""), player.getName()));
                }
            }
        }
    }
}
