// Stand-in for org.bukkit.entity.EntityType (Bukkit API): entity kinds (those the plug-in and the stand-in server name).
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, ARROW, SNOWBALL, FIREWORK, ARMOR_STAND, PLAYER
}
