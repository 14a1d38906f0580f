/*
 * Forcibly ends the battle a player takes part in, with BattleEndCause.COMMAND as the reason. It
 * looks up the battle through BattleRegistry, then confirms the player is one of its participants.
 * The sender gets a green confirmation, and other listeners are notified.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Ends the battle a player is in, as an abnormal end caused by a command.
 */
public class EndBattleCommand extends PixelCommand {
    public EndBattleCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "endbattle", "/endbattle [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // Only the target player may remain after setup; a second argument is rejected rather than
        // ignored.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // BattleRegistry returns null when the player is in no battle, which the conditional below
        // folds into the same failure.
        BattleController battle = BattleRegistry.getBattle(player);
        // A spectator takes no part in the battle they watch.
        BattleController bc = PixelmonCommandUtils.require(battle != null && battle.getPlayer(player) != null ? battle : null, "pixelmon.command.endbattle.nobattle", player.m_7755_().getString());
        // By now bc is non-null and the player is a participant, since require rejected both the
        // no-battle and the not-participant case with the nobattle message.
        bc.endBattle(BattleEndCause.COMMAND);

        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.endbattle.ended", player.m_7755_().getString());
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.endbattle.notify", sender.m_81368_(), player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // The first slot completes player names only for senders allowed to target others; every
        // other case uses the parent's completions.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
