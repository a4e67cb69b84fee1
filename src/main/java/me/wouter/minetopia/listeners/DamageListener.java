/*
 * Controls combat between players in the configured worlds. A melee hit is cancelled, let through
 * with zero damage, or allowed and announced, depending on the damager's held item, permissions
 * and config flags. Arrow and snowball hits from players send hit messages, and some also set
 * damage, apply potion effects and launch a firework. Launches of disallowed projectiles are
 * cancelled, and arrows are removed when they land. The static pvpCooldowns list links the steps:
 * a player added after one hit can be refused on later hits.
 */
package me.wouter.minetopia.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.command.EffectToggleCommand;
import me.wouter.minetopia.command.ItemRuleCommand;
import me.wouter.minetopia.protection.commands.WandCommand;
import me.wouter.minetopia.utils.items.MenuItems;
import me.wouter.minetopia.utils.player.PlayerInfo;
import me.wouter.minetopia.utils.text.MessageTranslator;
import me.wouter.minetopia.utils.text.PotionEffectLoader;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.API;

@WhyDoYouSkid
public class DamageListener implements Listener, Skidder {


    /**
     * Holds UUIDs of players whose hit went through the normal path, or the first penalty type in
     * applyHitPenalty. Because it is an ArrayList, a player can be added more than once, and the
     * cooldown test only checks that the UUID is present.
     */
    @WhyDoYouSkid
    public static List<UUID> pvpCooldowns = new ArrayList<>();
    /**
     * Maps each target to the number of armor pieces, from 1 to 4, counted in applyHitPenalty. A
     * target wearing no armor keeps any earlier count.
     */
    @WhyDoYouSkid
    public static HashMap<UUID, Integer> armorCounts = new HashMap<>();

    /*
     * Handles player and projectile hits, applying the configured rules,
     * messages and effects.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    @WhyDoYouSkid
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Skip entities that carry the marker metadata
        if (event.getEntity().hasMetadata(API.decodeString(""))) {
            // Returning here leaves the event exactly as earlier handlers set it.
            return;
        }
        // Cancel arrows hitting an armor stand unless the config allows it
        if (event.getEntity() instanceof ArmorStand && event.getDamager() instanceof Arrow && !Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
            // This check comes before the world and enabled checks, so it applies in every world.
            // It does not return, so a cancelled event still goes through the checks below.
            event.setCancelled(true);
        }
        // Only act in the listed worlds
        if (!Main.worldConfig.getConfig().contains(event.getDamager().getWorld().getName())) {
            // The damager's world name is looked up as a path in the world config. onProjectileHit
            // instead checks top-level keys only.
            return;
        }
        // Only act when enabled in the config
        if (!Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
            return;
        }

        // Melee hit between two players
        if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            Player damager = (Player) event.getDamager();
            Player target = (Player) event.getEntity();
            // messageCache is keyed by player name. A listed damager is refused here before any
            // weapon check unless the flag allows it.
            if (Main.messageCache.containsKey(damager.getName())) {
                if (!Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                    event.setCancelled(true);
                    damager.sendMessage(MessageTranslator.translateForSender(damager, API.decodeString("")));
                    return;
                }
            }
            // Because && binds tighter than ||, the item-rule test and the name-list test form one
            // condition. The restricted branch runs when any of these holds: the held material is
            // not in the scheduler config; the item rule is on and the damager is not on the list;
            // or the item is the region wand or one of the two blocked menu items.
            if (!Main.schedulerHelper.getConfig().contains(Main.getHeldItem(damager).getType().toString()) ||
                    ItemRuleCommand.isEnabled() && !Main.schedulerHelper.getConfig().getStringList(API.decodeString("")).contains(damager.getName()) ||
                    WandCommand.isWand(Main.getHeldItem(damager)) || MenuItems.BLOCKED_WEAPON.matches(Main.getHeldItem(damager)) || MenuItems.RESTRICTED_WEAPON.matches(Main.getHeldItem(damager))) {
                // Not all requirements are met, but check if the player holds the configured item
                if (damager.hasPermission(API.decodeString("")) && (MenuItems.fromName(Main.plugin.getConfig().getString(API.decodeString(""))).matches(Main.getHeldItem(damager)))) {
                    // Check the item's data value against the config
                    if (Main.getHeldItem(damager) != null && (Main.plugin.getConfig().getString(API.decodeString("")).equals(API.decodeString("")) || Main.getHeldItem(damager).getData().getData() == (byte) Main.plugin.getConfig().getInt(API.decodeString("")))) {
                        // Cancel the hit unless the config lets it through without damage
                        if (!Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                            // This is a cancelled hit (shouldHit false), and effects between
                            // target and damager are toggled before it.
                            EffectToggleCommand.toggleEffects(target, damager, true);
                            applyHitPenalty(event, damager, target, API.decodeString(""), false);
                            return;
                        }
                        // With the flag set, the hit lands but applyHitPenalty sets its damage to
                        // 0.
                        applyHitPenalty(event, damager, target, API.decodeString(""), true);
                        return;
                    }
                }
                // Reached when the permission, item or data-value check fails, so the hit is
                // refused with a message.
                event.setCancelled(true);
                damager.sendMessage(MessageTranslator.translateForSender(damager, API.decodeString("")));
            } else {
                // handle the damage
                if (pvpCooldowns == null) {
                    // Protects against the public static list having been set to null from
                    // elsewhere.
                    pvpCooldowns = new ArrayList<>();
                }
                // A hit is refused only when all three hold: the cooldown flag is on, the damager
                // is already listed, and the damager lacks the bypass permission.
                if (Main.plugin.getConfig().getBoolean(API.decodeString(""))
                        && pvpCooldowns.contains(damager.getUniqueId())
                        && !damager.hasPermission(API.decodeString(""))) {
                    damager.sendMessage(MessageTranslator.translateForSender(damager, API.decodeString("")));
                    event.setCancelled(true);
                    return;
                }
                // A harmless weapon with its flag off goes through applyHitPenalty with zero
                // damage instead of the normal path.
                if (MenuItems.HARMLESS_WEAPON.matches(Main.getHeldItem(damager)) && !Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                    applyHitPenalty(event, damager, target, API.decodeString(""), true);
                    return;
                }
                // The damager is recorded before the messages are sent. When the cooldown flag is
                // off, each hit adds another copy.
                pvpCooldowns.add(damager.getUniqueId());
                // The message path is the held material's name joined to a suffix, so each allowed
                // material has its own text. replaceAll treats the placeholder as a regular
                // expression.
                damager.sendMessage(Main.schedulerHelper.getConfig().getString(Main.getHeldItem(damager).getType().toString() + API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
                target.sendMessage(Main.schedulerHelper.getConfig().getString(Main.getHeldItem(damager).getType().toString() + API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
                // Explicitly un-cancels the event. At HIGHEST priority this overrides cancels from
                // lower-priority listeners and from the armor-stand check above.
                event.setCancelled(false);
            }
        }

        // The melee branch falls through to here. A Player damager never passes the Arrow or
        // Snowball tests, though, so only one branch acts per event.
        if (event.getDamager() instanceof Arrow) {
            // Check if the arrow shooter is a player and the target is a player
            Arrow arrow = (Arrow) event.getDamager();

            // Both the shooter and the hit entity must be players. Otherwise the arrow keeps its
            // normal damage and no message is sent.
            if (!(arrow.getShooter() instanceof Player) || !(event.getEntity() instanceof Player)) {
                return;
            }

            // Custom-named arrow with the configured damage and effects
            if (event.getDamager().getCustomName() != null && Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                // The configured integer replaces the damage the server computed.
                event.setDamage(Main.plugin.getConfig().getInt(API.decodeString("")));
                Player damager = (Player) arrow.getShooter();
                Player target = (Player) event.getEntity();
                damager.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
                target.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
                // Every effect the loader returns for the configured key is added to the target.
                for (PotionEffect effect : PotionEffectLoader.loadEffects(API.decodeString(""), 5)) {
                    target.addPotionEffect(effect);
                }
                // Launch firework
                launchFirework(target, 10);
                return;
            }
            Player damager = (Player) arrow.getShooter();
            // Typed as Entity, although the check above already made sure it is a Player.
            Entity target = event.getEntity();
            damager.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
            target.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
            return;

        }
        // Snowball hits keep their damage unchanged and only send messages and launch a firework
        // at the target.
        if (event.getDamager() instanceof Snowball && ((Snowball) event.getDamager()).getShooter() instanceof Player && event.getEntity() instanceof Player) {
            Snowball snowball = (Snowball) event.getDamager();
            Player damager = (Player) snowball.getShooter();
            Player target = (Player) event.getEntity();
            damager.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
            target.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
            launchFirework(target, 10);
        }
    }

    @Override
    public void YouLikeToSkid() {

    }

    /*
     * Handles projectile launches by players, cancelling them when the
     * config does not allow the projectile type.
     */
    @EventHandler
    @WhyDoYouSkid
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        // A null shooter or one that is not a player, such as a dispenser, is ignored.
        if (event.getEntity().getShooter() == null || !(event.getEntity().getShooter() instanceof Player)) {
            return;
        }

        Player shooter = (Player) event.getEntity().getShooter();

        // Handle snowball launches
        if (event.getEntityType().equals(EntityType.SNOWBALL) && !Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
            // When the flag is off, snowballs thrown by players are cancelled in every world,
            // since this handler has no world check.
            event.setCancelled(true);
            shooter.sendMessage(MessageTranslator.translateForSender(shooter, API.decodeString("")));
            return;
        }

        // Handle other matching projectile launches
        if (event.getEntityType().toString().contains(API.decodeString("")) && Main.messageCache.containsKey(shooter.getName())) {
            if (!Main.plugin.getConfig().getBoolean(API.decodeString(""))) {
                event.setCancelled(true);
                shooter.sendMessage(MessageTranslator.translateForSender(shooter, API.decodeString("")));
            }
        }
    }

    /*
     * Retrieves the player's name, prefixed when the player's value contains the marker.
     */
    @WhyDoYouSkid
    public String getPrefixedName(Player player) {
        // The marker is searched for anywhere in the player's formatted value, not only at its
        // start.
        if (PlayerInfo.getFormattedValue(player).contains(API.decodeString(""))) {
            return API.decodeString("") + player.getName();  // Prefixed name
        }
        return player.getName();  // Plain name
    }

    /*
     * Removes arrows on hit in the listed worlds when enabled, and
     * arrows whose custom name starts with a specific prefix.
     */
    @EventHandler
    @WhyDoYouSkid
    public void onProjectileHit(ProjectileHitEvent event) {
        // Remove arrows in the listed worlds when enabled in the config
        if (event.getEntity() != null && event.getEntityType() == EntityType.ARROW) {
            // Uses only the top-level keys of the world config, so a world listed only under a
            // nested path matches in the damage handler but not here.
            if (Main.plugin.getConfig().getBoolean(API.decodeString("")) && Main.worldConfig.getConfig().getKeys(false).contains(event.getEntity().getWorld().getName())) {
                event.getEntity().remove();
            }
        }

        // Remove arrows that have custom names starting with a specific prefix
        if (event.getEntity() != null && event.getEntityType() == EntityType.ARROW && event.getEntity().getCustomName() != null
                && event.getEntity().getCustomName().startsWith(API.decodeString(""))) {
            // Runs regardless of world or flag, so arrows carrying the name prefix are always
            // removed when they land.
            event.getEntity().remove();
        }
    }

    // Constructor
    @WhyDoYouSkid
    public DamageListener() {
    }

    /*
     * Cancels the hit or lets it through without damage, sends the matching
     * messages and records the target's worn armor pieces.
     */
    @WhyDoYouSkid
    private void applyHitPenalty(EntityDamageByEntityEvent event, Player damager, Player target, String penaltyType, boolean shouldHit) {
        // With shouldHit true the event still proceeds, so the hit registers with 0 damage. With
        // shouldHit false the event is cancelled.
        if (shouldHit) {
            event.setDamage(0.0);
        } else {
            event.setCancelled(true);
        }

        // The first penalty type sends material-based messages and adds the damager to
        // pvpCooldowns whatever shouldHit is. The second type sends its fixed messages only when
        // shouldHit is true.
        if (penaltyType.equalsIgnoreCase(API.decodeString(""))) {
            damager.sendMessage(Main.schedulerHelper.getConfig().getString(Main.getHeldItem(damager).getType().toString() + API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
            target.sendMessage(Main.schedulerHelper.getConfig().getString(Main.getHeldItem(damager).getType().toString() + API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
            pvpCooldowns.add(damager.getUniqueId());
        } else if (penaltyType.equalsIgnoreCase(API.decodeString("")) && shouldHit) {
            damager.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), target.getName()).replace(API.decodeString(""), API.decodeString("")));
            target.sendMessage(Main.schedulerHelper.getConfig().getString(API.decodeString("")).replaceAll(API.decodeString(""), getPrefixedName(damager)).replace(API.decodeString(""), API.decodeString("")));
        }

        // Track armor count for future events
        int totalArmorCount = 0;
        if (target.getInventory().getHelmet() != null) totalArmorCount++;
        if (target.getInventory().getChestplate() != null) totalArmorCount++;
        if (target.getInventory().getLeggings() != null) totalArmorCount++;
        if (target.getInventory().getBoots() != null) totalArmorCount++;

        // A count of 0 is never stored, so an earlier entry for an unarmored target stays.
        if (totalArmorCount > 0) {
            armorCounts.put(target.getUniqueId(), totalArmorCount);
        }
    }

    /*
     * Spawns a firework at the player's eyes, launched along their view direction.
     */
    @WhyDoYouSkid
    public void launchFirework(Player player, int velocityMultiplier) {
        // getDirection is a unit vector, so with the callers' multiplier of 10 the firework leaves
        // at speed 10 along the target's facing.
        Firework firework = player.getWorld().spawn(player.getEyeLocation(), Firework.class);
        firework.setVelocity(player.getLocation().getDirection().multiply(velocityMultiplier));
    }
}
