/*
 * Runs the registered battle unit tests from an in-game command and relays their output to whoever
 * ran it. Each message the test registry reports is wrapped as a literal text component and sent
 * to the sender.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.test.UnitTestRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class BattleTestsCommand extends PixelCommand
{

    public BattleTestsCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "battletests", "/battletests", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        UnitTestRegistry.runTests(message -> sender.m_288197_(() -> Component.m_237113_(message), false));
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos)
    {
        // The command takes no arguments, so nothing is ever suggested.
        return Collections.emptyList();
    }
}
