/*
 * Fires movement, interaction, sign and NPC events at the world listeners and checks their effects
 * on players, blocks, regions and menus. Each test places what it needs at its own coordinates in
 * the player's world, so tests do not meet each other's blocks. Regions added to WorldGuard,
 * region config entries, op status and permissions are undone in finally blocks or at the end.
 * Run.config sets the single "" config value before events, and reset clears Main.messageCache,
 * the map from cuffed player to cuffer. Effects a handler schedules are checked after a few server
 * ticks.
 */
package me.wouter.minetopia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.items.ItemDataUtils;
import me.wouter.minetopia.utils.locations.PlayerLocations;
import me.wouter.minetopia.utils.locations.teleport.InteractGuard;
import me.wouter.minetopia.utils.locations.teleport.TeleportHandler;
import me.wouter.minetopia.utils.protection.regions.RegionContainer;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PlayerData;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Probe;
import standin.TestServer;

// Moves (regions, handcuffs), glide check, signs and pressure plates, detection gate, protected block, tool aimed at a
// player, region key on a door, armour stand menu and NPC clicks.
class WorldListenersTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @AfterEach
    void reset() {
        Run.reset();
        // A leftover cuffed entry would drag players in later tests.
        Main.messageCache.clear();
    }

    /**
     * A location in the player's own world, so every block the tests touch is in the same world.
     */
    private static Location at(Player p, double x, double y, double z) {
        return new Location(p.getWorld(), x, y, z);
    }

    /**
     * An interaction on the top face with an item in hand; b may be null for clicks in the air.
     */
    private static PlayerInteractEvent use(Player p, Action a, ItemStack item, Block b) {
        return new PlayerInteractEvent(p, a, item, b, BlockFace.UP);
    }

    @Test
    void handcuffedPlayerIsPulledOrTeleportedToTheCuffer() {
        // Cuffed player at x 0.5 and cuffer at 7.5, seven blocks apart: a move by the cuffed
        // player gives them, one tick later, a velocity with positive x, toward the cuffer.
        Run.config(true, true);
        Player cuffed = TestServer.player("WlCuffed");
        Player cuffer = TestServer.player("WlCuffer");
        cuffed.teleport(at(cuffed, 0.5, 64, 0.5));
        cuffer.teleport(at(cuffer, 7.5, 64, 0.5));
        Main.messageCache.put(cuffed.getName(), cuffer.getName());
        Run.fire(new PlayerMoveEvent(cuffed, at(cuffed, 0.5, 64, 0.5), at(cuffed, 1.5, 64, 0.5)));
        String out = TestServer.line("tick 1");
        assertFalse(out.contains("Exception"), out);
        assertTrue(Probe.velocity(cuffed).getX() > 0, Probe.velocity(cuffed).toString());
        // At 30.5, thirty blocks off, the cuffer's own move teleports the cuffed player to block x
        // 30 instead of pulling them.
        cuffer.teleport(at(cuffer, 30.5, 64, 0.5));
        Run.fire(new PlayerMoveEvent(cuffer, at(cuffer, 30.5, 64, 0.5), at(cuffer, 31.5, 64, 0.5)));
        TestServer.line("tick 1");
        assertEquals(30, cuffed.getLocation().getBlockX());
    }

    @Test
    void enteringARegionRefreshesTitle() {
        // A region config entry under the region name "" is what lets entering that region refresh
        // the title; the finally removes both the region and the entry so later moves are
        // unaffected.
        Main.regionConfig.getConfig().set("", "");
        Run.config(true, true);
        Player p = TestServer.player("WlRegion");
        ScoreboardManager.getInstance().addBoard(p);
        RegionContainer.getWorldGuard().getRegionManager(p.getWorld())
                .addRegion(new ProtectedCuboidRegion("", new BlockVector(200, 0, 200), new BlockVector(210, 255, 210)));
        try {
            // The move crosses from x 199.5 to 200.5, into the region spanning 200 to 210, and the
            // title appears within 2 ticks.
            Run.fire(new PlayerMoveEvent(p, at(p, 199.5, 64, 205.5), at(p, 200.5, 64, 205.5)));
            String out = TestServer.line("tick 2");
            assertFalse(out.contains("Exception"), out);
            assertTrue(out.contains("[WlRegion title]"), out);
        } finally {
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).removeRegion("");
            Main.regionConfig.getConfig().set("", null);
        }
    }

    @Test
    void glideStartsOnlyAboveTheLaunchMaterial() {
        // registered by the plug-in on 1.9+ servers only; the version check on "" takes every server for 1.8
        Bukkit.getPluginManager().registerEvents(new ModernVersionListener(), Main.plugin);
        Player p = TestServer.player("WlGlider");
        // Gliding is refused where the player stands, and allowed once they are at y 120.
        EntityToggleGlideEvent onGround = new EntityToggleGlideEvent(p, true);
        Run.fire(onGround);
        assertTrue(onGround.isCancelled());
        p.teleport(at(p, 0.5, 120, 0.5));
        EntityToggleGlideEvent high = new EntityToggleGlideEvent(p, true);
        Run.fire(high);
        assertFalse(high.isCancelled());
    }

    @Test
    void warpSignIsFilledInAndItsPlateWarps() {
        Run.config(5, true);
        // Probe.world("0") gives a second world named "0", the warp target that the data below
        // refers to.
        World other = Probe.world("0");
        Player p = TestServer.player("WlWarper");
        TestServer.line("op WlWarper");
        World w = p.getWorld();
        Block sign = w.getBlockAt(40, 65, 40);
        sign.setType(Material.WALL_SIGN);
        // With no warp stored under "", the sign is rejected and its block becomes air.
        SignChangeEvent unknown = new SignChangeEvent(sign, p, new String[] {"", "", "", ""});
        Run.fire(unknown);
        assertEquals(Material.AIR, sign.getType());

        TeleportHandler.getData().getConfig().set("", "0");
        sign.setType(Material.WALL_SIGN);
        SignChangeEvent written = new SignChangeEvent(sign, p, new String[] {"", "", "", ""});
        String out = Run.fire(written);
        assertFalse(out.contains("Could not pass"), out);
        assertEquals(MessageTranslator.translate(""), written.getLine(0));
        assertEquals("0.00.0", written.getLine(3));
        // The filled-in lines live only on the event, so they are written into the block state,
        // where the plate's handler can read them.
        org.bukkit.block.Sign state = (org.bukkit.block.Sign) sign.getState();
        for (int i = 0; i < 4; i++) {
            state.setLine(i, written.getLine(i));
        }
        state.update();

        // A plate one block below the sign: stepping on it moves the player into world "0" and
        // marks them teleporting, and within 20 ticks they stand at block x 0 and the mark is
        // cleared.
        w.getBlockAt(40, 64, 40).setType(Material.STONE_PLATE);
        p.teleport(at(p, 40.5, 64, 40.5));
        out = Run.fire(new PlayerInteractEvent(p, Action.PHYSICAL, null, w.getBlockAt(40, 64, 40), BlockFace.SELF));
        assertFalse(out.contains("Could not pass"), out);
        assertEquals(other, p.getWorld());
        assertTrue(TeleportHandler.playersTeleporting.contains(p));
        TestServer.line("tick 20");
        assertEquals(0, p.getLocation().getBlockX());
        assertFalse(TeleportHandler.playersTeleporting.contains(p));
        // Removes the warp and sends the player back, so later tests start in the first world.
        TeleportHandler.getData().getConfig().set("", null);
        p.teleport(w.getSpawnLocation());
    }

    @Test
    void detectionGateStopsCarrierOfListedItemsUntilGuardReset() {
        Player p = TestServer.player("WlCarrier");
        // With DIAMOND listed and three carried, a step on a button over a gold block is cancelled
        // and puts the player in InteractGuard.activePlayers, which they leave within 10 ticks.
        Run.config(Arrays.asList("DIAMOND"), true);
        p.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
        World w = p.getWorld();
        w.getBlockAt(50, 64, 50).setType(Material.STONE_BUTTON);
        w.getBlockAt(50, 63, 50).setType(Material.GOLD_BLOCK);
        PlayerInteractEvent e = new PlayerInteractEvent(p, Action.PHYSICAL, null, w.getBlockAt(50, 64, 50), BlockFace.SELF);
        String out = Run.fire(e);
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(e.isCancelled());
        assertTrue(InteractGuard.activePlayers.contains(p));
        TestServer.line("tick 10");
        assertFalse(InteractGuard.activePlayers.contains(p));
    }

    @Test
    void protectedBlockUseIsCancelled() {
        // With the value true, right-clicking an anvil with an iron ingot is cancelled.
        Run.config(true, true);
        Player p = TestServer.player("WlAnvil");
        Block anvil = p.getWorld().getBlockAt(60, 64, 60);
        anvil.setType(Material.ANVIL);
        PlayerInteractEvent e = use(p, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.IRON_INGOT), anvil);
        Run.fire(e);
        assertTrue(e.isCancelled());
    }

    @Test
    void wandClicksSetTheTwoPositions() {
        Player p = TestServer.player("WlWand");
        // A wooden axe named "" acts as the wand: a left click sets the first position and is
        // cancelled, a right click sets the second, each to the clicked block's location.
        ItemStack wand = new ItemStack(Material.WOOD_AXE);
        org.bukkit.inventory.meta.ItemMeta meta = wand.getItemMeta();
        meta.setDisplayName("");
        wand.setItemMeta(meta);
        Block first = p.getWorld().getBlockAt(61, 63, 61);
        Block second = p.getWorld().getBlockAt(65, 63, 66);
        PlayerInteractEvent left = use(p, Action.LEFT_CLICK_BLOCK, wand, first);
        String out = Run.fire(left);
        Run.fire(use(p, Action.RIGHT_CLICK_BLOCK, wand, second));
        assertFalse(out.contains("Could not pass"), out);
        assertTrue(left.isCancelled());
        assertEquals(first.getLocation(), PlayerLocations.getFirst(p));
        assertEquals(second.getLocation(), PlayerLocations.getSecond(p));
    }

    @Test
    void toolAimedAtPlayerMessagesBoth() {
        Player p = TestServer.player("WlAimer");
        Player t = TestServer.player("WlTarget");
        p.teleport(at(p, 70.5, 64, 70.5));
        t.teleport(at(t, 70.5, 64, 72.5));
        // A wooden hoe with durability 61, used in the air by a player facing another two blocks
        // away along z, messages each player with the other's name.
        String out = Run.fire(use(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.WOOD_HOE, 1, (short) 61), null));
        assertTrue(out.contains("[WlAimer] WlTarget"), out);
        assertTrue(out.contains("[WlTarget] WlAimer"), out);
    }

    @Test
    void regionKeyOpensTheDoorInItsRegion() {
        Player p = TestServer.player("WlKey");
        // The region spans 80 to 90 and holds the door at 85, 64, 85; a key carrying "" data under
        // "" opens it, cancelling the click, and non-zero door data shows the door moved.
        RegionContainer.getWorldGuard().getRegionManager(p.getWorld())
                .addRegion(new ProtectedCuboidRegion("", new BlockVector(80, 0, 80), new BlockVector(90, 255, 90)));
        try {
            Block door = p.getWorld().getBlockAt(85, 64, 85);
            door.setType(Material.WOODEN_DOOR);
            ItemStack key = ItemDataUtils.setData(new ItemStack(Material.WOOD_HOE), "", "");
            PlayerInteractEvent e = use(p, Action.RIGHT_CLICK_BLOCK, key, door);
            String out = Run.fire(e);
            assertFalse(out.contains("Could not pass"), out);
            assertTrue(e.isCancelled());
            assertNotEquals(0, door.getData());
        } finally {
            RegionContainer.getWorldGuard().getRegionManager(p.getWorld()).removeRegion("");
        }
    }

    @Test
    void armourStandOpensItsMenuAndClicksReachTheHandler() {
        Run.config(true, true);
        Player p = TestServer.player("WlStand");
        // Right-clicking a stand while holding a diamond helmet cancels the click and opens a menu
        // with the helmet in slot 4; a click on slot 4 runs without errors and leaves it there.
        ArmorStand stand = p.getWorld().spawn(p.getLocation(), ArmorStand.class);
        p.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_HELMET));
        PlayerInteractAtEntityEvent e = new PlayerInteractAtEntityEvent(p, stand, new Vector());
        String out = Run.fire(e);
        assertTrue(e.isCancelled());
        assertTrue(out.contains("[WlStand opens]"), out);
        assertEquals(Material.DIAMOND_HELMET, p.getOpenInventory().getTopInventory().getItem(4).getType());
        out = TestServer.line("click WlStand 4");
        assertFalse(out.contains("Exception") || out.contains("Could not pass"), out);
        assertEquals(Material.DIAMOND_HELMET, p.getOpenInventory().getTopInventory().getItem(4).getType());
    }

    @Test
    void upgradeNpcOpensTheMenuWithinThePermissionLimitAndItsPaymentItemPays() {
        Run.config(true, true);
        Player p = TestServer.player("WlNpc");
        // An NPC named with the translated "" text; without the limit permission, a click only
        // sends the player a message.
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, MessageTranslator.translate(""));
        String out = Run.fire(new NPCRightClickEvent(npc, p));
        out += TestServer.line("tick 1");
        assertFalse(out.contains("PluginHookListener") || out.contains("Could not pass"), out);
        assertTrue(out.contains("[WlNpc] WlNpc"), out);
        // a permissions plug-in grants the limit node (prefix "" and the highest level)
        Bukkit.getPluginManager().addPermission(new Permission("5", PermissionDefault.OP));
        // As op the player holds "5", whose default is OP, and the next click opens a menu with
        // items in slots 11 and 15.
        TestServer.line("op WlNpc");
        try {
            Run.fire(new NPCRightClickEvent(npc, p));
            out = TestServer.line("tick 1");
            assertTrue(out.contains("[WlNpc opens]"), out);
            assertTrue(p.getOpenInventory().getTopInventory().getItem(11) != null);
            assertTrue(p.getOpenInventory().getTopInventory().getItem(15) != null);
            // the payment item pays the next level's cost and raises the level
            int level = PlayerData.getInt(p, "");
            // A cost of 30 stored under the next level and 40 deposited: clicking slot 15 raises
            // the level by one and takes exactly 30 from the balance.
            Main.dataManager.getConfig().set(String.valueOf(level + 1), 30);
            Main.economy.depositPlayer(p, 40);
            double before = Main.economy.getBalance(p);
            TestServer.line("click WlNpc 15");
            TestServer.line("tick 1");
            assertEquals(level + 1, PlayerData.getInt(p, ""));
            assertEquals(before - 30, Main.economy.getBalance(p));
            Main.dataManager.getConfig().set(String.valueOf(level + 1), null);
        } finally {
            // The finally closes the menu, removes op and re-adds "5" with default FALSE, even
            // when an assertion fails.
            p.closeInventory();
            TestServer.line("deop WlNpc");
            Bukkit.getPluginManager().addPermission(new Permission("5", PermissionDefault.FALSE));
        }
    }
}
