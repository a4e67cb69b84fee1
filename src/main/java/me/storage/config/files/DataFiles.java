/*
 * Shares one ConfigFile instance and runs the start-up setup of several config and data stores,
 * each of which is given Main.plugin.
 */
package me.storage.config.files;

import me.wouter.minetopia.Main;

import skid.Skidder;
import skid.WhyDoYouSkid;

import wouter.is.cool.config.ConfigFile;
import wouter.is.cool.config.ConfigMigrator;
import wouter.is.cool.config.DataFile;
import wouter.is.cool.config.StorageConfig;
import wouter.is.cool.data.PlotPlusData;

@WhyDoYouSkid
public class DataFiles implements Skidder {

    @WhyDoYouSkid
    public static ConfigFile logFile = ConfigFile.getInstance();

    @WhyDoYouSkid
    public DataFiles() {
    }

    // Sets up the data files that setupConfigs leaves alone, and the messages
    @WhyDoYouSkid
    public static void load() {
        // Must run after Main.plugin and Main.libraryConfig are assigned, since both are used
        // here; the steps run in a fixed order, library config first and plot data last.
        Main.libraryConfig.load(Main.plugin);
        StorageConfig.getInstance().initialize(Main.plugin);
        ConfigMigrator.getInstance().setup(Main.plugin);
        DataFile.getInstance().setup(Main.plugin);
        PlotPlusData.getInstance().setup(Main.plugin);
    }

    @Override
    public void YouLikeToSkid() {
    }
}
