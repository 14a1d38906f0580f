/*
 * Lets a player pick a starter again by clearing the starter flag in their party storage and
 * registering them with the tick handler's starter list. execute resolves the target, requires its
 * storage, resets the flag and registers the player, then confirms to the sender. The alias
 * pstarter runs the same command.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command that resets a player's starter choice so they can pick a starter again.
 */
public class StarterCommand extends PixelCommand {
    /**
     * Alternative command name returned by getAliases.
     */
    private static final List<String> ALIASES = Lists.newArrayList("pstarter");

    public StarterCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "starter", "/starter [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args)
            throws CommandRuntimeException, CommandSyntaxException {
        // Target setup runs before the length check, so that check sees the arguments as
        // setupCommandTargets returns them.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // A missing storage ends the command with the invalid player message before the flag is
        // touched.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(
                PixelmonCommandUtils.getPlayerStorage(player),
                "pixelmon.command.general.invalidplayer");

        storage.starterPicked = false;
        TickHandler.registerStarterList(player);
        // args is reassigned above, so it is not effectively final; the lambda needs this copy to
        // capture the target name.
        String[] finalArgs = args;
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.starter.success",
                finalArgs[0]), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos targetPos) throws CommandSyntaxException {
        // Usernames are offered for the first argument only to senders allowed to target others;
        // every other case falls back to the parent's completions.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) return PixelmonCommandUtils.tabCompleteUsernames();
        else return super.getTabCompletions(server, sender, args, targetPos);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }
}
