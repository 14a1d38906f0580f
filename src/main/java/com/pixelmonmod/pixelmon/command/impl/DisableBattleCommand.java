/*
 * Flips the battleEnabled flag on a player's party storage and reports the new state as enabled or
 * disabled. setupCommandTargets prepares the arguments so that args[0] is read as the player. Each
 * run inverts the current value, so two runs restore the original setting.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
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

public class DisableBattleCommand extends PixelCommand {
    public DisableBattleCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "disablebattle", "/disablebattle [player]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // args is reassigned here, which is why a separate final copy is made below for the
        // message lambda.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");

        // The flag is toggled rather than set, so the message reports whatever state results.
        storage.battleEnabled = !storage.battleEnabled;
        // The lambda may only capture effectively final locals, and args stopped being one when it
        // was reassigned above.
        String[] finalArgs = args;
        sender.m_288197_(() ->
                PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.disablebattle",
                        finalArgs[0], storage.battleEnabled ? "enabled" : "disabled"), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Player names are suggested only to senders who may target another player; everything
        // else goes to the superclass.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
