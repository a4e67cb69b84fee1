/*
 * Region helpers used for display and trade: the centre surface location of a region, a price
 * computed from a configured formula over the region's width and length, the list of unowned
 * regions in configured worlds with paging, rounding up to tens, and the price or id of the first
 * non-excluded region at a player's position.
 */
package me.wouter.minetopia.utils.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class RegionUtils implements Skidder {
    @WhyDoYouSkid
    public static Location getRegionCenterLocation(World world, ProtectedRegion protectedRegion) {
        BlockVector tmax = protectedRegion.getMaximumPoint();
        BlockVector tmin = protectedRegion.getMinimumPoint();
        double centerX, centerZ;
        // The coordinates are doubles, so the centre can be fractional: min x 0 and max x 9 give
        // 4.5.
        centerX = (tmax.getX() + tmin.getX()) / 2;
        centerZ = (tmax.getZ() + tmin.getZ()) / 2;
        // location at the center of the region at y 0
        Location regionLocation = new Location(world, centerX, 0, centerZ);
        // use the height of the highest block at that center
        return new Location(world, centerX, world.getHighestBlockAt(regionLocation).getY(), centerZ);
    }
    @WhyDoYouSkid
    public static String calculateRegionPrice(ProtectedRegion region) {
        try {
            // The script engine is looked up by a configured name.
            ScriptEngine engine = new ScriptEngineManager().getEngineByName(API.decodeString(""));
            BlockVector tmax = region.getMaximumPoint();
            BlockVector tmin = region.getMinimumPoint();
            // Width and length are the absolute coordinate differences, so a region spanning x 0
            // to 9 has width 9.
            Integer width = (int) Math.abs(tmin.getX() - tmax.getX());
            Integer length = (int) Math.abs(tmin.getZ() - tmax.getZ());
            // The formula text has its width and length placeholders replaced, is evaluated, and
            // is then parsed as a Double and formatted with a configured DecimalFormat pattern.
            // Only a ScriptException gives the red error text.
            String toEval = Main.plugin.getConfig().getString(API.decodeString(""));
            toEval = toEval.replaceAll(API.decodeString(""), width + "");
            toEval = toEval.replaceAll(API.decodeString(""), length + "");
            Object result = engine.eval(toEval);
            Double total = Double.valueOf(result.toString());
            DecimalFormat df = new DecimalFormat(API.decodeString(""));
            return df.format(total).replaceAll(API.decodeString(""), API.decodeString(""));
        } catch (ScriptException e) {
            e.printStackTrace();
            return ChatColor.RED + API.decodeString("");
        }
    }
    @WhyDoYouSkid
    public static List<Map.Entry<String, World>> getUnownedRegions() {
        List<Map.Entry<String, World>> regions = new ArrayList<>();
        for (Iterator<World> worldIterator = Bukkit.getWorlds().iterator(); worldIterator.hasNext(); ) {
            World w = worldIterator.next();
            // Only worlds listed as top-level keys in the world config are scanned.
            if (Main.worldConfig.getConfig().getKeys(false).contains(w.getName())) {
                for (Iterator<ProtectedRegion> iterator = RegionContainer.getWorldGuard().getRegionManager(w).getRegions().values().iterator(); iterator.hasNext(); ) {
                    ProtectedRegion region = iterator.next();
                    // A region with no owners counts as unowned and is paired with its world.
                    if (region.getOwners().size() == 0) {
                        Map.Entry<String, World> entry = new AbstractMap.SimpleEntry<String, World>(region.getId(), w);
                        regions.add(entry);
                    }
                }
            }
        }
        return regions;
    }
    @WhyDoYouSkid
    public RegionUtils() {
    }

    @Override
    public void YouLikeToSkid() {

    }
    @WhyDoYouSkid
    public static List<Map.Entry<String, World>> paginate(List<Map.Entry<String, World>> items, Integer from, Integer to) {
        // A start beyond the size gives an empty list, and the end is clamped to the size. For
        // example, 25 items with from 20 and to 30 give items 20 to 24. The result is a subList
        // view backed by the input list.
        if (from > items.size())
            return new ArrayList<>();
        if (to > items.size())
            to = items.size();
        return items.subList(from, to);
    }
    @WhyDoYouSkid
    public static int roundUpToTen(int number) {
        int remainder;
        // Adds whatever reaches the next multiple of ten: 41 becomes 50 and 40 stays 40. Negative
        // numbers have a remainder of 0 or less, so they are returned unchanged.
        if ((remainder = number % 10) > 0) {
            number += (10 - remainder);
        }
        return number;
    }
    @WhyDoYouSkid
    public static String getPriceAt(Player player) {
        // Takes the first region left after exclusion; no region gives a fixed string. Unlike
        // getRegionNameAt, any exception here propagates.
        List<ProtectedRegion> regions = RegionContainer.withoutExcluded(RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
        if (regions == null || regions.isEmpty())
            return API.decodeString("");
        ProtectedRegion region = regions.get(0);
        return RegionUtils.calculateRegionPrice(region);
    }
    @WhyDoYouSkid
    public static String getRegionNameAt(Player player) {
        // Any exception, such as WorldGuard being unavailable, gives the same fixed string as the
        // no-region case.
        try {
            List<ProtectedRegion> regions = RegionContainer.withoutExcluded(RegionContainer.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
            if (regions == null || regions.isEmpty())
                return API.decodeString("");
            ProtectedRegion region = regions.get(0);
            return region.getId();
        } catch (Exception e) {
            return API.decodeString("");
        }
    }
}
