/*
 * Turns a party's oval charm on or off by storing an EnumFeatureState on the party storage. The
 * typed argument count is checked first, then setup resolves the target player and their storage
 * is fetched. The new state decides which messages go to the target and to listeners. The sender
 * gets a success line only when m_81373_() differs from the target.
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

/**
 * Grants or removes the oval charm on a party.
 */
public class OvalCharmCommand extends PixelCommand {
    public OvalCharmCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "ovalcharm", "/ovalcharm [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Up to two typed words are accepted, counted before setupCommandTargets rewrites the
        // array.
        if (args.length <= 2) {
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage(player);

            // Any second word besides "remove", ignoring case, yields Active; only "remove" yields
            // Disabled, so "<player> Remove" disables the charm.
            EnumFeatureState newState = args.length == 2 && args[1].equalsIgnoreCase("remove") ? EnumFeatureState.Disabled : EnumFeatureState.Active;
            // The state is set outright, not toggled, so running the grant twice leaves it Active.
            party.setOvalCharm(newState);

            if (sender.m_81373_() != player) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.ovalcharm.success", player.m_7755_());
            }

            // Branching on the state just written keeps the message matched to what setOvalCharm
            // received.
            if (newState.equals(EnumFeatureState.Active)) {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.ovalcharm.received");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.ovalcharm.notify.received", sender.m_81368_(), player.m_7755_());
            } else {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.ovalcharm.removed");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.ovalcharm.notify.removed", sender.m_81368_(), player.m_7755_());
            }
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // The first slot suggests player names only with permission to target others; otherwise it
        // and the second slot suggest the remove keyword.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) return PixelmonCommandUtils.tabCompleteUsernames();
        else if (args.length <= 2) return PixelmonCommandUtils.REMOVE_ARGUMENT;
        else return super.getTabCompletions(server, sender, args, pos);
    }
}
