/*
 * Lets a player inspect the inventory of another online player who is in the same world and within
 * a configured distance. A config switch picks the result. One setting opens the target's live
 * inventory and records the viewer and target pair in PlayerMenuCommand's shared maps. The other
 * sends a text list of item counts built from InteractGuard.countItems. Console senders get no
 * reply at all, and the method returns true on every path.
 */
package me.wouter.minetopia.commands.staff.tools;

import java.util.HashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.playermenu.PlayerMenuCommand;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.locations.teleport.InteractGuard;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class InspectCommand implements CommandExecutor, Skidder
{
    @WhyDoYouSkid
    public InspectCommand() {}

    /**
     * Allows for people to see the contents of someones inventory
     */
    @WhyDoYouSkid
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // For a console sender the whole body is skipped silently, because this condition also
        // requires a Player.
        if (command.getName().equalsIgnoreCase(SDBPlayer.H("")) && sender instanceof Player)
        {
            if (args.length == 0)
            {
                // With no arguments the sender gets a usage message, with the command's own name
                // substituted in.
                sender.sendMessage(MessageTranslator.translateForSender(sender, API.decodeString("")).replaceAll(SDBPlayer.H(""), command.getName()).replaceAll(API.decodeString(""),SDBPlayer.H("")));
            }
            else
            {
                // The cast is safe here because the outer condition already required a Player
                // sender.
                Player p = (Player) sender;
                Player target;
                //Not online
                if ((target = Bukkit.getPlayer(args[0])) == null)
                    p.sendMessage(MessageTranslator.translateForSender(p, API.decodeString("")));
                    //Can't invsee yourself
                else if (p.getName().equals(target.getName()))
                    p.sendMessage(MessageTranslator.translateForSender(p, SDBPlayer.H("")));
                else
                {
                    //Out of range
                    if (!(p.getWorld().getName().equals(target.getWorld().getName())) || !(p.getLocation().distance(target.getLocation()) <= Main.plugin.getConfig().getInt(API.decodeString(""))))
                        p.sendMessage(MessageTranslator.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), target.getName()));
                    else
                    {
                        //Allow for magic invsee
                        if(Main.plugin.getConfig().getBoolean(SDBPlayer.H("")))
                        {
                            // openInventory on the target's own inventory shows the live contents,
                            // so items the viewer moves change the target's inventory directly.
                            p.openInventory(target.getInventory());
                            //Add it to our menu hashmaps
                            PlayerMenuCommand.menuTargets.put(p, target);
                            // Both shared maps get the same viewer-to-target pair, keyed by the
                            // viewing player.
                            PlayerMenuCommand.menuViewers.put(p, target);
                        }
                        else //No magic invsee, list the items instead
                        {
                            // countItems yields a map from Material to a count, and only its
                            // entries and size are used below.
                            HashMap<Material, Integer> itemCounts;
                            //Players has items on them
                            if ((itemCounts = InteractGuard.countItems(target)).size() > 0)
                            {
                                // The list is built by concatenation in HashMap key order, so the
                                // order of entries can differ from call to call.
                                String itemList = "";
                                // Each Material name is lowercased, for example DIAMOND_SWORD
                                // becomes diamond_sword, and is followed by a separator, its count
                                // and a trailing separator.
                                for (Material item : itemCounts.keySet())
                                    itemList = itemList + item.toString().toLowerCase() + API.decodeString("") + itemCounts.get(item) + SDBPlayer.H("");

                                // The count placeholder gets itemCounts.size(), the number of
                                // distinct materials, not a total of items. This message uses
                                // translate without a sender, unlike the earlier replies.
                                sender.sendMessage(MessageTranslator.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), target.getName()).replaceAll(API.decodeString(""), itemCounts.size() + "").replaceAll(SDBPlayer.H(""), itemList));
                            }
                            else
                                sender.sendMessage(MessageTranslator.translate(API.decodeString("")).replaceAll(SDBPlayer.H(""), target.getName()));
                        }

                    }
                }

            }
        }

        // True on every path, so Bukkit never shows the usage text for this command.
        return true;
    }

    @Override
    public void YouLikeToSkid() {}
}
