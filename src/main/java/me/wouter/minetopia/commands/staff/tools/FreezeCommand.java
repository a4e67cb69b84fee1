/*
 * Declares a command that takes all its behaviour from EffectToggleCommand and adds nothing of its
 * own.
 */
package me.wouter.minetopia.commands.staff.tools;

import me.wouter.minetopia.command.EffectToggleCommand;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class FreezeCommand extends EffectToggleCommand {
    @WhyDoYouSkid
    public FreezeCommand() {
    }
}
