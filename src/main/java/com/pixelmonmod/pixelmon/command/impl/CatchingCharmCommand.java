/*
 * Grants or removes the catching charm on a player's party storage, then tells the people
 * involved. The arguments are first normalised by setupCommandTargets so that args[0] names the
 * target player, whose party storage receives the new feature state. Messages go to the target, to
 * the sender when the two differ, and to command listeners, with separate message keys for
 * granting and for removing.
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

public class CatchingCharmCommand extends PixelCommand
{

    public CatchingCharmCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // Permission level 2 is passed to the base class; the usage string shows only an optional
        // player, though execute also accepts a trailing "remove".
        super(dispatcher, "catchingcharm", "/catchingcharm [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The length is checked on the raw arguments before targets are set up, so three or more
        // words are rejected outright.
        if (args.length <= 2) {
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage(player);
            // Only an exact second argument of "remove", in any letter case, disables the charm;
            // for example "Steve remove" gives Disabled, while "Steve other" or just "Steve" gives
            // Active.
            EnumFeatureState newState = args.length == 2 && args[1].equalsIgnoreCase("remove")
                    ? EnumFeatureState.Disabled
                    : EnumFeatureState.Active;
            party.setCatchingCharm(newState);
            // A sender who targets themselves gets only the personal message below, not this
            // success line as well.
            if (sender.m_81373_() != player)
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.catchingcharm.success", player.m_7755_());
            if (newState.equals(EnumFeatureState.Active)) {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.catchingcharm.received");
                PixelmonCommandUtils.notifyCommandListener(
                        sender,
                        this,
                        0,
                        "pixelmon.command.catchingcharm.notify.received",
                        sender.m_81368_(),
                        player.m_7755_()
                );
            } else {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.catchingcharm.removed");
                PixelmonCommandUtils.notifyCommandListener(
                        sender,
                        this,
                        0,
                        "pixelmon.command.catchingcharm.notify.removed",
                        sender.m_81368_(),
                        player.m_7755_()
                );
            }
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos) throws CommandSyntaxException
    {
        // Player names are offered for the first word only to senders allowed to target others;
        // everyone else is offered the remove word there instead.
        if (args.length == 1 && hasPermissionOtherTarget(sender))
        {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        else if (args.length <= 2)
        {
            return PixelmonCommandUtils.REMOVE_ARGUMENT;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
