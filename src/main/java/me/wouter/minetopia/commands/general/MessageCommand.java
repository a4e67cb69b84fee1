/*
 * Defines a message command that adds nothing and inherits all behaviour from ToggleChatCommand.
 */
package me.wouter.minetopia.commands.general;

import me.wouter.minetopia.commands3.ToggleChatCommand;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class MessageCommand extends ToggleChatCommand {
    /**
     * Body is empty, so construction only runs ToggleChatCommand's no-argument constructor.
     */
    @WhyDoYouSkid
    public MessageCommand() {
    }
}
