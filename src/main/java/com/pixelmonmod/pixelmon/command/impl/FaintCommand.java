/*
 * Sets the health of every Pokemon in a target player's party to zero. After setupCommandTargets,
 * index 0 of the arguments names the target player. The command stops with an error to the sender
 * if BattleRegistry returns a battle for that player. Otherwise it reports success using the same
 * name.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class FaintCommand extends PixelCommand {
	public FaintCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "pokefaint", "/pokefaint [player]", 0);
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
		args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
		if (args.length < 1) {
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
			PixelmonCommandUtils.endCommand(getUsage(sender));
		}

		ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
		PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

		// This check runs before any health change, so a player who is in battle keeps the whole
		// party unchanged.
		if (BattleRegistry.getBattle(player) != null) {
			sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.faint.inbattle", args[0]));
			return;
		}

		for (Pokemon pokemon : storage.getTeam()) {
			// Null entries in the team are skipped, so empty slots do not stop the loop.
			if (pokemon == null)
				continue;
			pokemon.setHealth(0);
		}

		// args is reassigned at the top of execute, so it is not effectively final; the lambda
		// below needs this final copy.
		String[] finalArgs = args;
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.faint.success", finalArgs[0]), false);
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
		if (args.length == 1 && hasPermissionOtherTarget(sender)) {
			return PixelmonCommandUtils.tabCompleteUsernames();
		}
		return super.getTabCompletions(server, sender, args, pos);
	}
}
