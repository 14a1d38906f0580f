/*
 * Sets or clears the experience charm on a target player's party storage. The arguments pass
 * through setupCommandTargets, and index 0 of the result names the target. An optional "remove"
 * word picks Disabled and anything else picks Active. The target is told what happened, and the
 * sender gets a success line only when it is not the target. notifyCommandListener then passes on
 * a received or removed notice.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ExpCharmCommand extends PixelCommand {
    public ExpCharmCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "expcharm", "/expcharm [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // More than two raw arguments skip straight to the invalid-usage branch at the end.
        if (args.length <= 2) {
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);

            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage(player);
            // Only the exact two-argument form whose second word is "remove", in any letter case,
            // disables the charm. "/expcharm Steve REMOVE" gives Disabled, while "/expcharm Steve
            // off" or a single argument gives Active.
            EnumFeatureState newState = (args.length == 2 && args[1].equalsIgnoreCase("remove")) ? EnumFeatureState.Disabled : EnumFeatureState.Active;
            party.setExpCharm(newState);
            // Skipped when the sender's m_81373_ result is the target player, so a player running
            // the command on themselves gets only the received or removed message below.
            if (sender.m_81373_() != player) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.expcharm.success", player.m_7755_());
            }
            if (newState.equals(EnumFeatureState.Active)) {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.expcharm.received");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.expcharm.notify.received", sender.m_81368_(), player.m_7755_());
            } else {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.expcharm.removed");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.expcharm.notify.removed", sender.m_81368_(), player.m_7755_());
            }
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        // Reached for the second argument, and also for the first argument when the sender lacks
        // hasPermissionOtherTarget, so "remove" is suggested in either position.
        if (args.length <= 2) {
            return PixelmonCommandUtils.REMOVE_ARGUMENT;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
