/*
 * Reports whether a boolean flag is set in the data file of the given type; a missing file counts
 * as not set.
 */
package me.wouter.minetopia.utils.plugin.control;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.DataType;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class ServerControl implements Skidder {

    @WhyDoYouSkid
    public ServerControl() {
    }

    @WhyDoYouSkid
    public static boolean isFlagSet(DataType type) {
        return API.getFile(type) != null && API.getFile(type).getBoolean(SDBPlayer.H(""));
    }

    @Override
    public void YouLikeToSkid() {
    }
}
