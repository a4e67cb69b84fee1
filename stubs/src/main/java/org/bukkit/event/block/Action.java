// Stand-in for org.bukkit.event.block.Action (Bukkit API): how a player interacted.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR, PHYSICAL
}
