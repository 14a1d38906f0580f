/*
 * Makes the legendary spawner attempt a spawn around one player on demand. After setup, the target
 * player is resolved from the single argument. The shared PixelmonSpawning.legendarySpawner must
 * be present before it is asked to spawn.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Makes the legendary spawner try a spawn near a player at once, rather than waiting for its
 * timer.
 */
public class DoLegendarySpawnCommand extends PixelCommand {
    public DoLegendarySpawnCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "dolegendaryspawn", "/dolegendaryspawn [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // Exactly one entry, the target player, must remain after setup; any other count ends with
        // the usage text.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // The returned value is dropped; the call only ends the command with the nocoordinator
        // message when the spawner field is null, before forcefullySpawn dereferences it.
        PixelmonCommandUtils.require(PixelmonSpawning.legendarySpawner, "pixelmon.command.spawning.nocoordinator");
        PixelmonSpawning.legendarySpawner.forcefullySpawn(player);
        // The text reports an attempt because no result from forcefullySpawn is checked here; the
        // green line is sent whether or not anything spawned.
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.dolegendaryspawn.attempt", player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Without permission to target others, even the first slot falls back to the parent's
        // completions.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
