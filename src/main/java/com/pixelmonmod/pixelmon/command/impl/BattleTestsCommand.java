/*
 * Registers a "battletests" command that runs the battle test registry and sends each message it
 * produces back to the caller as chat text. A single "experimental" argument switches on the
 * registry's experimental mode, and tab completion offers that word for the first argument only.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.test.BattleTestRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class BattleTestsCommand extends PixelCommand {

    public BattleTestsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "battletests", "/battletests", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Each test message is wrapped as a text component and sent to the sender. Experimental
        // mode is on only when there is exactly one argument equal to "experimental" in any case:
        // "/battletests Experimental" turns it on, but "/battletests experimental x" does not.
        BattleTestRegistry.runTests(
                message -> sender.m_288197_(
                        () -> Component.m_237113_(message), false
                ),
                args.length == 1 && args[0].equalsIgnoreCase("experimental")
        );
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
        if (args.length == 1) return Lists.newArrayList("experimental");
        return Collections.emptyList();
    }
}
