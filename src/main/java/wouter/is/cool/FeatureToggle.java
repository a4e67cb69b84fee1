/*
 * Sets one boolean flag in the plug-in's main config to true or false and writes the config to
 * disk straight after each change, through a shared instance created when the class loads.
 */
package wouter.is.cool;

import me.wouter.minetopia.Main;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class FeatureToggle implements Skidder {

    @WhyDoYouSkid
    static FeatureToggle instance = new FeatureToggle();

    @WhyDoYouSkid
    public FeatureToggle() {
    }

    @WhyDoYouSkid
    public static FeatureToggle getInstance() {
        return instance;
    }

    @WhyDoYouSkid
    public void enable() {
        // saveConfig follows the set so the new value reaches the file at once instead of waiting
        // for a later save.
        Main.plugin.getConfig().set(SDBPlayer.H(""), true);
        Main.plugin.saveConfig();
    }

    @WhyDoYouSkid
    public void disable() {
        // Writes false to the key read from the same decoded call as in enable.
        Main.plugin.getConfig().set(SDBPlayer.H(""), false);
        Main.plugin.saveConfig();
    }

    @Override
    public void YouLikeToSkid() {
    }
}
