/*
 * Resolves a target player and replaces the stats object in their party storage with a newly
 * constructed PlayerStats. Both the sender and command listeners are then told whose record was
 * cleared. The record is swapped as a whole rather than zeroed field by field, so code still
 * holding the old PlayerStats object keeps the old numbers.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerStats;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Clears a player's battle record.
 */
public class StatsReset extends PixelCommand {
    public StatsReset(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "resetpokestats", "/resetpokestats [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // After target setup, exactly one argument, the player, must be left.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // A missing storage ends the command before anything is replaced.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // Whatever a freshly constructed PlayerStats holds becomes the record, and Stats reads it
        // back through this same field.
        storage.stats = new PlayerStats();

        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.resetpokestats.success", player.m_7755_().getString());
        // notifyCommandListener gets level 0, the sender's m_81368_ value and the player's name,
        // after the sender's own green confirmation.
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.resetpokestats.notify", sender.m_81368_(), player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Only senders allowed to target others get usernames for the first argument.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
