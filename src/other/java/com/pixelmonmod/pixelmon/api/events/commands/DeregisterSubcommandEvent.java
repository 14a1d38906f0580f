/*
 * A cancelable Forge event that carries a command and the subcommand being deregistered from it;
 * both references are set at construction and exposed as public final fields.
 */
package com.pixelmonmod.pixelmon.api.events.commands;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class DeregisterSubcommandEvent extends Event {
    public final PixelmonCommand command;
    public final PixelmonCommand subcommand;

    public DeregisterSubcommandEvent(PixelmonCommand command, PixelmonCommand subcommand) {
        this.command = command;
        this.subcommand = subcommand;
    }
}
