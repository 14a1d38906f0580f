/*
 * Starts or stops battle spectating for the sending player, choosing by argument count. With no
 * argument the sender is removed from the battle BattleRegistry reports for them. With one
 * argument the sender joins that player's battle as a spectator, and any other count is rejected
 * with the usage text.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Allows players to spectate other players' battles
 **/
public class SpectateCommand extends PixelCommand {
	public SpectateCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher);
	}

	@Override
	public String getName() {
		return "spectate";
	}

	@Override
	public String getUsage(CommandSourceStack sender) {
		return "/spectate <playerName>";
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
		BattleController battle;

		// Stopping uses whatever battle BattleRegistry.getBattle returns for the sender; null
		// shows the usage and changes nothing.
		if (args.length == 0) {
			// Stop spectating

			battle = BattleRegistry.getBattle(player);
			if (battle == null) {
				PixelmonCommandUtils.sendMessage(sender, ChatFormatting.RED, getUsage(sender));
				return;
			}

			battle.removeSpectator(player);
		} else if (args.length == 1) {
			// Start spectating

			ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);

			// Compares m_20148_() of both players so that a player cannot watch themselves.
			if (Objects.equals(target.m_20148_(), player.m_20148_())) {
				PixelmonCommandUtils.endCommand("pixelmon.command.spectate.self");
			}

			// A sender for whom BattleRegistry already returns a battle cannot start spectating
			// another one.
			if (BattleRegistry.getBattle(player) != null) {
				PixelmonCommandUtils.endCommand("pixelmon.command.general.inbattle");
			}

			BattleController base = PixelmonCommandUtils.require(
					BattleRegistry.getBattle(target),
					"pixelmon.command.spectate.nobattle",
					target.m_5446_().getString()
			);

			// The participant is looked up by the target's m_7755_() name; a missing participant
			// ends the command with the generic exception key.
			PlayerParticipant watchedPlayer = PixelmonCommandUtils.require(
					base.getPlayer(target.m_7755_().getString()),
					"command.exception"
			);

			base.spectate(player, watchedPlayer.getPlayer());

		} else {
			sender.m_288197_(
					() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
					false
			);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
		// Only the first argument gets username suggestions, matching the single-argument form.
		return args.length == 1 ? PixelmonCommandUtils.tabCompleteUsernames() : Collections.emptyList();
	}
}
