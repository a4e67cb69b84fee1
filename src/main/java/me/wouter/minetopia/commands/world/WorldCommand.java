/*
 * Reuses EmergencyCallCommand under another name, and exposes as usages the list that the
 * inherited sentPlayers referred to when this class was initialised.
 */
package me.wouter.minetopia.commands.world;

import java.util.ArrayList;
import java.util.UUID;

import me.wouter.minetopia.command.EmergencyCallCommand;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class WorldCommand extends EmergencyCallCommand {
    @WhyDoYouSkid
    public static ArrayList<UUID> usages = sentPlayers;

    @WhyDoYouSkid
    public WorldCommand() {
    }
}
