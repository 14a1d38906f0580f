package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;

/**
 * Toggles the freeze: while it is on, Pokémon stand still and battles wait.
 */
public class FreezeCommand extends PixelCommand {
    public FreezeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "freeze", "/freeze", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // This is a toggle, so running the command twice restores the old state. It is one static
        // flag for the whole game, not a per-player setting.
        Pixelmon.freeze = !Pixelmon.freeze;
        // The notification reaches the sender and the other operators.
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, Pixelmon.freeze ? "pixelmon.command.freeze.frozen" : "pixelmon.command.freeze.unfrozen");
    }
}
